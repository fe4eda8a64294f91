/*
 * Shows each QuestionOption as one cell of the item_option_2x3 layout, with text, a drawable
 * looked up by name, or a speaker icon, depending on the option's type code. The adapter stores no
 * selection of its own: `listener.getSelectedOptions()` decides whether a cell is drawn green or
 * with the blue-outlined white background. A click reports the option to the listener first and
 * then reads that list back to repaint the cell. Every bind repaints the selection look, because
 * recycled cells still carry the look of their previous option.
 */
package quiz.option.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds.container
import app.resid.ViewIds.iv
import app.resid.ViewIds.tv
import app.util.getDrawableByName
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.QuestionOption

class GridQuizOptionAdapter(
    private val options: List<QuestionOption>,
    private val listener: GridOptionListener
) : RecyclerView.Adapter<GridQuizOptionAdapter.GridOptionViewHolder>() {

    /**
     * Calls onOptionClicked and then onOptionSelected before querying the list, so the repaint
     * reflects whatever change the listener makes in onOptionSelected. This adapter does not
     * decide whether the choice toggles or is single. Only the clicked cell is repainted here.
     */
    private fun View.onItemClick(
        option: QuestionOption
    ) {
        listener.onOptionClicked(option)
        listener.onOptionSelected(option)
        // `contains` relies on QuestionOption equality, so an equal copy held by the listener also
        // counts as selected.
        if (listener.getSelectedOptions().contains(option)) {
            findViewById<ConstraintLayout>(container)!!
                .setBackgroundResource(R.drawable.bg_button_green)
            findViewById<AppCompatTextView>(tv)!!
                .setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(container)!!
                .setBackgroundResource(R.drawable.bg_button_white_outline_blue)
            findViewById<AppCompatTextView>(tv)!!
                .setTextColor(
                    context.resources.getColor(
                        R.color.colorAccent
                    )
                )
        }
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(
        holder: GridOptionViewHolder,
        position: Int
    ) {
        val option = options[position]
        holder.itemView.run {
            this@GridQuizOptionAdapter.run {
                // A null type or an unknown code matches no branch, so the text and image
                // visibility stay as the recycled view left them.
                when (option.type?.code) {
                    "TEXT" -> {
                        findViewById<AppCompatImageView>(iv)!!.setVisible(false)
                        findViewById<AppCompatTextView>(tv)!!.apply {
                            setVisible(true)
                            text = option.description
                            // A description without spaces is kept to one line. For example, "Cat"
                            // splits into one part, so it gets one line, while "Big cat" splits
                            // into two parts and may wrap freely. An empty description also splits
                            // into one part.
                            maxLines = if (option.description.split(" ").size == 1)
                                1 else Int.MAX_VALUE
                        }
                    }
                    "IMAGE" -> {
                        findViewById<AppCompatTextView>(tv)!!.setVisible(false)
                        findViewById<AppCompatImageView>(iv)!!.apply {
                            setVisible(true)
                            // IMAGE options must carry an image, because a null image throws here;
                            // its name is resolved to a drawable through the context.
                            loadImage(
                                context.getDrawableByName(
                                    option.image!!.name
                                )
                            )
                        }
                    }
                    "SOUND" -> {
                        findViewById<AppCompatTextView>(tv)!!.setVisible(false)
                        findViewById<AppCompatImageView>(iv)!!.apply {
                            setVisible(true)
                            loadImage(
                                R.drawable.ic_speaker
                            )
                        }
                    }
                }

                // Both the background and the text colour are set whether or not the option is
                // selected, so no state carries over from a recycled cell.
                val selected = listener.getSelectedOptions().contains(option)
                findViewById<ConstraintLayout>(container)!!.setBackgroundResource(
                    if (selected) R.drawable.bg_button_green else R.drawable.bg_button_white_outline_blue
                )
                findViewById<AppCompatTextView>(tv)!!.setTextColor(
                    if (selected) Color.WHITE else context.resources.getColor(R.color.colorAccent)
                )

                // Replaces any earlier click listener, so a click always acts on the option bound
                // last.
                setOnClickListener { onItemClick(option) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GridOptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the layout params are generated.
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_option_2x3,
            parent,
            false
        ).let {
            return GridOptionViewHolder(it)
        }
    }

    class GridOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Callers supply the selection. Whatever getSelectedOptions returns after onOptionSelected is
     * what the cells display.
     */
    interface GridOptionListener {
        fun onOptionSelected(option: QuestionOption)
        fun onOptionClicked(option: QuestionOption)
        fun getSelectedOptions(): List<QuestionOption>
    }
}
