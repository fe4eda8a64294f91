package lantatec;

public final class FutureForwarder<V> implements Runnable {
  public FutureState<V> sync;
  public PendingFuture<? extends V> callable;

  @Override
  public final void run() {
    throw null;
  }
}
