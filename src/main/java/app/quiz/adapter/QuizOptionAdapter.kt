/*
 * Shows quiz answer options in a grid and tracks which ones are selected, either one at a time or,
 * when multiSelect is set, as independent toggles. Each bound holder is recorded in holders so
 * that clicks, clearSelection and the text-size listener can restyle every cell. Selection state
 * lives in each item view's selected flag and is mirrored by its text color. Every click is
 * reported to the listener, together with the option's sound file when it has one.
 */
package app.quiz.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.VideoControls
import app.util.dpToPx
import app.util.getAppContext
import app.util.setImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import kotlinx.android.synthetic.main.item_option_quiz_rv.view.*

class QuizOptionAdapter(
    private val options: List<DAQuestionOption>,
    private val listener: VideoControls,
    private val spanCount: Int = 1,
    private val itemHeightDp: Int = -1
) : RecyclerView.Adapter<QuizOptionAdapter.OptionViewHolder>() {

    // Every holder that has been bound, without duplicates; used for resetting selection and
    // sharing one text size.
    private val holders = mutableListOf<OptionViewHolder>()
    // Smallest text size seen so far; it starts very large so the first measurement replaces it.
    private var minTextSize = 1e4f
    // When false, a click deselects every cell before selecting the clicked one; when true, each
    // click toggles only that cell.
    var multiSelect = false

    override fun getItemCount() = options.size

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Deselects all bound cells and sets their text to the fixed unselected color literal.
    fun clearSelection() {
        for (holder in holders) {
            holder.itemView.isSelected = false
            holder.itemView.tv.setTextColor(Color.parseColor("#47CDFF"))
        }
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        if (!holders.contains(holder))
            holders.add(holder)
        val option = options[position]
        val item = holder.itemView
        
        item.tv.setOnTextSizeChangedListener(textSizeListener)
        item.tv.setVisible(false)
        item.iv.setVisible(false)

        if (option.imageId != null) {
            item.iv.apply {
                val file = getAppContext().getFileStreamPath(option.imageId)
                setImage(file)
            }
            item.iv.setVisible(true)
        }

        option.description?.let { description ->
            item.tv.text = description
            val elements = description.split(" ")
            // A one-word description is kept to a single line; text with spaces may wrap.
            if (elements.size == 1) {
                item.tv.maxLines = 1
            } else {
                item.tv.maxLines = Integer.MAX_VALUE
            }
            // An empty description leaves the label hidden, which lets the sound branch below take
            // over.
            item.tv.setVisible(description.isNotEmpty())
        }

        // The speaker icon is only shown when neither image nor text is visible.
        if (option.soundId != null) {
            if (!item.iv.isVisible && !item.tv.isVisible) {
                item.iv.apply {
                    setImage(R.drawable.ic_speaker)
                }
                item.iv.setVisible(true)

                item.tv.apply {
                    // Shows the 1-based position beside the speaker, e.g. position 2 shows "3",
                    // when the description is null or blank.
                    if (!isVisible) {
                        text = (position + 1).toString()
                        val description = option.description
                        setVisible(description.isNullOrBlank())
                    }
                }
            }
        }

        item.setOnClickListener {
            onOptionClicked(option, holder, item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_option_quiz_rv, parent, false)
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        // A positive itemHeightDp fixes the height; the default -1 divides the parent's measured
        // height by spanCount instead, e.g. 600 px over 2 rows gives 300 px minus 16dp in pixels.
        if (itemHeightDp > 0) {
            layoutParams.height = dpToPx(itemHeightDp)
        } else {
            val padding = dpToPx(16)
            val columnHeight = parent.measuredHeight / spanCount
            layoutParams.height = columnHeight - padding
        }
        view.layoutParams = layoutParams
        return OptionViewHolder(view)
    }

    private fun onOptionClicked(option: DAQuestionOption, holder: OptionViewHolder, it: View, v: View) {
        listener.onOptionSelected(option)
        // The sound is resolved from the app's private files directory and sent on every click,
        // whether the cell ends up selected or not.
        option.soundId?.let {
            val file = getAppContext().getFileStreamPath(it)
            listener.onSoundFile(file)
        }
        if (multiSelect) {
            val itemView = holder.itemView
            // Toggles only this cell; green text marks it as selected and the accent color marks
            // it as unselected.
            v.isSelected = !v.isSelected
            if (v.isSelected) {
                itemView.tv.setTextColor(Color.parseColor("#ACE655"))
            } else {
                itemView.tv.setTextColor(itemView.context.resources.getColor(R.color.colorAccent))
            }
        } else {
            // Single selection: every bound cell is reset first, so only the clicked cell remains
            // selected.
            for (holder in holders) {
                holder.itemView.isSelected = false
                holder.itemView.tv.setTextColor(it.context.resources.getColor(R.color.colorAccent))
            }
            val itemView = holder.itemView
            v.isSelected = true
            itemView.tv.setTextColor(Color.parseColor("#ACE655"))
        }
    }

    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        override fun onTextSizeChanged(textView: SizeAwareTextView?, textSize: Float) {
            // Lowers minTextSize to the smallest current size and applies it as the single
            // auto-size preset to every cell, so all labels match.
            for (holder in holders) {
                val content = holder.itemView.tv
                if (content.textSize < minTextSize) {
                    minTextSize = content.textSize
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(content, intArrayOf(minTextSize.toInt()), 0)
            }
        }
    }
}
