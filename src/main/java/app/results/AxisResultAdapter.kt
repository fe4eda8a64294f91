/*
 * Binds each AxisResult to a row with the axis title, a progress bar coloured by score and
 * animated up to it, a star shown only at a full score, and an info button that opens
 * AxisInfoBottomSheet. The two supported result types go through the same steps and differ only in
 * which axis fields give the title and the description. Each bind stores a new token on the
 * holder, and the animation callbacks compare it by identity, so an animation started for an
 * earlier bind of a recycled holder stops touching the view.
 */
package app.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.ViewAnimations
import app.analytics.setVisibleOrGone
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.AxisResult
import br.org.ralretec.edu.data.model.MathQuizAxisResultWithRelations
import br.org.ralretec.edu.data.model.QuizAxisResult

class AxisResultAdapter(private val results: List<AxisResult>, private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<AxisResultAdapter.AxisResultViewHolder>() {

    /**
     * Classe recycler ViewHolder.
     * Utilizada para a reciclagem de views de um RecyclerView.
     */
    class AxisResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Identity of the most recent bind of this holder; animation callbacks act only while it
         * still matches the token they captured.
         */
        var bindToken: Any? = null
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AxisResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_result_axis, parent, false)
        return AxisResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: AxisResultViewHolder, position: Int) {
        val result = results[position]
        val view = holder.itemView
        // A new object on each bind, so identity comparison (===) tells this bind apart from any
        // later one.
        val token = Any()
        holder.bindToken = token

        // Any other AxisResult type gets an empty title and description, and its progress bar,
        // colour and star are left as they were.
        val (title, description) = when (result) {
            is MathQuizAxisResultWithRelations -> {
                view.findViewById<ProgressBar>(ViewIds.progressBar)!!.progressDrawable = when {
                    // Thresholds: exactly 100 is green, 50 to 99 is yellow, and 49 or lower is
                    // red; for example, 49 is red and 50 is yellow.
                    result.percent == 100 -> view.context.getDrawable(R.drawable.progress_green)
                    result.percent > 49 -> view.context.getDrawable(R.drawable.progress_yellow)
                    else -> view.context.getDrawable(R.drawable.progress_red)
                }
                // The bar is never animated below 10, so a score of 3 still shows a short red bar,
                // while the colour and the star check use the real percent.
                val percent = maxOf(10, result.percent)
                // onUpdated sets the bar to each animated value; onEnd shows the star only when
                // the unclamped percent is exactly 100 and hides it otherwise.
                ViewAnimations.animateValue(
                    targetValue = percent,
                    onUpdated = { if (holder.bindToken === token) { view.findViewById<ProgressBar>(ViewIds.progressBar)?.progress = it } },
                    onEnd = { if (holder.bindToken === token) { view.findViewById<AppCompatImageView>(ViewIds.ivStar)!!.setVisibleOrGone(result.percent == 100) } }
                )
                // toString on a nullable value gives the text "null" when axis or its field is
                // null, so the title never becomes a Kotlin null here.
                val title = result.axis?.name.toString()
                val description = result.axis?.description.toString()
                title to description
            }
            is QuizAxisResult -> {
                view.findViewById<ProgressBar>(ViewIds.progressBar)!!.progressDrawable = when {
                    result.percent == 100 -> view.context.getDrawable(R.drawable.progress_green)
                    result.percent > 49 -> view.context.getDrawable(R.drawable.progress_yellow)
                    else -> view.context.getDrawable(R.drawable.progress_red)
                }
                val percent = maxOf(10, result.percent)
                ViewAnimations.animateValue(
                    targetValue = percent,
                    onUpdated = { if (holder.bindToken === token) { view.findViewById<ProgressBar>(ViewIds.progressBar)?.progress = it } },
                    onEnd = { if (holder.bindToken === token) { view.findViewById<AppCompatImageView>(ViewIds.ivStar)!!.setVisibleOrGone(result.percent == 100) } }
                )
                // For this type the axis must be non-null, or !! throws; its description is used
                // as the title and its info as the sheet text.
                val title = result.axis!!.description
                val description = result.axis!!.info
                title to description
            }
            else -> "" to ""
        }
        view.findViewById<AppCompatTextView>(ViewIds.tvAxisTitle)!!.text = title
        // The listener captures this bind's title and description, and each click creates and
        // shows a new sheet with no tag.
        view.findViewById<AppCompatImageButton>(ViewIds.btnAxisInfo)!!.setOnClickListener {
            val bottomSheet = AxisInfoBottomSheet(title, description)
            bottomSheet.show(fragmentManager, null)
        }
    }
}
