/*
 * Holds three fixed timeouts of 60 seconds each, in milliseconds, and a factory that wraps its
 * arguments in a CacheSupplier.
 */
package lantatec;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class CacheTimeouts {
    public static final long connectTimeoutMillis;
    public static final long idleTimeoutMillis;
    public static final long readTimeoutMillis;

    /**
     * The arguments reach CacheSupplier in a different order: list2, executor, context, list3,
     * timeSource, then list.
     */
    public static ValueSupplier2<CacheResult> create(Context context, Executor executor, TimeSource timeSource, ValueList list, ValueList<Integer> list2, ValueList<Tier> list3) {
        return new CacheSupplier(list2, executor, context, list3, timeSource, list);
    }

    static {
        // Each constant is 60 seconds converted to milliseconds, so each is 60000; static finals
        // must be assigned exactly once, which this initializer does.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        connectTimeoutMillis = timeUnit.toMillis(60L);
        idleTimeoutMillis = timeUnit.toMillis(60L);
        readTimeoutMillis = timeUnit.toMillis(60L);
    }

    public static long getIdleTimeoutMillis() {
        return idleTimeoutMillis;
    }

    public static long getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public static long getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

}
