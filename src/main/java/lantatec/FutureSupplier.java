/*
 * Supplies a future derived from the stored one: each prediction is passed to manager.deliver
 * together with the stored listener and executor.
 */
package lantatec;

import java.util.concurrent.Executor;

public final class FutureSupplier implements FutureSource {
  public final ResultManager manager;
  public final AsyncResult future;
  public final ResultListener listener;
  public final Executor executor;

  public FutureSupplier(
      ResultManager manager,
      AsyncResult future,
      ResultListener listener,
      Executor executor) {
    this.manager = manager;
    this.future = future;
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final AsyncResult get() {
    // Each call builds a new transform on the same source future; the stored executor goes to
    // deliver and is not used to run the transform.
    return FutureOps.transform(
        future,
        FunctionWrapper.wrap(
            prediction ->
                manager.deliver(listener, executor, prediction)),
        ExecutorProvider.direct());
  }
}
