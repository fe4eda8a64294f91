package lantatec;

import java.util.concurrent.atomic.AtomicBoolean;

/** Marks the cached flag values stale once the flag store changes (see {@link ModelChangeObserver}). */
public final class FlagCache {
    private static final AtomicBoolean INVALIDATED = new AtomicBoolean();

    private FlagCache() {
    }

    public static AtomicBoolean invalidated() {
        return INVALIDATED;
    }
}
