/*
 * Records the priority and retry count for a ModelConfig; each setter returns this builder for
 * chaining.
 */
package lantatec;

/** The {@link ModelConfigBuilder} {@link ModelConfig#defaultConfig()} starts from. */
public final class ModelConfigBuilderImpl extends ModelConfigBuilder {
  /**
   * Boxed, so an unset value stays null and differs from zero.
   */
  private Integer priority;
  private Integer retryCount;

  @Override
  public final ModelConfigBuilder setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  @Override
  public final ModelConfigBuilder setRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }
}
