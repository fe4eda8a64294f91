/*
 * Shows each entry of qars as a row with a progress panel. For a QuizAxisResult, the row picks a
 * bar colour from the percent, animates the bar and shows the axis description. Tapping the close
 * button opens an InfoBottomSheet with that description and the axis info. Each holder carries a
 * bind token, so animation callbacks that belong to an earlier binding of a recycled holder do
 * nothing.
 */
package kids

import app.analytics.ViewAnimator
import app.analytics.setVisible
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressPanelBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AxisResult
import br.org.ralretec.edu.data.model.QuizAxisResult

class AxisResultAdapter(
    val context: Context,
    val qars: List<AxisResult>,
    val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<AxisResultAdapter.AxisViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AxisViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProgressPanelBinding.inflate(
            inflater, parent, false
        )
        return AxisViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AxisViewHolder, position: Int) {
        val axis = qars[position]
        // A new object is made for every bind, and the callbacks compare it by identity. If the
        // holder is rebound before the animation ends, the old callbacks no longer match and leave
        // the views alone.
        val token = Any().also { holder.bindToken = it }
        val (description, info) = holder.mbinding.run {
            if (axis is QuizAxisResult) {
                // Exactly 100 gives green, 50 to 99 gives yellow, and anything else gives red. For
                // example, 49 gives red and 50 gives yellow.
                progressBar.progressDrawable = when {
                    axis.percent == 100 -> context.getDrawable(R.drawable.bg_progress_thick_green)
                    axis.percent > 49 -> context.getDrawable(R.drawable.bg_progress_thick_yellow)
                    else -> context.getDrawable(R.drawable.bg_progress_thick_red)
                }
                // The target passed is never below 10. A percent of 0 animates to 10 with a red
                // bar, and the icon appears only at exactly 100.
                ViewAnimator.animateValue(
                    value = kotlin.math.max(10, axis.percent),
                    onUpdated = { if (holder.bindToken === token) progressBar.progress = it },
                    onEnd = { if (holder.bindToken === token) iconImage.setVisible(axis.percent == 100) }
                )
                // Throws if a QuizAxisResult has a null axis.
                return@run axis.axis!!.description to axis.axis!!.info
            } else {
                // Other AxisResult types get empty text, and their sheet opens with two empty
                // strings.
                return@run "" to ""
            }
        }
        holder.mbinding.run {
            messageText.text = description
            closeButton.setOnClickListener {
                // The description is passed as the sheet's title argument and the info as its
                // description argument.
                InfoBottomSheet(description, info).show(fragmentManager, null)
            }
        }
    }

    override fun getItemCount(): Int {
        return qars.size
    }

    class AxisViewHolder(val mbinding: ProgressPanelBinding) :
        RecyclerView.ViewHolder(mbinding.root) {
        /**
         * Holds the token of the most recent bind; null until the first bind.
         */
        var bindToken: Any? = null
    }
}
