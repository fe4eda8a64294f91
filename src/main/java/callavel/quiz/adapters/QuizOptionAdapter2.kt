/*
 * Shows quiz answer options in a grid. Each card shows an image from the app's files, a
 * description, or, for sound-only options, a speaker icon with its number. A tap reports the
 * option to the fragment and plays its sound if it has one. It also marks the card selected with a
 * highlight text color; in single-select mode every other bound holder is cleared first. The
 * holders list collects each bound holder so that selection resets and the shared text-size rule
 * reach all of them.
 */
package callavel.quiz.adapters

import android.graphics.Color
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
import app.ui.binding.ImageTextBinding2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

class QuizOptionAdapter2(val options: List<DAQuestionOption>, val listener: QuizFragment, val spanCount: Int = 1, val fixedHeight: Int = -1): RecyclerView.Adapter<QuizOptionAdapter2.OptionViewHolder>() {


    override fun getItemCount() = options.size
    /**
     * When true, each tap toggles only its own card instead of clearing the others.
     */
    private var multiSelect: Boolean = false

    private var minTextSize = 10000.0f

    /**
     * Pins every bound holder's text to the smallest size reported so far, so all options share
     * one size.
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

    private val holders = arrayListOf<OptionViewHolder>()
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {

        if (!holders.contains(holder)) {
            holders.add(holder)
        }

        val option = options[position]
        val binding = holder.mBinding

        binding.textView.setOnTextSizeChangedListener(textSizeListener)
        // A recycled holder keeps its selected state, so it is reset along with the text color
        // before rebinding.
        if (holder.itemView.isSelected) {
            holder.itemView.isSelected = false
            binding.textView.setTextColor(getAppContext().resources.getColor(R.color.principal2))
        }

        binding.textView.setVisible(false)
        binding.imageView.setVisible(false)

        option.imageId?.let {
            val file = getAppContext().getFileStreamPath(it)
            binding.imageView.loadImage(file)

            binding.imageView.setVisible(true)
        }

        option.description?.let {
            binding.textView.text = it
            // Reset first so that a single-word description bound earlier cannot cap a multi-word
            // one at one line.
            binding.textView.maxLines = Int.MAX_VALUE
            if (it.split(" ").size == 1) {
                binding.textView.maxLines = 1
            }
            // An empty description leaves the text hidden.
            binding.textView.setVisible(it.length > 0)
        }

        // Options with only a sound get a speaker icon and their number
        if (option.soundId != null
            && !binding.imageView.isVisible
            && !binding.textView.isVisible) {

            binding.imageView.loadImage(
                R.drawable.ic_alto_falante_unicolor_68d09c,
            )
            binding.imageView.setVisible(true)

            // The outer check already ensures the text is hidden, so the number shows only when
            // the description is null or blank. For example, the third option with a blank
            // description shows "3".
            if (!binding.textView.isVisible) {
                binding.textView.text = (position + 1).toString()
                binding.textView.setVisible(option.description.isNullOrBlank())
            }
        }

        holder.itemView.setOnClickListener {
            listener.selectOption(option)

            option.soundId?.let {
                listener.playAudio(getAppContext().getFileStreamPath(it))
            }

            if (multiSelect) {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    binding.textView.setTextColor(Color.parseColor("#ACE655"))
                } else {
                    binding.textView.setTextColor(
                        getAppContext().resources.getColor(R.color.principal2)
                    )
                }
            } else {
                // Single-select: every bound holder is cleared and recolored, then only the tapped
                // card is marked.
                holders.forEach {
                    it.itemView.isSelected = false
                    it.mBinding.textView.setTextColor(
                        getAppContext().resources.getColor(R.color.principal2)
                    )
                }
                it.isSelected = true

                binding.textView.setTextColor(Color.parseColor("#ACE655"))
            }
        }
    }

    /**
     * Deselects every bound holder. It applies a fixed color value rather than the
     * R.color.principal2 color used on rebind and in single-select.
     */
    fun clearSelection() {
        holders.forEach {
            it.itemView.isSelected = false

            it.mBinding.textView.setTextColor(Color.parseColor("#47CDFF"))
        }
    }

    class OptionViewHolder(val mBinding: ImageTextBinding2): RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ImageTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams


        /**
         * fixedHeight is in dp and applies only when positive. Otherwise each card gets an equal
         * share of the parent's measured height minus 16 dp.
         */
        if (this.fixedHeight > 0) {
            layoutParams.height = this.fixedHeight.dpToPx()
        } else {
            layoutParams.height = parent.measuredHeight / spanCount - 16.dpToPx()
        }

        binding.root.layoutParams = layoutParams
        return OptionViewHolder(binding)
    }
}
