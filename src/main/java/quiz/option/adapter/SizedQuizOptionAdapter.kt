/*
 * Same cell layout, sizing and shared text-size shrinking as the selectable variant, but the
 * adapter itself keeps one chosen option. A click notifies the listener, records the option in
 * selectedOption, resets every known cell to the accent colour and highlights the clicked cell.
 * Binding compares each option to selectedOption by identity, so recycled cells take the right
 * look. The listener only receives events and is never asked for a selection.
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

class SizedQuizOptionAdapter(
    private val options: List<QuestionOption>,
    private val listener: SizedOptionListener,
    private val columns: Int = 1,
    private val itemHeight: Int = -1
) : RecyclerView.Adapter<SizedQuizOptionAdapter.SizedOptionViewHolder>() {

    /**
     * Every holder bound so far, each added once and never removed; both the click reset and the
     * text-size listener walk it.
     */
    private var holders = mutableListOf<SizedOptionViewHolder>()
    /**
     * Running minimum of reported text sizes, starting at 10000f, so any smaller report replaces
     * it.
     */
    private var maxTextSize = 10000f
    /**
     * Null until the first click, so no cell is highlighted before then.
     */
    private var selectedOption: QuestionOption? = null

    /**
     * Gives single-choice behaviour: every known cell is cleared first and then only the clicked
     * one is highlighted, so at most one highlighted cell remains among the known holders.
     */
    private fun View.onItemClick(
        option: QuestionOption,
        holder: SizedOptionViewHolder
    ) {
        listener.onOptionClicked(option)
        listener.onOptionSelected(option)
        // Stored before the repaint so that later rebinds of any cell agree with the click.
        selectedOption = option
        holders.forEach {
            it.itemView.isSelected = false
            it.itemView.findViewById<SizeAwareTextView>(tv)!!
                .setTextColor(this.context.resources.getColor(R.color.colorAccent))
        }
        holder.itemView.isSelected = true
        holder.itemView.findViewById<SizeAwareTextView>(tv)!!
            .setTextColor(Color.parseColor("#ACE655"))
    }

    // Shrinks the other options' text to the smallest size seen so far
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // Lowers maxTextSize to the smaller of the reported size and each differing cell's size,
        // then fixes that cell to it. For example, a report of 20 against a cell at 16 sets both
        // the minimum and that cell to 16. The reporting view is left untouched.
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
        holder: SizedOptionViewHolder,
        position: Int
    ) {
        // Rebinding the same holder must not add it twice, or the click reset and resizing would
        // visit it twice.
        if (!holders.contains(holder)) {
            holders.add(holder)
        }
        val option = options[position]
        holder.itemView.run {
            this@SizedQuizOptionAdapter.run {
                // The shared listener is attached on every bind so that recycled text views keep
                // reporting.
                findViewById<SizeAwareTextView>(tv)!!
                    .setOnTextSizeChangedListener(textSizeListener)
                when (option.type?.code) {
                    "TEXT" -> {
                        findViewById<AppCompatImageView>(iv)!!.setVisible(false)
                        findViewById<SizeAwareTextView>(tv)!!.apply {
                            setVisible(true)
                            text = option.description
                            // A description with no spaces is held to one line, and anything
                            // longer may wrap.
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
                            // Shows the 1-based position; the third option shows "3".
                            text = (position+1).toString()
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

            // Reference identity is used, so an equal but distinct QuestionOption instance is not
            // treated as chosen.
            val selected = option === selectedOption
            // A cell that is neither chosen nor flagged keeps its layout colour; a flagged
            // recycled cell is cleared.
            if (selected || isSelected) {
                isSelected = selected
                findViewById<SizeAwareTextView>(tv)!!.setTextColor(
                    if (selected) Color.parseColor("#ACE655")
                    else context.resources.getColor(R.color.colorAccent)
                )
            }
            // Captures both the option and the holder so that the click highlights this cell.
            setOnClickListener { onItemClick(option, holder) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SizedOptionViewHolder {
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_option_quiz_rv,
            parent,
            false
        ).apply {
            (layoutParams as GridLayoutManager.LayoutParams).apply {
                // A positive itemHeight is used in dp. Otherwise the height is the parent's height
                // split by columns minus 16 dp; 600 px with 2 columns gives 300 px minus 16 dp.
                height = if (itemHeight > 0)
                    itemHeight.dpToPx()
                else
                    parent.measuredHeight / columns - 16.dpToPx()
            }.also {
                // Assigning the params again applies the computed height.
                layoutParams = it
            }
        }.let {
            return SizedOptionViewHolder(it)
        }
    }

    class SizedOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * There is no selection query here, because the adapter tracks the chosen option itself.
     */
    interface SizedOptionListener {
        fun onOptionSelected(option: QuestionOption)
        fun onOptionClicked(option: QuestionOption)
    }
}
