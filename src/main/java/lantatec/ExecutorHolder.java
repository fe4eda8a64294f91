/*
 * Keeps the executor given at construction and returns it from getExecutor.
 */
package lantatec;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
  public final Executor executor;

  public ExecutorHolder(Executor executor) {
    this.executor = executor;
  }

  public final Executor getExecutor() {
    return executor;
  }
}
