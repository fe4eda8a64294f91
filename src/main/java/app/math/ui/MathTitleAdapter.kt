/*
 * Binds MathTitle items as drop-target cards. A card with neither description nor image becomes an
 * empty slot: it gets a gray border, is tagged with its own layout, receives the drag listener and
 * is appended to dropTargets. Every bound holder is kept in holders, and a shared text-size
 * listener walks that list to set each card's text to the smallest size reached so far.
 */
package app.math.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.ui.databinding.MathTitleBinding
import app.util.fromHtml
import app.util.getAppContext
import app.util.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

class MathTitleAdapter (
    private val titles: List<MathTitle>,
    private val dragListener: View.OnDragListener? = null,
    private val dropTargets: ArrayList<ConstraintLayout>? = null
) :
    RecyclerView.Adapter<MathTitleAdapter.TitleViewHolder>() {

    /**
     * Appended on every bind, so a recycled holder is added again each time it is rebound, and the
     * list only grows.
     */
    private val holders = ArrayList<TitleViewHolder>()
    /**
     * Set in onCreateViewHolder. Until then it is null, and an empty slot bound with it null gets
     * a null background.
     */
    var context:Context? = null

    // Shrinks every bound card text to the smallest size seen so far
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener{
        // Starts high so the first measured size always replaces it. After that it can only
        // shrink.
        var smallestTextSize = 10000f
        override fun onTextSizeChanged(textView: SizeAwareTextView?, textSize: Float) {
            holders.forEach { holder: TitleViewHolder ->
                val tmpTxt = holder.itemView.findViewById<SizeAwareTextView>(ViewIds.targetCardTextView) ?: return@forEach
                if(tmpTxt.textSize < smallestTextSize) smallestTextSize = tmpTxt.textSize
                // A single preset size pins auto-sizing to the smallest size seen, in pixels (unit
                // 0), truncated to an int, so 23.6 px becomes 23.
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(tmpTxt, intArrayOf(smallestTextSize.toInt()), 0)
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: MathTitleBinding? = DataBindingUtil.bind(view)
        val defaultBackground = binding?.cardLayout?.background
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val binding = holder.binding ?: return
        holders.add(holder)

        binding.description.setOnTextSizeChangedListener(textSizeListener)

        val t = titles[position]
        binding.title = t

        // Cleared because holders are recycled. Only empty slots set the tag again below.
        binding.cardLayout.tag = null
        binding.description.text= t.description?.fromHtml()
        // Visibility is decided on the rendered HTML, so a description that renders to blank text
        // is hidden.
        binding.description.setVisible(!t.description?.fromHtml().isNullOrBlank())
        binding.image.setVisible(!t.fileId.isNullOrBlank())
        if (!t.fileId.isNullOrBlank()) {
            binding.image.loadImage(getAppContext().getFileStreamPath(t.fileId))
        }
        binding.executePendingBindings()

        // This checks the raw string, not the rendered text, so markup alone still counts as a
        // description here.
        val hasDescription = t.description?.isNotBlank() == true
        val hasImage = !t.fileId.isNullOrBlank()
        val hasNoText = !hasDescription && !hasImage
        if (hasNoText) {
            // An empty slot is tagged with its own layout.
            binding.cardLayout.tag = binding.cardLayout
            binding.cardLayout.background =
                context?.getDrawable(R.drawable.bg_border_gray_state)
            binding.cardLayout.setOnDragListener(dragListener)
            // The layout is added each time an empty slot is bound.
            dropTargets?.add(binding.cardLayout)

        } else {
            // Cards with content restore the background captured when the holder was created and
            // drop the drag listener, so a recycled former slot stops receiving drag events.
            binding.cardLayout.background = holder.defaultBackground
            binding.cardLayout.setOnDragListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dragdrop_target, parent, false)
        return TitleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
