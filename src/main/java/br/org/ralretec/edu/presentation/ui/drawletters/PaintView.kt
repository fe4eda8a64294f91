/*
 * Draws handwriting and passes touches to a StrokeManager, which must be set through
 * setStrokeManager before any touch is taken; until then every touch is refused. The manager keeps
 * the finished strokes, while the view keeps only a Path of the stroke being drawn and redraws the
 * manager's ink on each onDraw. The view must also be registered with the manager, as attachView
 * does, for ink changes to redraw it and reach the content listener.
 */
package br.org.ralretec.edu.presentation.ui.drawletters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import dalsavan.RecognitionContext

/**
 * The canvas letters are traced on: touches go to the [StrokeManager] as strokes, and the view draws
 * the manager's ink plus the stroke still being drawn.
 */
class PaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), StrokeManager.ContentChangedListener {

    private var strokeManager: StrokeManager? = null
    private var contentListener: ((RecognitionContext) -> Unit)? = null

    private val strokePaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // The width is 6 dp scaled by density, for example 18 px on a screen of density 3.
        strokeWidth = STROKE_WIDTH_DP * resources.displayMetrics.density
    }

    private val currentStroke = Path()

    fun setStrokeManager(strokeManager: StrokeManager) {
        this.strokeManager = strokeManager
    }

    /** Called with the manager's ink each time it changes. */
    fun setContentListener(listener: (RecognitionContext) -> Unit) {
        contentListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val manager = strokeManager ?: return false
        // If the manager refuses an ACTION_DOWN, returning false means the rest of that gesture is
        // not delivered to this view.
        if (!manager.addTouchEvent(event)) return false
        // UP, CANCEL and any other action the manager accepts reset the local path; after an UP,
        // the manager has already added the finished stroke to the ink that onDraw draws.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> currentStroke.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> currentStroke.lineTo(event.x, event.y)
            else -> currentStroke.reset()
        }
        invalidate()
        return true
    }

    override fun onContentChanged() {
        invalidate()
        // The content listener receives the ink only while a manager is set.
        strokeManager?.let { contentListener?.invoke(it.getInk()) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A new Path is built for each stroke on every draw, with the stroke's points joined by
        // straight segments from the first point.
        strokeManager?.getInk()?.strokes?.forEach { stroke ->
            val path = Path()
            stroke.points.forEachIndexed { index, point ->
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            canvas.drawPath(path, strokePaint)
        }
        // The live stroke is drawn last so it sits on top of the finished strokes.
        canvas.drawPath(currentStroke, strokePaint)
    }

    /** Drops the stroke being drawn and redraws; the ink itself is cleared by StrokeManager.reset(). */
    fun clear() {
        currentStroke.reset()
        invalidate()
    }

    fun clearCanvas() = clear()

    companion object {
        private const val STROKE_WIDTH_DP = 6f
    }
}
