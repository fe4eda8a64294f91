/*
 * Draws a Shape inside a square of side shapeWidth whose corner is at the canvas origin. Fraction
 * and image shapes are centred vertically inside that square. Images are tinted with the paint's
 * color or take only its alpha.
 */
package shape.drawing

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import shapes.Shape

fun Shape.drawShape(
  canvas: Canvas,
  paint: Paint,
  shapeWidth: Float,
) {
  when (this) {
    Shape.Rectangle -> {
      canvas.drawRect(0f, 0f, shapeWidth, shapeWidth, paint)
    }
    Shape.Circle -> {
      // The bounds object lives on Shape.Circle and is shared, so each draw overwrites it.
      Shape.Circle.bounds.set(0f, 0f, shapeWidth, shapeWidth)
      canvas.drawOval(Shape.Circle.bounds, paint)
    }
    is Shape.Fraction -> {
      // Centres a band of height shapeWidth * fraction; for example, width 100 and fraction 0.4
      // give top 30 and bottom 70.
      val top = (shapeWidth - shapeWidth * fraction) / 2f
      canvas.drawRect(0f, top, shapeWidth, top + shapeWidth * fraction, paint)
    }
    is Shape.Image -> {
      if (tinted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          drawable.colorFilter = BlendModeColorFilter(paint.color, BlendMode.SRC_IN)
        } else {
          @Suppress("DEPRECATION")
          drawable.setColorFilter(paint.color, PorterDuff.Mode.SRC_IN)
        }
      } else {
        // An untinted image takes only the paint's alpha and ignores its color.
        drawable.alpha = paint.alpha
      }

      val targetHeight = (shapeWidth * scale).toInt()
      // For example, width 100 and scale 0.5 give targetHeight 50 and top 25.
      val top = ((shapeWidth - targetHeight) / 2f).toInt()

      drawable.setBounds(0, top, shapeWidth.toInt(), top + targetHeight)
      drawable.draw(canvas)
    }
  }
}
