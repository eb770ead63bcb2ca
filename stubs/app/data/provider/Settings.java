// Stands in for the ads SDK's internal Settings type named by ContextTaskProvider.
package app.data.provider;

public class Settings {}
