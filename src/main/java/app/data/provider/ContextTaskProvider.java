/*
 * Supplies TaskResult values asynchronously: canHandle accepts a request only when the task
 * context carries a payload whose data is non-null, and fetch hands this provider, the request and
 * the context to a FetchTask. FetchTask can read the public fields.
 */
package app.data.provider;

import android.content.Context;

import app.common.ImmediateFutures;

import java.util.concurrent.Executor;

public final class ContextTaskProvider implements TaskProvider<TaskResult> {
    public final Context context;
    public final DataStore store;
    public final Executor threadPool;
    public final Settings worker;

    @Override
    public final boolean canHandle(Request request, TaskContext taskContext) {
        Payload payload = taskContext.payload;
        return payload != null && payload.data != null;
    }

    @Override
    public final AsyncResult<TaskResult> fetch(Request request, TaskContext taskContext) {
        // Chaining from an already-completed null future, with threadPool as executor, runs the
        // FetchTask work on the pool.
        return Futures.transformAsync(ImmediateFutures.immediateFuture(null), new FetchTask(this, request, taskContext), this.threadPool);
    }

    public ContextTaskProvider(DataStore store, Context context, Executor threadPool, Settings worker) {
        this.context = context;
        this.store = store;
        this.threadPool = threadPool;
        this.worker = worker;
    }
}
