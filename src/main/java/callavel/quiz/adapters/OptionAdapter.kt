/*
 * Shows quiz answer options in a RecyclerView grid, each cell holding a sound icon, an image
 * and/or a text. onCreateViewHolder sizes each cell either to fixedHeight or to an equal share of
 * the parent's measured height. onBindViewHolder records every holder it binds in holders, so the
 * shared textSizeListener can reach all known option texts and shrink them together. Which options
 * are selected is owned by the listener: selection is read from listener.options on bind and again
 * after each click, once listener.onOptionSelected has run.
 */
package callavel.quiz.adapters

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.appContext
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.loadImage
import app.util.setVisible
import app.ui.binding.ImageTextBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import java.io.File

class OptionAdapter(
    private val options: List<DAQuestionOption>,
    private val listener: OptionListener,
    private val spanCount: Int = 1,
    private val fixedHeight: Int = -1
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * Holders are added on bind and never removed; textSizeListener walks this list to reach every
     * bound text view.
     */
    private val holders = ArrayList<OptionViewHolder>()
    /**
     * Starts far above any real text size, so the first reported size replaces it; after that it
     * only ever decreases.
     */
    private var maxTextSize = 10000.0f

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holderOption: OptionViewHolder, position: Int) {
        // RecyclerView rebinds recycled holders, so the check keeps each holder in the list only
        // once.
        if (!holders.contains(holderOption)) {
            holders.add(holderOption)
        }
        holderOption.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cast requires the RecyclerView to use a GridLayoutManager, whose layout params the
        // inflated root receives.
        val params = binding.root.layoutParams as GridLayoutManager.LayoutParams
        if (fixedHeight > 0) {
            params.height = fixedHeight
        } else {
            val dividerMargin = dpToPx(16)
            // Example: parent 1000px tall, spanCount 2, 16dp at density 2 = 32px, so each cell is
            // 500 - 32 = 468px.
            params.height = (parent.measuredHeight / spanCount) - dividerMargin
        }
        binding.root.layoutParams = params
        return OptionViewHolder(binding)
    }


    // Keeps all option texts at the smallest text size seen so far
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // For each other text view whose size differs from the reporting view, maxTextSize drops
        // to the smaller of changedTextSize and that view's size, then the view is pinned to that
        // single size. Example: reported 40px, other view at 36px gives maxTextSize 36 and the
        // other view fixed at 36px. The reporting view itself is not changed, and toInt truncates
        // fractional sizes.
        override fun onTextSizeChanged(view: SizeAwareTextView?, changedTextSize: Float) {
            holders.forEach {
                val textView = it.itemView.findViewById<SizeAwareTextView>(R.id.textView)!!
                if (textView != view) {
                    if (textView.textSize != view?.textSize) {
                        if (changedTextSize < maxTextSize) maxTextSize = changedTextSize
                        if (textView.textSize < maxTextSize) {
                            maxTextSize = textView.textSize
                        }
                        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                            textView,
                            intArrayOf(maxTextSize.toInt()),
                            TypedValue.COMPLEX_UNIT_PX
                        )

                    }
                }
            }
        }
    }

    inner class OptionViewHolder(private val mBinding: ImageTextBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        /**
         * Read from the layout once, so a multi-word option can restore it after a single-word
         * option set maxLines to 1 on the same recycled holder.
         */
        private val defaultMaxLines = mBinding.titleText.maxLines

        fun bind(option: DAQuestionOption) {
            bindContent(option)
            bindClickListener(option)
            showSelection(listener.options.contains(option))
        }

        private fun showSelection(selected: Boolean) {
            // The layout's selected state and the text color are both driven from the same flag.
            mBinding.layout.isSelected = selected
            if (selected) {
                mBinding.titleText.setTextColor(Color.parseColor("#ACE655"))
            } else {
                mBinding.titleText.setTextColor(appContext.resources.getColor(R.color.ic_background))
            }
        }

        fun bindClickListener(option: DAQuestionOption) {
            mBinding.root.setOnClickListener {
                listener.onOptionSelected(option)
                // getFileStreamPath only builds a File in the app's private files directory from
                // the id; the listener decides what to do with it.
                option.soundId?.let {
                    listener.onSoundFileReady(appContext.getFileStreamPath(it))
                }
                // Re-reads selection after the listener has updated its list, so toggling and
                // deselection follow the listener's rules.
                showSelection(listener.options.contains(option))
            }
        }

        fun bindContent(option: DAQuestionOption) {
            (mBinding.titleText as SizeAwareTextView).setOnTextSizeChangedListener(textSizeListener)
            // Both views are hidden first because a recycled holder may still show the previous
            // option's content.
            mBinding.imageView.setVisible(false)
            mBinding.titleText.setVisible(false)

            option.soundId?.let {
                mBinding.imageView.setVisible(true)
                mBinding.imageView.loadImage(R.drawable.icon_ear_green)
            }
            // Runs after the sound branch, so when an option has both, the loaded image replaces
            // the ear icon.
            option.imageId?.let {
                mBinding.imageView.setVisible(true)
                mBinding.imageView.loadImage(appContext.getFileStreamPath(it))
            }
            option.description?.let {
                if (it.isNotEmpty()) {
                    mBinding.titleText.setVisible(true)
                    mBinding.titleText.text = option.description
                    val words = it.split(" ")
                    // A single word is kept to one line, so it is never wrapped mid-word.
                    if (words.size == 1) {
                        mBinding.titleText.maxLines = 1
                    } else {
                        mBinding.titleText.maxLines = defaultMaxLines
                    }
                }
            }
        }
    }

    /**
     * options is the current selection, consulted on bind and after every click.
     */
    interface OptionListener {
        val options: List<DAQuestionOption>

        fun onOptionSelected(option: DAQuestionOption)
        fun onSoundFileReady(file: File?)
    }
}
