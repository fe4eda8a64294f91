package shapes

import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The shapes shape.drawing's drawShape draws into a square of the shape's width.
 */
sealed interface Shape {
  /** Fills the whole square. */
  object Rectangle : Shape

  /** The circle inside the square; [bounds] is reused for each draw. */
  object Circle : Shape {
    val bounds = RectF()
  }

  /** A full-width strip centred vertically, [fraction] of the square high. */
  class Fraction(val fraction: Float) : Shape

  /**
   * [drawable] full width and [scale] of the width high, centred; [tinted] recolours it with the
   * paint colour.
   */
  class Image(val drawable: Drawable, val tinted: Boolean, val scale: Float) : Shape
}
