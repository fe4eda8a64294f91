/*
 * Seek bar drawn and touched vertically: it measures with width and height swapped, rotates the
 * canvas before the usual drawing, and maps the touch's y position to progress so that the top of
 * the bar is the maximum.
 */
package br.org.ralretec.edu.presentation.util.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import br.org.ralretec.edu.R
import androidx.core.content.ContextCompat

class VerticalSeekBar : AppCompatSeekBar {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyDrawables(context)
    }

    constructor(context: Context) : super(context) {
        applyDrawables(context)
    }

    fun applyDrawables(context: Context) {
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.vertical_progress_selector)
        thumb = ContextCompat.getDrawable(context, R.drawable.vertical_progress_thumb)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyDrawables(context)
    }

    /**
     * Rotating by -90 degrees turns the horizontal bar upright, and the translation by -height
     * moves the rotated drawing back into the view's bounds.
     */
    override fun onDraw(canvas: Canvas) {
        canvas?.rotate(-90f)
        canvas?.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    // Width and height are swapped so the bar can be drawn rotated.
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Passes the sizes to the super class swapped, matching the swapped measurement.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Example: max 100, height 200, touch at y 50 gives 100*50/200 = 25, so progress
                // is 75; a touch at the bottom edge gives 0.
                progress = max - (max * (event!!.y) / height).toInt()
                onSizeChanged(width, height, 0, 0)
            }
        }

        // While enabled, every event is consumed, including actions not handled above.
        return true
    }
}
