/*
 * Text view that reports changes of its text size to an optional listener, detecting them when the
 * view draws.
 */
package br.org.ralretec.edu.presentation.util.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SizeAwareTextView : AppCompatTextView {
    private var textSize = getTextSize()
    private var textSizeListener: OnTextSizeChangedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The stored size is first read after the superclass constructor has applied any XML size, so
     * only later changes fire. A change is noticed on the next draw, and the listener receives the
     * new size in pixels.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (textSize != getTextSize()) {
            textSize = getTextSize()
            textSizeListener?.onTextSizeChanged(this, textSize)
        }
    }

    fun setOnTextSizeChangedListener(listener: OnTextSizeChangedListener?) {
        textSizeListener = listener
    }

    interface OnTextSizeChangedListener {
        fun onTextSizeChanged(textView: SizeAwareTextView?, size: Float)
    }
}
