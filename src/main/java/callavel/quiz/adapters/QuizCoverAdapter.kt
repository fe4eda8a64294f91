/*
 * Runs a memory-style card game over the quiz options: each card has a cover (cardView) that hides
 * its text, speaker icon or image, and tapping a card hides the cover. The first uncovered option
 * is kept in selectedOption. A second tap schedules resolvePair one second later. If the two
 * options share a position value, both cards stay uncovered and stop taking taps; otherwise both
 * covers return. holdersByOption links each option to the holder now showing it, so the delayed
 * check reaches the right views after recycling. Each resolved pair is reported through
 * onSelectionChanged.
 */
package callavel.quiz.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.util.dpToPx
import app.util.getAppContext
import app.util.setVisible
import app.analytics.loadImage
import app.ui.binding.CardTextBinding2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

class QuizCoverAdapter(val options: List<DAQuestionOption>, val listener: QuizFragment, val spanCount: Int = 1):
    RecyclerView.Adapter<QuizCoverAdapter.CoverViewHolder>() {

    override fun getItemCount() = options.size

    private val holders = mutableListOf<CoverViewHolder>()
    private val holdersByOption = mutableMapOf<DAQuestionOption, CoverViewHolder>()
    private var selectedOption: DAQuestionOption? = null
    /**
     * Starts far above any real text size, so the first measured size always replaces it; after
     * that it can only shrink.
     */
    private var minTextSize = 10000.0f
    var onSelectionChanged: (matched: Boolean) -> Unit = {}

    /**
     * Whenever any card's text is resized, every bound holder is pinned to the smallest size seen
     * so far. For example, sizes of 40 px and 28 px leave all cards at 28 px.
     */
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        override fun onTextSizeChanged(view: SizeAwareTextView?, size: Float) {
            holders.forEach {
                val currentTextSize = it.mBinding.textView.textSize
                if (currentTextSize < minTextSize) {
                    minTextSize = currentTextSize
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    it.mBinding.textView, intArrayOf(minTextSize.toInt()), 0
                )
            }
        }
    }

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {

        if (!holders.contains(holder)) {
            holders.add(holder)
        }

        val option = options[position]
        // Drops the entry left from this holder's previous option, so a recycled holder is
        // reachable only through the option it now shows.
        holdersByOption.entries.removeAll { it.value === holder }
        holdersByOption[option] = holder
        val binding = holder.mBinding

        // A reused holder may still be uncovered or selected from its previous option.
        binding.cardView.setVisible(true)
        holder.itemView.isSelected = false

        binding.textView.setOnTextSizeChangedListener(textSizeListener)

        binding.textView.setVisible(false)
        binding.imageView.setVisible(false)

        option.description?.let {
            binding.textView.text = it
            // maxLines is set in both branches because a reused holder may carry the value from an
            // option with a different word count.
            if (it.split(" ").size == 1) {
                binding.textView.maxLines = 1
            } else {
                binding.textView.maxLines = Int.MAX_VALUE
            }
            binding.textView.setVisible(true)
        }

        if (option.soundId != null) {
            binding.imageView.loadImage(
                R.drawable.ic_alto_falante_unicolor_68d09c,
            )

            // Sound options show their 1-based index instead of the description. For example,
            // position 2 shows "3".
            binding.textView.text = (position + 1).toString()

            binding.imageView.setVisible(true)
        }

        option.imageId?.let {

            // imageId names a file in the app's private files directory.
            val file = getAppContext().getFileStreamPath(it)
            binding.imageView.loadImage(file)
            binding.imageView.setVisible(true)
        }

        holder.itemView.setOnClickListener {
            listener.selectOption(option)

            // At most two cards may be turned up at the same time
            if (!it.isSelected && countSelected() < 2) {
                it.isSelected = !it.isSelected

                if (it.isSelected) {
                    binding.cardView.setVisible(false)

                    // A non-null selectedOption means this tap turned the second card of a pair.
                    // That card is not stored, so resolvePair receives it as option and the
                    // earlier card as selected.
                    if (selectedOption != null) {
                        // Keep the second card visible for a moment before resolving the pair
                        Handler().postDelayed({
                            checkDelayedPair(option)
                        }, 1000)
                    } else {
                        selectedOption = option
                    }
                } else {
                    binding.cardView.setVisible(true)
                }
            }
        }
    }

    /**
     * selectedOption is read when the delay expires, not at the time of the tap.
     */
    private fun checkDelayedPair(option: DAQuestionOption) {
        resolvePair(option, selectedOption)
    }

    private fun resolvePair(option: DAQuestionOption, selected: DAQuestionOption?) {
        // The same option object given twice returns here, before selectedOption is cleared.
        if (option == selected) return

        // The pair matches when both options have equal position fields. Removing the click
        // listeners keeps matched cards from being turned again. Clearing isSelected lets
        // countSelected accept new taps.
        if (selected != null && option.position == selected.position) {
            holdersByOption[option]?.let {
                it.mBinding.cardView.setVisible(false)
                it.itemView.setOnClickListener(null)
                it.itemView.isSelected = false
            }
            holdersByOption[selected]?.let {
                it.mBinding.cardView.setVisible(false)
                it.itemView.setOnClickListener(null)
                it.itemView.isSelected = false
            }

            onSelectionChanged(true)
            updateSubmitState()
        } else {
            // Mismatch: both covers come back, and their selection flags are cleared so they can
            // be tapped again.
            holdersByOption[option]?.let {
                it.itemView.isSelected = false
                it.mBinding.cardView.setVisible(true)
            }
            holdersByOption[selected]?.let {
                it.itemView.isSelected = false
                it.mBinding.cardView.setVisible(true)
            }

            onSelectionChanged(false)
        }

        // Clearing this lets the next tap start a new pair.
        selectedOption = null
    }

    // Tells the listener whether every card has been uncovered
    private fun updateSubmitState() {
        // Only holders present in holdersByOption are checked. An empty map counts as all hidden.
        val allHidden = holdersByOption.all {
            it.value.mBinding.cardView.isVisible.not()
        }

        listener.updateAnswer(allHidden, null)
    }

    /**
     * Counts turned cards among every holder ever bound, not only those now on screen.
     */
    private fun countSelected() = holders.count { it.itemView.isSelected }

    class CoverViewHolder(val mBinding: CardTextBinding2): RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        val binding = CardTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams

        /**
         * Each card gets an equal share of the parent's measured height minus 16 dp. For example,
         * 800 px with spanCount 2 gives 400 px minus 16 dp.
         */
        layoutParams.height = parent.measuredHeight / spanCount - 16.dpToPx()

        binding.root.layoutParams = layoutParams
        return CoverViewHolder(binding)
    }
}
