/*
 * Async function that ignores its input and always throws the stored exception, even a checked
 * one, instead of returning a future.
 */
package lantatec;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FailedFuture implements AsyncFunction {
    public final Exception failure;

    public FailedFuture(Exception failure) {
      this.failure = failure;
    }

    @Override
    public final ListenableFuture apply(Object input) {
      throw FailedFuture.<RuntimeException>sneakyThrow(failure);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable is thrown unchanged.
      throw (T) thrown;
    }
  }
