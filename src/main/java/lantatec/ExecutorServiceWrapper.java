/*
 * Adapts a plain ExecutorService into Guava's listening executor. The inherited submit and invoke
 * methods create listenable futures and run them through execute. Execute and every lifecycle
 * method forward straight to the wrapped delegate, so shutting down the wrapper shuts down the
 * delegate itself.
 */
package lantatec;

import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Wraps an {@link ExecutorService} and delegates execution and lifecycle calls directly to it.
 */
public class ExecutorServiceWrapper extends AbstractListeningExecutorService {

	public final ExecutorService delegate;

	public ExecutorServiceWrapper(ExecutorService delegate) {
		// Fails fast with NullPointerException, so no later call meets a null delegate.
		Objects.requireNonNull(delegate);
		this.delegate = delegate;
	}

	@Override
	public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
		return delegate.awaitTermination(timeout, timeUnit);
	}

	@Override
	public final void execute(Runnable command) {
		delegate.execute(command);
	}

	@Override
	public final boolean isShutdown() {
		return delegate.isShutdown();
	}

	@Override
	public final boolean isTerminated() {
		return delegate.isTerminated();
	}

	@Override
	public final void shutdown() {
		delegate.shutdown();
	}

	@Override
	public final List<Runnable> shutdownNow() {
		return delegate.shutdownNow();
	}

	@Override
	public final String toString() {
		String str1 = super.toString();
		String str2 = String.valueOf(delegate);
		int length = String.valueOf(str1).length();
		// The capacity is exact: both parts plus two brackets. For example, "W@1f" and "Pool" give
		// 4 + 2 + 4 = 10 for "W@1f[Pool]".
		StringBuilder sb = new StringBuilder(length + 2 + str2.length());
		sb.append(str1).append("[").append(str2).append("]");
		return sb.toString();
	}
}
