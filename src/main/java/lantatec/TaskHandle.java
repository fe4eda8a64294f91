package lantatec;

/** The handle a {@link DelayedRunnable} is created for. */
public interface TaskHandle {
}
