/*
 * Abstract task base that is both Runnable and Delayed; each instance reports zero remaining delay
 * and orders equal to any other Delayed.
 */
package lantatec;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public abstract class DelayedRunnable implements Runnable, Delayed {
    @Override
    public final int compareTo(Delayed delayed) {
        return 0;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return 0L;
    }

    public DelayedRunnable(TaskHandle taskHandle) {
    }
}
