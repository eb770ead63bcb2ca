// Stands in for the ads SDK's internal task context named by ContextTaskProvider.
package app.data.provider;

public class TaskContext {
    public Payload payload;
}
