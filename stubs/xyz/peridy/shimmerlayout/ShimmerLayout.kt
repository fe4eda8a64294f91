// Stand-ins for xyz.peridy.shimmerlayout.ShimmerLayout and ShimmerGroup (ShimmerLayout, a loading
// placeholder effect; not served): a container that shows its children; the layouts of one group
// share a single pulse, drawn as a light band sweeping across them.
package xyz.peridy.shimmerlayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class ShimmerGroup {
    internal val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
    }
}

class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var group = ShimmerGroup()
    private val paint = Paint().apply { color = Color.argb(60, 255, 255, 255) }
    private val update = ValueAnimator.AnimatorUpdateListener { invalidate() }

    init {
        setWillNotDraw(false)
    }

    fun setShimmerGroup(group: ShimmerGroup) {
        this.group.animator.removeUpdateListener(update)
        this.group = group
        if (isAttachedToWindow) start()
    }

    private fun start() {
        group.animator.addUpdateListener(update)
        if (!group.animator.isStarted) group.animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        group.animator.removeUpdateListener(update)
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val x = (group.animator.animatedValue as Float) * (width + width / 3) - width / 3
        canvas.drawRect(x, 0f, x + width / 3f, height.toFloat(), paint)
    }
}
