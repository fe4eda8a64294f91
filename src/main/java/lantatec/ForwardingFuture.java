/*
 * Wraps a Guava ListenableFuture in an AbstractFuture and forwards every overridden call to the
 * wrapped future. Completion, results, cancellation and listeners therefore all follow the
 * delegate, and the AbstractFuture's own state is never consulted by these methods.
 */
package lantatec;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ForwardingFuture<V> extends AbstractFuture<V> {
    public final ListenableFuture<V> delegate;

    public ForwardingFuture(ListenableFuture<V> listenableFuture) {
        // A null delegate fails here, at construction, rather than on first use.
        Objects.requireNonNull(listenableFuture);
        this.delegate = listenableFuture;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation goes straight to the delegate, so cancelling this wrapper cancels the
        // wrapped future for every other holder of it as well.
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        // This blocks until the delegate completes, then returns its value or throws its
        // ExecutionException.
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        // The text is the delegate's own, so the wrapper cannot be told apart from the delegate in
        // logs.
        return this.delegate.toString();
    }

    @Override
    public final V get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }
}
