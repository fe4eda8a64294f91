/*
 * Builds an immutable PreContextInfo. setPreContext rejects null at once, while setWritingArea
 * accepts null. build checks that preContext was set, then copies both values into a private Value
 * whose getters return them unchanged.
 */
package dalsavan;

/**
 * Builder for {@link PreContextInfo}.
 */
public final class PreContextInfoBuilder extends PreContextInfo.Builder {

  public String preContext;
  public WritingArea writingArea;

  public PreContextInfoBuilder() {}

  @Override
  public final PreContextInfo.Builder setPreContext(String preContext) {
    if (preContext == null) {
      throw new NullPointerException("Null preContext");
    }
    this.preContext = preContext;
    return this;
  }

  @Override
  public final PreContextInfo.Builder setWritingArea(WritingArea writingArea) {
    this.writingArea = writingArea;
    return this;
  }

  @Override
  public final PreContextInfo build() {
    // preContext starts as null, so calling build without setPreContext fails here instead of
    // producing a value with no preContext.
    if (this.preContext == null) {
      throw new IllegalStateException("Missing required properties: preContext");
    }
    return new Value(this.preContext, this.writingArea);
  }

  private static final class Value extends PreContextInfo {
    private final String preContext;
    private final WritingArea writingArea;

    Value(String preContext, WritingArea writingArea) {
      this.preContext = preContext;
      this.writingArea = writingArea;
    }

    @Override
    public String getPreContext() {
      return preContext;
    }

    @Override
    public WritingArea getWritingArea() {
      return writingArea;
    }
  }
}
