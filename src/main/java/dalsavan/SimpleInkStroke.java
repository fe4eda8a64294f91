package dalsavan;

import java.util.List;

/** The points of a built stroke, in the order they were added. */
public final class SimpleInkStroke extends RecognitionContext.InkStroke {
  public final List<RecognitionContext.InkPoint> points;

  public SimpleInkStroke(List<RecognitionContext.InkPoint> points) {
    this.points = points;
  }

  @Override
  public List<RecognitionContext.InkPoint> getPoints() {
    return points;
  }
}
