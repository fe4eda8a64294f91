package dalsavan;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.concurrent.Executor;

/**
 * Configures a digital ink recognizer: the model, the maximum number of result candidates to
 * return in the recognition results and an optional executor.
 */
public abstract class LantaTecRecognizerOptions {
  public abstract LantaTecModel getModel();

  public abstract int getMaxResultCount();

  @RecentlyNullable
  public abstract Executor getExecutor();

  /** Builder for {@link LantaTecRecognizerOptions} objects. */
  public abstract static class Builder {
    public abstract Builder setMaxResultCount(int maxResultCount);

    public abstract LantaTecRecognizerOptions build();
  }

  /** Return a new builder for {@link LantaTecRecognizerOptions} object. */
  public static Builder builder(@RecentlyNonNull LantaTecModel model) {
    // Presets maxResultCount to 10, so build() cannot fail for a missing count. setModel rejects a
    // null model immediately, and the executor stays null unless set.
    OptionsBuilder builder = new OptionsBuilder();
    builder.setModel(model);
    builder.setMaxResultCount(10);
    return builder;
  }
}
