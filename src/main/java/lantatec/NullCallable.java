/*
 * Callable that discards its constructor argument and returns null on every call.
 */
package lantatec;

import java.util.concurrent.Callable;

public final class NullCallable<T> implements Callable<T> {
    public NullCallable(Object obj) {
    }

    @Override
    public final T call() {
        return null;
    }
}
