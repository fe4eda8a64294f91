package lantatec;

import android.accounts.Account;

public abstract class ModelConfig {
  public abstract String name();

  public abstract OptionalValue<Account> accounts();

  public abstract OptionalValue<String> tags();

  public abstract OptionalValue<String> fileGroups();

  public abstract OptionalValue<FileGroupKey> fileGroupKeys();

  public abstract OptionalValue extras();


  public abstract int priority();

  public abstract int retryCount();

  public static ModelConfigBuilder defaultConfig() {
    ModelConfigBuilderImpl builder = new ModelConfigBuilderImpl();
    builder.setPriority(0);
    builder.setRetryCount(2);
    return builder;
  }
}
