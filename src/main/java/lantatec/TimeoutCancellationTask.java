package lantatec;

/**
 * Passes {@code fallback} to the listener once {@code future} is done; otherwise cancels
 * {@code future} if {@code timeoutFuture} was cancelled while the state was still NOT_RUN.
 */
public final class TimeoutCancellationTask implements Runnable {
	public final com.google.android.gms.internal.mlkit_vision_digital_ink.l0_2
			listener;
	
	public final CancellationState state;
	public final ListenableFutureTask future;
	public final ListenableFuture fallback;
	public final ListenableFuture timeoutFuture;

	@Override
	public final void run() {
		if (future.isDone()) {
			listener.h(fallback);
		} else if (timeoutFuture.isCancelled()
				&& state.compareAndSet(com.google.android.gms.internal.mlkit_vision_digital_ink.f0_2.NOT_RUN,
						com.google.android.gms.internal.mlkit_vision_digital_ink.f0_2.CANCELLED)) {
			future.cancel(false);
		}
	}

	public TimeoutCancellationTask(
			TimeoutExecutor executor,
			ListenableFutureTask future,
			com.google.android.gms.internal.mlkit_vision_digital_ink.l0_2
					listener,
			ListenableFuture fallback,
			ListenableFuture timeoutFuture,
			CancellationState state) {
		this.future = future;
		this.listener = listener;
		this.fallback = fallback;
		this.timeoutFuture = timeoutFuture;
		this.state = state;
	}
}
