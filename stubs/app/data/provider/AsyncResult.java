// Stands in for the ads SDK's internal future type.
package app.data.provider;

import java.util.concurrent.CompletableFuture;

public class AsyncResult<T> extends CompletableFuture<T> {}
