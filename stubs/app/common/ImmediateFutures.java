// Stands in for the ads SDK's internal helper that makes an already completed future.
package app.common;

import app.data.provider.AsyncResult;

public final class ImmediateFutures {
    public static <T> AsyncResult<T> immediateFuture(T value) {
        AsyncResult<T> result = new AsyncResult<>();
        result.complete(value);
        return result;
    }
}
