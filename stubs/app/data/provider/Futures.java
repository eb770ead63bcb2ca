// Stands in for the ads SDK's internal future helpers: transformAsync runs the function on the
// executor once the input is done and completes with the future it returns.
package app.data.provider;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class Futures {
    public static <I, O> AsyncResult<O> transformAsync(AsyncResult<I> input, Function<? super I, AsyncResult<O>> function, Executor executor) {
        AsyncResult<O> result = new AsyncResult<>();
        input.thenAcceptAsync(value -> function.apply(value).whenComplete((output, error) -> {
            if (error == null) result.complete(output); else result.completeExceptionally(error);
        }), executor).exceptionally(error -> {
            result.completeExceptionally(error);
            return null;
        });
        return result;
    }
}
