package lantatec;

/** A task queued on a {@link SequentialExecutor}: runs the submitted runnable. */
public final class TaskRunnable implements Runnable {
    public final Runnable task;

    public TaskRunnable(SequentialExecutor executor, Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return this.task.toString();
    }
}
