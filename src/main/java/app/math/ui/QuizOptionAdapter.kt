/*
 * Shows MathOption entries as tappable quiz cells and tracks the answer. Binding first resets the
 * label and image, then shows a speaker icon for sound options, a description, or a stored image,
 * and attaches a click handler. When selectable is true, clicks toggle options in selectedOptions,
 * which hasSelection and isAnswerCorrect read. Otherwise a click highlights only the tapped cell
 * and leaves selectedOptions untouched. Every click reports the option to the AudioHelper and asks
 * it to play the option's sound, or null.
 */
package app.math.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioHelper
import app.analytics.appContext
import app.analytics.dpToPx
import app.util.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import java.util.ArrayList

/**
 * fixedHeight, when positive, is a dp height that overrides the column-based height; selectable
 * chooses multi-select toggling over single highlight.
 */
class QuizOptionAdapter(
    private val options: List<MathOption>,
    private val listener: AudioHelper,
    private val columnCount: Int = 1,
    private val fixedHeight: Int = -1,
    private val selectable: Boolean = false
) : RecyclerView.Adapter<QuizOptionAdapter.QuizOptionViewHolder>() {

    /**
     * Every bound holder; both the size listener and the single-select reset walk it.
     */
    private var holders = ArrayList<QuizOptionViewHolder>()

    /**
     * Shared minimum label size in pixels; it starts high so the first measurement replaces it,
     * and it only decreases.
     */
    private var textSize = 10000f

    /**
     * Filled only in selectable mode, in tap order.
     */
    private var selectedOptions = ArrayList<MathOption>()

    // Keeps every option's text at the smallest size reached by any of them
    private val sizeChangedListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        override fun onTextSizeChanged(textView: SizeAwareTextView?, oldSize: Float) {
            holders.forEach {
                val tv = it.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!
                if (tv.textSize < textSize) textSize = tv.textSize
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(tv, intArrayOf(textSize.toInt()), 0)
            }
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    fun isAnswerCorrect(): Boolean {
        if (!hasSelection()) return false
        // Correct only when the selection holds every correct option and nothing else. For
        // example, with A and C correct, {A,C} is true, {A} is false, and {A,B,C} is false. If no
        // option is correct, any non-empty selection is false.
        return selectedOptions.containsAll(options.filter { it.isCorrect }) && selectedOptions.all { it.isCorrect }
    }

    override fun onBindViewHolder(holder: QuizOptionViewHolder, position: Int) {
        if (!holders.contains(holder)) holders.add(holder)
        val daOption = options[position]
        val v = holder.itemView
        v.findViewById<SizeAwareTextView>(R.id.tv)!!.setOnTextSizeChangedListener(sizeChangedListener)

        // Both views are hidden first because recycled cells keep the previous option's state.
        v.findViewById<SizeAwareTextView>(R.id.tv)!!.setVisible(false)
        v.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(false)

        daOption.soundId?.also {
            v.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(true)
            v.findViewById<AppCompatImageView>(R.id.iv)!!.loadImage(R.drawable.ic_speaker)
            // The label gets the 1-based position, e.g. position 2 shows "3"; a non-null
            // description replaces this text.
            v.findViewById<SizeAwareTextView>(R.id.tv)!!.text = "${position + 1}"
        }

        val description = daOption.description
        if (description != null) {
            v.findViewById<SizeAwareTextView>(R.id.tv)!!.setVisible(description.isNotEmpty())
            v.findViewById<SizeAwareTextView>(R.id.tv)!!.text = description
            if (description.split(" ").size == 1) {
                v.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = 1
            } else {
                v.findViewById<SizeAwareTextView>(R.id.tv)!!.maxLines = Int.MAX_VALUE
            }
            // A description hides the speaker icon, but an image set below makes the image view
            // visible again.
            if (v.findViewById<AppCompatImageView>(R.id.iv)!!.visibility == View.VISIBLE)
                v.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(false)
        }

        daOption.imageId?.also {
            v.findViewById<AppCompatImageView>(R.id.iv)!!.setVisible(true)
            v.findViewById<AppCompatImageView>(R.id.iv)!!.loadImage(appContext.getFileStreamPath(it))
        }

        v.setOnClickListener { onOptionClick(this, holder, daOption, v, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_option_quiz_rv, parent, false)
        // The unchecked cast requires GridLayoutManager params; any other type throws
        // ClassCastException.
        val lp = inflater.layoutParams as GridLayoutManager.LayoutParams
        if (fixedHeight > 0) {
            lp.height = fixedHeight.dpToPx()
        } else {
            lp.height = parent.measuredHeight / columnCount - 16.dpToPx()
        }
        inflater.layoutParams = lp
        return QuizOptionViewHolder(inflater)
    }

    class QuizOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * As wired in onBindViewHolder, parentView, view and holder.itemView are the same clicked
     * cell.
     */
    private fun onOptionClick(adapter: QuizOptionAdapter, holder: QuizOptionViewHolder, daOption: MathOption, parentView: View, view: View) {
        if (selectable) {
            val v = holder.itemView
            view.isSelected = !view.isSelected
            if (view.isSelected) {
                v.findViewById<SizeAwareTextView>(R.id.tv)!!.setTextColor(Color.parseColor("#ACE655"))
                selectedOptions.add(daOption)
            } else {
                v.findViewById<SizeAwareTextView>(R.id.tv)!!.setTextColor(v.context.resources.getColor(R.color.colorAccent))
                // Removes the first equal entry, so a deselected option leaves the answer.
                selectedOptions.remove(daOption)
            }
        } else {
            // In single-select mode, every bound cell is reset to the accent color before the
            // tapped one is highlighted.
            holders.forEach {
                it.itemView.isSelected = false
                it.itemView.findViewById<SizeAwareTextView>(R.id.tv)!!.setTextColor(parentView.context.resources.getColor(R.color.colorAccent))
            }
            val v = holder.itemView
            view.isSelected = true
            v.findViewById<SizeAwareTextView>(R.id.tv)!!.setTextColor(Color.parseColor("#ACE655"))
        }
        /**
         * Reported on every click, including deselection in selectable mode.
         */
        listener.onOptionSelected(daOption)

        if (daOption.soundId.isNullOrBlank()) {
            // A null or blank soundId passes null to the audio helper instead of a file.
            listener.playAudio(null)
        } else {
            listener.playAudio(appContext.getFileStreamPath(daOption.soundId!!))
        }
    }

    fun hasSelection() = selectedOptions.isNotEmpty()
}
