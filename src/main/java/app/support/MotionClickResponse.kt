/*
 * Groups what one item click reports into a single value: the clicked view, the item behind it,
 * its adapter position and the current MotionLayout.
 */
package app.support

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem

data class MotionClickResponse(
    val clickedView: View,
    val daBundle: DisplayableDAItem,
    val adapterPosition: Int,
    val currentMotionLayout: MotionLayout,
)
