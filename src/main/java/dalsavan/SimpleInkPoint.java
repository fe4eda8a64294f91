/*
 * Holds a stroke point's coordinates and timestamp, returned unchanged by the InkPoint getters.
 */
package dalsavan;

/** A point of a stroke with its timestamp. */
public final class SimpleInkPoint extends RecognitionContext.InkPoint {
  public final float x;
  public final float y;
  public final long time;

  public SimpleInkPoint(float x, float y, long time) {
    this.x = x;
    this.y = y;
    this.time = time;
  }

  @Override
  public float getX() {
    return x;
  }

  @Override
  public float getY() {
    return y;
  }

  @Override
  public Long getTimeMillis() {
    // Boxing the primitive long means this getter never returns null.
    return time;
  }
}
