package dalsavan;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A RecognitionContext consists of InkStrokes. An InkStroke is a list of InkPoints.
 */
public abstract class RecognitionContext {
  /**
   * Strokes are kept in the order they are added.
   */
  public static class Builder {
    public final ImmutableList.Builder<InkStroke> strokes;
    /**
     * True until the first stroke is added. build() does not check it, so callers must test
     * isEmpty() themselves if an empty context matters.
     */
    public boolean isEmpty;

    public Builder() {
      strokes = ImmutableList.builder();
      isEmpty = true;
    }

    public Builder addStroke(@RecentlyNonNull InkStroke stroke) {
      strokes.add(stroke);
      isEmpty = false;
      return this;
    }

    public RecognitionContext build() {
      return new SimpleRecognitionContext(strokes.build());
    }

    public boolean isEmpty() {
      return isEmpty;
    }
  }

  /**
   * Creates a {@link RecognitionContext.Builder} that allows adding strokes to construct the input
   * context.
   */
  public static RecognitionContext.Builder builder() {
    return new Builder();
  }

  public abstract List<InkStroke> getStrokes();

  public static abstract class InkStroke {
    /**
     * Points are kept in insertion order. Each build() call returns a stroke holding the points
     * added so far.
     */
    public static class StrokeBuilder {
      public final ImmutableList.Builder<InkPoint> points =
          ImmutableList.builder();

      public StrokeBuilder addPoint(@RecentlyNonNull InkPoint point) {
        points.add(point);
        return this;
      }

      public InkStroke build() {
        return new SimpleInkStroke(points.build());
      }
    }

    /**
     * Creates a {@link StrokeBuilder} that allows adding points to construct the input stroke.
     */
    public static StrokeBuilder builder() {
      return new StrokeBuilder();
    }

    /** A stroke is a list of Points. */
    public abstract List<InkPoint> getPoints();
  }

  /** A point with x and y coordinates and an optional timestamp. */
  public static abstract class InkPoint {
    /** Creates an input point with x, y, and time information. */
    public static InkPoint create(float x, float y, long time) {
      // A time is always passed here, even though getTimeMillis allows for a point without one.
      return new SimpleInkPoint(x, y, time);
    }

    public abstract float getX();

    public abstract float getY();

    /** The timestamp of the point, or null if it has none. */
    @RecentlyNullable
    public abstract Long getTimeMillis();
  }
}
