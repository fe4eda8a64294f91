package lantatec;

/** Builder of a {@link ModelConfig}, as {@link ModelConfig#defaultConfig()} hands it out. */
public abstract class ModelConfigBuilder {
  public abstract ModelConfigBuilder setPriority(int priority);

  public abstract ModelConfigBuilder setRetryCount(int retryCount);
}
