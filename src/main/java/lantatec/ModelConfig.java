/*
 * Describes a model request through abstract accessors, most of them optional, and supplies a
 * builder preset with defaults.
 */
package lantatec;

import android.accounts.Account;

import com.google.common.base.Optional;

public abstract class ModelConfig {
  public abstract String name();

  public abstract Optional<Account> accounts();

  public abstract Optional<String> tags();

  public abstract Optional<String> fileGroups();

  public abstract Optional<FileGroupKey> fileGroupKeys();

  public abstract Optional extras();


  public abstract int priority();

  public abstract int retryCount();

  public static ModelConfigBuilder defaultConfig() {
    ModelConfigBuilderImpl builder = new ModelConfigBuilderImpl();
    // Presets priority 0 and a retry count of 2 before the caller sets anything else.
    builder.setPriority(0);
    builder.setRetryCount(2);
    return builder;
  }
}
