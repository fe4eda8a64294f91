package lantatec;

public final class FailedFuture implements FutureFunction {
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
      throw (T) thrown;
    }
  }
