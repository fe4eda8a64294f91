/*
 * Binds QuestionOptions into item_option_quiz_rv cells, each holding a SizeAwareTextView and an
 * image, and sizes every cell when it is created. The cell height comes from itemHeight in dp, or
 * otherwise from splitting the parent's measured height by columns. Every bound holder is
 * remembered so that when one cell's text auto-sizes, the others are forced down to the smallest
 * size seen, which keeps the option texts uniform. Selection is owned by the listener: a click
 * notifies it, then reads getSelectedOptions to set the cell's isSelected flag and the highlight
 * or accent text colour.
 */
package quiz.option.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds.iv
import app.resid.ViewIds.tv
import app.analytics.dpToPx
import app.util.getDrawableByName
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

class SelectableQuizOptionAdapter(
    private val options: List<QuestionOption>,
    private val listener: SelectableOptionListener,
    private val columns: Int = 1,
    private val itemHeight: Int = -1
) : RecyclerView.Adapter<SelectableQuizOptionAdapter.SelectableOptionViewHolder>() {

    /**
     * Holds every holder that has ever been bound, with no duplicates and no removals; the
     * text-size listener walks it to reach all cells.
     */
    private var holders = mutableListOf<SelectableOptionViewHolder>()
    /**
     * Running minimum of reported text sizes. It starts at 10000f, so the first smaller size
     * reported replaces it, and it only ever decreases.
     */
    private var maxTextSize = 10000f

    /**
     * Notifies the listener as clicked and then selected, then reads the list back. The colour and
     * flag are applied to the clicked holder only.
     */
    private fun View.onItemClick(
        option: QuestionOption,
        holder: SelectableOptionViewHolder
    ) {
        listener.onOptionClicked(option)
        listener.onOptionSelected(option)
        if (listener.getSelectedOptions().contains(option)) {
            holder.itemView.isSelected = true
            holder.itemView.findViewById<SizeAwareTextView>(tv)!!
                .setTextColor(Color.parseColor("#ACE655"))
        } else {
            holder.itemView.isSelected = false
            holder.itemView.findViewById<SizeAwareTextView>(tv)!!
                .setTextColor(
                    this.context.resources.getColor(
                        R.color.colorAccent,
                        this.context.theme
                    )
                )
        }
    }

    // Shrinks the other options' text to the smallest size seen so far
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // For each other known cell whose size differs from the reporting view, lowers maxTextSize
        // to the smaller of the reported size and that cell's size, then pins that cell to this
        // single preset size. For example, with a report of 18 and another cell at 24, maxTextSize
        // becomes 18 and that cell is fixed to 18. The value is truncated by toInt, so 17.6
        // becomes 17. The reporting view is never resized here, and a null view throws as soon as
        // there is another cell to compare.
        override fun onTextSizeChanged(view: SizeAwareTextView?, size: Float) {
            holders.forEach {
                val itemView = it.itemView.findViewById<SizeAwareTextView>(tv)!!
                if (itemView != view) {
                    if (itemView.textSize != view!!.textSize) {
                        if (size < maxTextSize) maxTextSize = size
                        if (itemView.textSize < maxTextSize) maxTextSize = itemView.textSize
                        itemView.setAutoSizeTextTypeUniformWithPresetSizes(
                            intArrayOf(maxTextSize.toInt()),
                            0
                        )
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(
        holder: SelectableOptionViewHolder,
        position: Int
    ) {
        // The same holder is rebound for many positions, so the check keeps it in the list only
        // once.
        if (!holders.contains(holder)) {
            holders.add(holder)
        }
        val option = options[position]
        holder.itemView.run {
            this@SelectableQuizOptionAdapter.run {
                // Registered on every bind, so every recycled text view reports into the shared
                // listener.
                findViewById<SizeAwareTextView>(tv)!!
                    .setOnTextSizeChangedListener(textSizeListener)
                when (option.type?.code) {
                    "TEXT" -> {
                        findViewById<AppCompatImageView>(iv)!!.setVisible(false)
                        findViewById<SizeAwareTextView>(tv)!!.apply {
                            setVisible(true)
                            text = option.description
                            // One word gives one line and several words wrap freely; for example,
                            // "Cat" stays on one line.
                            if (option.description.split(" ").size == 1)
                                maxLines = 1
                            else maxLines = Int.MAX_VALUE
                        }
                    }
                    "IMAGE" -> {
                        findViewById<SizeAwareTextView>(tv)!!.setVisible(false)
                        findViewById<AppCompatImageView>(iv)!!.apply {
                            setVisible(true)
                            loadImage(
                                context.getDrawableByName(
                                    option.image!!.name
                                )
                            )
                        }
                    }
                    "SOUND" -> {
                        findViewById<SizeAwareTextView>(tv)!!.apply {
                            setVisible(true)
                            // SOUND cells show a 1-based number next to the speaker icon; position
                            // 0 shows "1".
                            text = (position + 1).toString()
                        }
                        findViewById<AppCompatImageView>(iv)!!.apply {
                            setVisible(true)
                            loadImage(
                                R.drawable.ic_speaker
                            )
                        }
                    }
                }
            }

            val selected = listener.getSelectedOptions().contains(option)
            // Colour is written only when this option is selected or the view is still flagged
            // from an earlier option. A recycled cell that was selected and is now bound to an
            // unselected option is cleared to the accent colour. A view never selected keeps its
            // layout colour.
            if (selected || isSelected) {
                isSelected = selected
                findViewById<SizeAwareTextView>(tv)!!.setTextColor(
                    if (selected) Color.parseColor("#ACE655")
                    else context.resources.getColor(R.color.colorAccent, context.theme)
                )
            }
            // The holder is captured so that the click updates this cell's own view.
            setOnClickListener { onItemClick(option, holder) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableOptionViewHolder {
        // The cast holds only when the RecyclerView uses a GridLayoutManager, since the parent
        // generates the params during inflation.
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_option_quiz_rv,
            parent,
            false
        ).apply {
            (layoutParams as GridLayoutManager.LayoutParams).apply {
                // A positive itemHeight is taken as dp. Otherwise the height is the parent's
                // measured height divided by columns, minus 16 dp; for example, 900 px with 3
                // columns gives 300 px minus 16 dp. Zero columns throws in integer division.
                height = if (itemHeight > 0)
                    itemHeight.dpToPx()
                else
                    parent.measuredHeight / columns - 16.dpToPx()
            }.also {
                // Assigning the params back applies the new height to the view.
                layoutParams = it
            }
        }.let {
            return SelectableOptionViewHolder(it)
        }
    }

    class SelectableOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * getSelectedOptions is read on every bind and click, so it must reflect what onOptionSelected
     * has changed.
     */
    interface SelectableOptionListener {
        fun onOptionSelected(option: QuestionOption)
        fun onOptionClicked(option: QuestionOption)
        fun getSelectedOptions(): List<QuestionOption>
    }
}
