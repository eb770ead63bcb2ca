// Stands in for the ads SDK's internal TaskResult type named by ContextTaskProvider.
package app.data.provider;

public class TaskResult {}
