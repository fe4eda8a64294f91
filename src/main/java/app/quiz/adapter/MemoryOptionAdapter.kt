/*
 * Drives a memory-matching grid: each option starts under a cover, a click reveals it, and the
 * second revealed option is compared with the first after a one-second delay. onBindViewHolder
 * records each holder in holders and holderByOption, and the click, pair-check and text-size code
 * all read them back. pendingOption holds the first revealed option until onPairChecked consumes
 * it. Matched cells lose their click listener and stay uncovered, while mismatched cells are
 * covered again. Results go out through onSelectionChanged after each comparison and through the
 * listener's setOptionSelected after each match.
 */
package app.quiz.adapter

import android.os.Handler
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
import kotlinx.android.synthetic.main.item_option_quiz_rv_memory.view.*

class MemoryOptionAdapter(
    private val options: List<DAQuestionOption>,
    private val listener: VideoControls,
    private val spanCount: Int = 1
) : RecyclerView.Adapter<MemoryOptionAdapter.MemoryViewHolder>() {

    // Every holder that has been bound, without duplicates; used to count selected cells and to
    // share one text size.
    private val holders = mutableListOf<MemoryViewHolder>()
    // Smallest text size seen so far; it starts very large so the first measured size replaces it,
    // and it never grows.
    private var minTextSize = 1e4f
    private var pendingOption: DAQuestionOption? = null
    // Maps an option to the holder last bound to it, so the delayed pair check can reach the views
    // of both options.
    private val holderByOption = mutableMapOf<DAQuestionOption, MemoryViewHolder>()

    // Called once per comparison: true for a matched pair, false for a mismatch.
    var onSelectionChanged: (Boolean) -> Unit = {}

    override fun getItemCount() = options.size

    class MemoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Two options form a pair when they share the same position.
    private fun onPairChecked(option: DAQuestionOption, other: DAQuestionOption?) {
        /**
         * When both arguments are the same option, nothing changes and pendingOption stays set.
         */
        if (option == other) return
        val isPair = other != null && option.position == other.position
        if (isPair) {
            holderByOption[option]?.itemView?.let {
                it.cover.setVisible(false)
                it.setOnClickListener(null)
                // Clearing the selected flag keeps matched cells out of countSelected, so new
                // clicks are accepted.
                it.setSelected(false)
            }
            holderByOption[other!!]?.itemView?.let {
                it.cover.setVisible(false)
                it.setOnClickListener(null)
                it.setSelected(false)
            }
            onSelectionChanged(true)
            // Checked after every match; it reports true only once every bound cover is hidden.
            notifyAllUncovered()
        } else {
            // On a mismatch, both cells are deselected and covered again, so they can be clicked
            // later.
            holderByOption[option]?.itemView?.apply {
                setSelected(false)
                cover.setVisible(true)
            }
            holderByOption[other]?.itemView?.apply {
                setSelected(false)
                cover.setVisible(true)
            }
            onSelectionChanged(false)
        }
        /**
         * Cleared after either outcome so the next click starts a new pair.
         */
        pendingOption = null
    }

    private fun notifyAllUncovered() {
        // Reads the cover visibility of each bound holder; an empty map yields true.
        val allUncovered = holderByOption.values
            .map { !it.itemView.cover.isVisible }
            .all { it }
        listener.setOptionSelected(allUncovered, null)
    }

    // Counts the cells that are revealed and waiting for a pair check.
    private fun countSelected(): Int {
        var count = 0
        holders.forEach {
            if (it.itemView.isSelected) count += 1
        }
        return count
    }

    override fun onBindViewHolder(holder: MemoryViewHolder, position: Int) {
        if (!holders.contains(holder)) holders.add(holder)
        val option = options[position]
        holderByOption[option] = holder
        val item = holder.itemView

        item.tv.setOnTextSizeChangedListener(textSizeListener)

        item.tv.setVisible(false)
        item.iv.setVisible(false)

        val description = option.description
        if (description != null) {
            item.tv.text = option.description
            val elements = description.split(" ")
            // A one-word description is kept to a single line; text with spaces may wrap.
            item.tv.maxLines = if (elements.size == 1) 1 else Int.MAX_VALUE
            item.tv.setVisible(true)
        }

        // A sound option replaces any description with its 1-based position, e.g. position 0 shows
        // "1", next to the speaker icon.
        if (option.soundId != null) {
            item.iv.apply {
                setImage(R.drawable.ic_speaker)
            }
            item.tv.text = (position + 1).toString()
            item.tv.setVisible(true)
            item.iv.setVisible(true)
        }

        // Runs after the sound branch, so an image file from the app's private files directory
        // replaces the speaker icon.
        if (option.imageId != null) {
            item.iv.apply {
                val file = getAppContext().getFileStreamPath(option.imageId)
                setImage(file)
            }
            item.iv.setVisible(true)
        }

        item.setOnClickListener {
            onOptionClicked(option, item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_option_quiz_rv_memory, parent, false)
        // Fits spanCount rows into the parent's measured height, e.g. 900 px with spanCount 3
        // gives 300 px minus 16dp converted to pixels.
        val columnHeight = parent.measuredHeight / spanCount
        val padding = dpToPx(16)
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.height = columnHeight - padding
        view.layoutParams = layoutParams
        return MemoryViewHolder(view)
    }

    private fun onOptionClicked(option: DAQuestionOption, holder: View, it: View) {
        // The listener hears every click, including the ones ignored below.
        listener.onOptionSelected(option)
        // Ignores clicks on an already revealed cell, and any click while two cells are waiting
        // for their check.
        if (it.isSelected || countSelected() >= 2) return
        it.isSelected = !it.isSelected
        if (it.isSelected) {
            holder.cover.apply {
                setVisible(false)
            }
            // On the second reveal, the comparison runs after one second so both cells stay
            // visible; pendingOption is read when the delayed call runs.
            if (pendingOption != null) {
                val handler = Handler()
                handler.postDelayed({ onPairChecked(option, pendingOption) }, 1000L)
            } else {
                // The first reveal is remembered until the second one arrives.
                pendingOption = option
            }
        } else {
            holder.cover.apply {
                setVisible(true)
            }
        }
    }

    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        override fun onTextSizeChanged(textView: SizeAwareTextView?, textSize: Float) {
            // Applies the smallest size found across all holders as the only auto-size preset, so
            // every cell shows its text at the same size.
            holders.forEach {
                val content = it.itemView.tv
                if (content.textSize < minTextSize) {
                    minTextSize = content.textSize
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(content, intArrayOf(minTextSize.toInt()), 0)
            }
        }
    }
}
