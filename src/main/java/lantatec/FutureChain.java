/*
 * Contract for a named stage over T values, with a consumer step run on a given executor and a
 * fallback, each returning a future.
 */
package lantatec;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface FutureChain<T> {
  
  ListenableFuture<Void> thenAccept(FutureFunction<? super T, T> consumer, Executor executor, WriteOptions failureHandler);

  
  ListenableFuture<T> fallback(ReadOptions fallbackFuture);

  
  String getName();
}
