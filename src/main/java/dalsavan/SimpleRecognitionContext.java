package dalsavan;

import java.util.List;

/** The strokes of a built {@link RecognitionContext}, in the order they were added. */
public final class SimpleRecognitionContext extends RecognitionContext {
  public final List<InkStroke> strokes;

  public SimpleRecognitionContext(List<InkStroke> strokes) {
    this.strokes = strokes;
  }

  @Override
  public List<InkStroke> getStrokes() {
    return strokes;
  }
}
