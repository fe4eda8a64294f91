/*
 * Runs the aggregate-future updates on a d0_2 future inside synchronized blocks on that same
 * future, so each step is atomic with respect to other code locking it.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.d0_2;

import java.util.Set;

public final class FutureHelper extends AggregateStateHelper {
  @Override
  public final void compareAndSetSeenExceptions(d0_2<?> future, Set<Throwable> seen, Set<Throwable> added) {
    synchronized (future) {
      if (d0_2.G(future) == null) {
        d0_2.H(future, added);
      }
    }
  }

  @Override
  public final int decrementAndGetRemaining(d0_2<?> future) {
    synchronized (future) {
      return d0_2.E(future);
    }
  }

  public FutureHelper(HelperAccess unused) {
    super(null);
  }
}
