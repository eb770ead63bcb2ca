// Stands in for the ads SDK's internal task provider interface that ContextTaskProvider implements.
package app.data.provider;

public interface TaskProvider<T> {
    boolean canHandle(Request request, TaskContext taskContext);

    AsyncResult<T> fetch(Request request, TaskContext taskContext);
}
