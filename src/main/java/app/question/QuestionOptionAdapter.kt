/*
 * Shows a question's answer options in a RecyclerView grid as sound, text or image cells and keeps
 * one option highlighted at a time. Each bound holder is recorded in holders. The click handler
 * uses that list to reset every cell before marking the tapped one. The text-size listener uses it
 * to shrink all option labels to a shared size. A click reaches the Listener as a clear followed
 * by a choose for the same option.
 */
package app.question

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.util.getAppContext
import app.util.getDrawableByName
import app.analytics.loadImage
import androidx.core.view.isVisible
import app.ui.binding.ImageTextBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView.OnTextSizeChangedListener

class QuestionOptionAdapter(
    private val options: List<QuestionOption>,
    private val listener: Listener,
    private val columns: Int = 1,
    private val itemHeightDp: Int = -1
) :
    RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder>() {

    /**
     * Each distinct holder is added the first time it is bound, and nothing here removes it, so
     * recycled holders stay listed.
     */
    private val holders = mutableListOf<ViewHolder>()

    /**
     * Smallest text size reported so far; it starts high so that the first report reaching the
     * comparison lowers it.
     */
    private var maxTextSize = 10000f

    // Brings the other options' text down to the smallest size seen so all options match
    private val textSizeListener: OnTextSizeChangedListener = object : OnTextSizeChangedListener {
        override fun onTextSizeChanged(view: SizeAwareTextView?, textSize: Float) {
            for (holder in holders) {
                val hView = holder.itemView.findViewById<SizeAwareTextView>(R.id.textView)!!
                // Skips the reporting view and any view already at its size. For a report of 24f
                // while maxTextSize is 10000f, the cap becomes 24 and each differing view is
                // pinned to the single preset size 24.
                if (hView != view && hView.textSize != view?.textSize) {
                    if (textSize < maxTextSize) maxTextSize = textSize
                    hView.setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(maxTextSize.toInt()), 0)
                }
            }
        }
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The contains check keeps a rebound holder from being listed twice.
        if(!this.holders.contains(holder)) this.holders.add(holder)
        val option = options[position]
        val binding = holder.mBinding
        (binding.titleText as SizeAwareTextView).setOnTextSizeChangedListener(textSizeListener)

        // A null type or any other code leaves the views as this recycled holder last had them.
        when (option.type?.code) {
            "SOUND" -> {
                binding.titleText.isVisible = true
                // Sound options show their 1-based position, e.g. position 0 shows 1.
                binding.titleText.text = (position + 1).toString()
                binding.imageView.isVisible = true
                binding.imageView.loadImage(R.drawable.ic_volume_up)
            }
            "TEXT" -> {
                binding.imageView.isVisible = false
                binding.titleText.isVisible = true
                binding.titleText.text = option.description
                // A description with no space, such as one word, is held to one line; any space
                // allows unlimited lines.
                if (option.description.split(" ").size == 1) binding.titleText.setMaxLines(1)
                else binding.titleText.setMaxLines(Int.MAX_VALUE)
            }
            "IMAGE" -> {
                binding.titleText.isVisible = false
                binding.imageView.isVisible = true
                // Throws if an image option has no image.
                binding.imageView.loadImage(getAppContext().getDrawableByName(option.image!!.name))
            }
        }

        // Replaces the listener from any earlier bind so a click reports the option now at this
        // position.
        binding.root.setOnClickListener {
            onOptionClicked(
                option,
                binding,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cast only holds when the RecyclerView uses a GridLayoutManager, because inflating
        // with the parent gives the root that manager's layout params.
        val p = binding.root.layoutParams as GridLayoutManager.LayoutParams

        // Without a fixed height, the parent's measured height is split among columns, e.g. 900 px
        // over 3 columns gives 300 minus dpToPx(16); columns must not be zero.
        if (itemHeightDp > 0)
            p.height = dpToPx(itemHeightDp)
        else
            p.height = parent.measuredHeight / columns - dpToPx(16)

        binding.root.layoutParams = p
        return ViewHolder(binding)
    }

    private fun onOptionClicked(option: QuestionOption, binding: ImageTextBinding, view: View) {
        listener.onOptionCleared(option)
        listener.onOptionChosen(option)

        // Resetting every recorded holder leaves only the tapped cell selected and recoloured.
        for(h in holders){
            h.itemView.isSelected = false
            h.mBinding.titleText.setTextColor(getAppContext().resources.getColor(R.color.textColorPrimary))
        }

        binding.root.isSelected = true
        binding.titleText.setTextColor(Color.parseColor("#ACE655"))
    }

    class ViewHolder(val mBinding: ImageTextBinding) : RecyclerView.ViewHolder(mBinding.root)

    interface Listener {
        fun onOptionChosen(option: QuestionOption)
        fun onOptionCleared(option: QuestionOption)
    }
}
