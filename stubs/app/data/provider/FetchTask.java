// Stands in for the ads SDK's internal fetch step of ContextTaskProvider: gives a plain result.
package app.data.provider;

import app.common.ImmediateFutures;

import java.util.function.Function;

public class FetchTask implements Function<Object, AsyncResult<TaskResult>> {
    public FetchTask(ContextTaskProvider provider, Request request, TaskContext taskContext) {}

    @Override
    public AsyncResult<TaskResult> apply(Object input) { return ImmediateFutures.immediateFuture(new TaskResult()); }
}
