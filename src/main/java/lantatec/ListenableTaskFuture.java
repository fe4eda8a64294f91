/*
 * Future that hands its work to a PendingFuture, made from either a TaskFunction or a Callable
 * together with an executor. It passes the futures list to the superclass, forwards interrupt and
 * cancel requests to the pending task, and forgets that task on termination code 1.
 */
package lantatec;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ListenableTaskFuture<V> extends AbstractTaskFuture<Object, V> {
    public PendingFuture<?> pendingFuture;

    public ListenableTaskFuture(com.google.android.gms.internal.mlkit_vision_digital_ink.b_2<? extends ListenableFuture<?>> futureList, boolean z, Executor executor, TaskFunction<V> taskFunction) {
        super(futureList, z, false);
        // Set before init() runs, so the field is already in place for anything init calls.
        this.pendingFuture = new TaskPendingFuture(this, taskFunction, executor);
        init();
    }

    public ListenableTaskFuture(com.google.android.gms.internal.mlkit_vision_digital_ink.b_2<? extends ListenableFuture<?>> futureList, boolean z, Executor executor, Callable<V> callable) {
        super(futureList, z, false);
        this.pendingFuture = new CallablePendingFuture(this, callable, executor);
        init();
    }

    @Override
    public final void onTaskTerminated(int i) {
        super.onTaskTerminated(i);
        // After code 1 the field is null, so later interruptTask and cancelTask calls do nothing.
        if (i == 1) {
            this.pendingFuture = null;
        }
    }

    @Override
    public final void interruptTask() {
        PendingFuture pendingFuture = this.pendingFuture;
        // Null check covers the window after termination code 1 or clearPendingFuture has dropped
        // the task.
        if (pendingFuture != null) {
            pendingFuture.interrupt();
        }
    }

    @Override
    public final void cancelTask() {
        PendingFuture pendingFuture = this.pendingFuture;
        if (pendingFuture != null) {
            pendingFuture.cancel();
        }
    }

    /**
     * Clears the given future's pending task reference and always returns null.
     */
    public static PendingFuture clearPendingFuture(ListenableTaskFuture future, PendingFuture pendingFuture) {
        future.pendingFuture = null;
        return null;
    }
}
