// Stands in for the ads SDK's internal DataStore type named by ContextTaskProvider.
package app.data.provider;

public class DataStore {}
