/*
 * Collects a model, a result count and an optional executor; build yields an ImmutableOptions only
 * once both required values are present.
 */
package dalsavan;

import java.util.concurrent.Executor;

/**
 * Builder for {@link LantaTecRecognizerOptions}.
 */
public final class OptionsBuilder extends LantaTecRecognizerOptions.Builder {

  public LantaTecModel model;
  /**
   * Boxed so that null means the count was never set; LantaTecRecognizerOptions.builder presets it
   * to 10.
   */
  public Integer maxResultCount;
  /**
   * There is no setter here; build passes whatever the field holds, null included.
   */
  public Executor executor;

  public OptionsBuilder() {}

  @Override
  public final LantaTecRecognizerOptions.Builder setMaxResultCount(int maxResultCount) {
    this.maxResultCount = maxResultCount;
    return this;
  }

  public final LantaTecRecognizerOptions.Builder setModel(LantaTecModel model) {
    // Null is rejected at set time, unlike maxResultCount, whose primitive parameter cannot be
    // null.
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
    return this;
  }

  @Override
  public final LantaTecRecognizerOptions build() {
    LantaTecModel model = this.model;
    Integer maxResultCount = this.maxResultCount;
    if (model != null && maxResultCount != null) {
      return new ImmutableOptions(
          model, maxResultCount.intValue(), this.executor);
    }
    // Every missing property is named, so with neither value set the message reads Missing
    // required properties: model maxResultCount.
    StringBuilder missing = new StringBuilder();
    if (this.model == null) {
      missing.append(" model");
    }
    if (this.maxResultCount == null) {
      missing.append(" maxResultCount");
    }
    throw new IllegalStateException("Missing required properties:" + missing);
  }
}
