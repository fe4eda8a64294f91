package br.org.ralretec.edu.presentation.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton

/**
 * A button whose text gravity follows its line count: a label that fits on one line is centred,
 * and a label that wraps is aligned to the start so its lines read as a paragraph.
 */
class VariableGravityButton : AppCompatButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The line count is only known after layout. Changing gravity requests one more layout,
        // which then finds the gravity already set and stops.
        val wanted = if (lineCount > 1) {
            Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
        if (gravity != wanted) {
            gravity = wanted
        }
    }
}
