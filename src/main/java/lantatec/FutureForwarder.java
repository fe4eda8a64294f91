/*
 * Runnable that holds an AbstractFuture and a ListenableFuture in two public, mutable fields.
 */
package lantatec;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureForwarder<V> implements Runnable {
  public AbstractFuture<V> sync;
  public ListenableFuture<? extends V> callable;

  @Override
  public final void run() {
    throw null;
  }
}
