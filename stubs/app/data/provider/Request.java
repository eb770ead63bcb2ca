// Stands in for the ads SDK's internal Request type named by ContextTaskProvider.
package app.data.provider;

public class Request {}
