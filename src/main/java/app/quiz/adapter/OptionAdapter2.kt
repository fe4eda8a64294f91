/*
 * Shows question options in a grid, each with an optional speaker icon or image and a text, and
 * reflects the selection kept by the OptionListener. Tapping an item calls onOptionSelected,
 * passes its sound file to onSoundFile when it has one, then re-reads getSelectedOptions to
 * recolour the item, so the listener must have updated its selection by the time onOptionSelected
 * returns. Every bound holder is kept in holders, and one shared SizeAwareTextView listener pushes
 * the smallest reported text size to the other holders' text views so all options look alike. Item
 * height is fixed at creation, from itemHeight or from the parent's height.
 */
package app.quiz.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.TextSizeUtils
import app.util.dpToPx
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import kotlinx.android.synthetic.main.item_option_quiz_rv.view.*
import java.io.File

class OptionAdapter2(
    private val options: List<DAQuestionOption>,
    private val listener: OptionListener,
    private val columnCount: Int = 1,
    private val itemHeight: Int = -1
) : RecyclerView.Adapter<OptionAdapter2.OptionViewHolder>() {

    /**
     * Nothing here removes entries, so every holder ever bound stays in this list for the
     * adapter's lifetime.
     */
    private val holders = mutableListOf<OptionViewHolder>()
    // Smallest text size reached so far by any of the bound options
    private var textSize: Float = 10000F
    // Keeps every option's text at the smallest size any of them was shrunk to
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // The parameter textSize shadows the field, hence the qualified field access below.
        // Example: if one view reports 30 while the stored minimum is 40, the minimum becomes 30
        // and every other view not already at that size is set to it.
        override fun onTextSizeChanged(textView: SizeAwareTextView?, textSize: Float) {
            holders.forEach {
                val text = it.itemView.tv
                // Skipping the reporting view and views already at its size keeps those views from
                // being set again; textView is assumed non-null.
                if (text != textView && text.textSize != textView!!.textSize) {
                    if (textSize < this@OptionAdapter2.textSize) {
                        this@OptionAdapter2.textSize = textSize
                    }
                    TextSizeUtils.setUniformSizes(text, intArrayOf(this@OptionAdapter2.textSize.toInt()), 0)
                }
            }
        }
    }

    interface OptionListener {
        fun onOptionSelected(option: DAQuestionOption)
        fun onSoundFile(file: File)
        fun getSelectedOptions(): List<DAQuestionOption>
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option_quiz_rv, parent, false)

        /**
         * The cast holds only when the RecyclerView's layout manager is a GridLayoutManager.
         */
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        if (itemHeight > 0) {
            lp.height = itemHeight
        } else {
            // Example: a parent measured at 1000 px with columnCount 2 and 16 dp = 32 px gives 468
            // px; columnCount must not be zero.
            lp.height = parent.measuredHeight / columnCount - dpToPx(16)
        }
        view.layoutParams = lp

        return OptionViewHolder(view)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // A recycled holder is rebound many times, so the check stops duplicate entries.
        if (!holders.contains(holder)) holders.add(holder)
        val option = options[position]

            holder.itemView.tv.setOnTextSizeChangedListener(textSizeListener)

        // Both views start hidden because holders are recycled; each present field then reveals
        // its view. When both soundId and imageId are set, the image is loaded last and replaces
        // the speaker icon.
        holder.itemView.iv.setVisible(false)
        holder.itemView.tv.setVisible(false)

        if (option.soundId != null) {
            holder.itemView.iv.setVisible(true)
            holder.itemView.iv.loadImage(R.drawable.ic_speaker)
        }
        if (option.imageId != null) {
            holder.itemView.iv.setVisible(true)

            holder.itemView.iv.loadImage(getAppContext().getFileStreamPath(option.imageId))
        }
        if (!option.description.isNullOrEmpty()) {
            holder.itemView.tv.setVisible(true)
            holder.itemView.tv.text = option.description
            // One word keeps the text on a single line, several words allow unlimited lines.
            val words = option.description!!.split(" ")
            if (words.size == 1) {
                holder.itemView.tv.maxLines = 1
            } else {
                holder.itemView.tv.maxLines = Int.MAX_VALUE
            }
        }
        // Selection is decided by the listener list's contains, so it depends on how
        // DAQuestionOption compares for equality.
        val selected = listener.getSelectedOptions().contains(option)
        holder.itemView.isSelected = selected
        if (selected) {
            holder.itemView.tv.setTextColor(Color.parseColor("#ACE655"))
        } else {
            holder.itemView.tv.setTextColor(holder.itemView.context.resources.getColor(R.color.colorAccent))
        }
        // The order matters: the selection is updated first, then the sound is reported, then the
        // colour is read back from the updated selection.
        holder.itemView.setOnClickListener {
            listener.onOptionSelected(option)
            option.soundId?.let {
                listener.onSoundFile(getAppContext().getFileStreamPath(it))
            }
            if (listener.getSelectedOptions().contains(option)){
                holder.itemView.isSelected = true
                holder.itemView.tv.setTextColor(Color.parseColor("#ACE655"))
            } else {
                holder.itemView.isSelected = false
                holder.itemView.tv.setTextColor(holder.itemView.context.resources.getColor(R.color.colorAccent))
            }
        }
    }
}
