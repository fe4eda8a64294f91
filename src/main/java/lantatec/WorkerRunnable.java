/*
 * Drains a SequentialExecutor's queue on the calling thread. Under the queue lock it marks the
 * executor RUNNING. It then polls tasks one at a time and runs each outside the lock. It sets IDLE
 * once a poll comes back empty. A worker that finds the state already RUNNING returns at once.
 */
package lantatec;

import java.util.Deque;
import java.util.logging.Level;

/** Runs the tasks queued on a {@link SequentialExecutor} one after another, until the queue is empty. */
public final class WorkerRunnable implements Runnable {
    private static final int IDLE = 1;
    private static final int RUNNING = 4;

    public final SequentialExecutor executor;
    public Runnable task;

    public WorkerRunnable(SequentialExecutor executor, Object unused) {
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            workOnQueue();
        } catch (Error e) {
            // An Error skips the IDLE reset in workOnQueue, so the reset is done here before
            // rethrowing; otherwise the state would stay RUNNING.
            synchronized (SequentialExecutor.getQueue(this.executor)) {
                SequentialExecutor.setRunState(this.executor, IDLE);
            }
            throw e;
        }
    }

    private void workOnQueue() {
        Deque queue = SequentialExecutor.getQueue(this.executor);
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                synchronized (queue) {
                    if (!hasSetRunning) {
                        if (SequentialExecutor.getRunState(this.executor) == RUNNING) {
                            return;
                        }
                        // Bumped once per drain, when this worker claims the executor.
                        SequentialExecutor.getAndIncrementSequenceNumber(this.executor);
                        SequentialExecutor.setRunState(this.executor, RUNNING);
                        hasSetRunning = true;
                    }
                    this.task = (Runnable) queue.poll();
                    if (this.task == null) {
                        SequentialExecutor.setRunState(this.executor, IDLE);
                        return;
                    }
                }
                // Clears the interrupt before each task so it does not reach the next one; the
                // finally restores it once draining ends.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    this.task.run();
                } catch (RuntimeException e) {
                    // A failing task is logged and the loop moves on to the next one.
                    SequentialExecutor.getLogger().log(Level.SEVERE, "Exception while executing runnable " + this.task, e);
                } finally {
                    this.task = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
