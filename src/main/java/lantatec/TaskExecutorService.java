/*
 * ExecutorService that adds submitTask, returning a Guava ListenableFuture so callers can chain
 * work onto the result.
 */
package lantatec;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import com.google.common.util.concurrent.ListenableFuture;

public interface TaskExecutorService extends ExecutorService {
    <T> ListenableFuture<T> submitTask(Callable<T> callable);
}
