/*
 * Executor that runs submitted tasks one at a time, in order, on a delegate executor. Tasks go
 * into a deque guarded by the deque's own lock. A single WorkerRunnable is handed to the delegate
 * when the run state shows no worker is scheduled, and while the state is QUEUED or 4 new tasks
 * are only appended. The static accessors let other classes read and change the queue, run state
 * and sequence counter.
 */
package lantatec;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public final Executor delegate;
    public final Deque<Runnable> queue;
    /**
     * The states used here are IDLE (1), 2 (a worker has just been handed to the delegate), QUEUED
     * (3) and 4. Every read and write in execute, except one, happens under the queue lock.
     */
    public int runState;
    /**
     * Changed only through getAndIncrementSequenceNumber. execute compares it before and after
     * submitting, to tell whether that call happened in between.
     */
    public long sequenceNumber;
    public final WorkerRunnable worker;
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    private static final int IDLE = 1;
    private static final int QUEUED = 3;

    public SequentialExecutor(Executor executor) {
        Deque<Runnable> arrayDeque = new ArrayDeque<>();
        this.queue = arrayDeque;
        this.runState = IDLE;
        this.sequenceNumber = 0L;
        // One worker is shared across all submissions, so the delegate is handed the same Runnable
        // each time.
        this.worker = new WorkerRunnable(this, null);
        Objects.requireNonNull(executor);
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        long sequence;
        TaskRunnable task;
        synchronized (this.queue) {
            int state = this.runState;
            // In state QUEUED or 4 the runnable is appended without a TaskRunnable wrapper and
            // without another submission to the delegate.
            if (state == 4 || state == QUEUED) {
                this.queue.add(runnable);
                return;
            }
            // For example, from IDLE with sequenceNumber 0, the task is wrapped and queued, the
            // state becomes 2, and the worker is then submitted outside the lock.
            sequence = this.sequenceNumber;
            task = new TaskRunnable(this, runnable);
            this.queue.add(task);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error e) {
            boolean removed = false;
            synchronized (this.queue) {
                int state = this.runState;
                // The task is taken back only if the state is still IDLE or 2 and the task is
                // still in the queue.
                if ((state == IDLE || state == 2) && this.queue.removeLastOccurrence(task)) {
                    removed = true;
                }
                // A rejection is ignored when the task could not be taken back from the queue
                if (!(e instanceof RejectedExecutionException) || removed) {
                    // Errors other than RejectedExecutionException are always rethrown. A
                    // rejection is rethrown only when the task was removed, so the caller learns
                    // that the task will not run.
                    throw e;
                }
            }
            return;
        }
        // If the state has already moved on from 2, there is nothing to update.
        if (this.runState != 2) {
            return;
        }
        synchronized (this.queue) {
            // The state moves to QUEUED only if the sequence number has not changed since the task
            // was queued and the state is still 2. In the earlier example, a sequenceNumber still
            // at 0 and state 2 become QUEUED, and a later execute then just appends.
            if (this.sequenceNumber == sequence && this.runState == 2) {
                this.runState = QUEUED;
            }
        }
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        String valueOf = String.valueOf(this.delegate);
        int length = valueOf.length();
        // The capacity of 32 covers the fixed text: "SequentialExecutor@" is 19 characters, the
        // identity hash is at most 11 characters including a sign, and the braces are 2, which
        // makes 32 plus the delegate's text.
        StringBuilder sb = new StringBuilder(length + 32);
        sb.append("SequentialExecutor@");
        sb.append(identityHashCode);
        sb.append("{");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }

    public static long getAndIncrementSequenceNumber(SequentialExecutor executor) {
        // Returns the old value and then increments it, for example 0 is returned and the field
        // becomes 1. The increment is not synchronized here.
        return executor.sequenceNumber++;
    }

    public static Deque getQueue(SequentialExecutor executor) {
        return executor.queue;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static int getRunState(SequentialExecutor executor) {
        return executor.runState;
    }

    public static int setRunState(SequentialExecutor executor, int state) {
        executor.runState = state;
        return state;
    }
}
