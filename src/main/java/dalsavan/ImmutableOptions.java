/*
 * Holds recognizer options as final fields set once in the constructor, with value-based equals,
 * hashCode and toString built from those fields.
 */
package dalsavan;

import java.util.concurrent.Executor;

/**
 * Immutable implementation of {@link LantaTecRecognizerOptions}.
 */
public final class ImmutableOptions extends LantaTecRecognizerOptions {

  /**
   * No validation happens here, yet equals and hashCode dereference model, so callers must pass a
   * non-null model, which OptionsBuilder.build does.
   */
  public ImmutableOptions(
      LantaTecModel model,
      int maxResultCount,
      Executor executor) {
    this.model = model;
    this.maxResultCount = maxResultCount;
    this.executor = executor;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Accepts any LantaTecRecognizerOptions and compares through its getters. The executor
    // comparison is null-safe.
    if (other instanceof LantaTecRecognizerOptions) {
      LantaTecRecognizerOptions that = (LantaTecRecognizerOptions) other;
      return (this.model.equals(that.getModel()))
              && (maxResultCount == that.getMaxResultCount())
          && (this.executor == null ? that.getExecutor() == null : this.executor.equals(that.getExecutor()))
          ;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply-then-XOR over the three fields in order, with int overflow wrapping silently; a
    // null executor contributes only the last multiply, since it is XORed in as 0.
    int h = 1;
    h *= 1000003;
    h ^= model.hashCode();
    h *= 1000003;
    h ^= maxResultCount;
    h *= 1000003;
    h ^= executor == null ? 0 : executor.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // With the builder's default count and no executor this prints
    // LantaTecRecognizerOptions{model=..., maxResultCount=10, executor=null}.
    return "LantaTecRecognizerOptions{"
        + "model=" + model + ", "
        + "maxResultCount=" + maxResultCount + ", "
        + "executor=" + executor + "}";
  }

  public final LantaTecModel model;

  @Override
  public final LantaTecModel getModel() {
    return model;
  }

  public final int maxResultCount;

  @Override
  public final int getMaxResultCount() {
    return maxResultCount;
  }

  public final Executor executor;

  @Override
  public final Executor getExecutor() {
    return executor;
  }

}
