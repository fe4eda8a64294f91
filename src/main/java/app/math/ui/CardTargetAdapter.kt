/*
 * Binds each MathTitle into a card whose aspect ratio is set through its ConstraintLayout params.
 * The shared drag listener goes on each card's inner layout rather than on the card itself.
 * cardMap records which adapter position each card view currently shows, so a drag event on a card
 * can be traced back to an entry in titles.
 */
package app.math.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.MathTitleCardBinding
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathTitle

class CardTargetAdapter(
    context: Context,
    private val titles: List<MathTitle>,
    private val listener: CardListener,
    private val dimensionRatio: String = "1:1",
    private val dragListener: View.OnDragListener,
) : RecyclerView.Adapter<CardTargetAdapter.CardViewHolder>() {

    interface CardListener

    /**
     * Recycled card views are rebound to new positions, and each bind overwrites the card's entry.
     * The value is always the latest position bound, not the first one.
     */
    val cardMap = mutableMapOf<View, Int>()

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: MathTitleCardBinding? = DataBindingUtil.bind(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // A view without data binding is skipped entirely, gets no drag listener and never enters
        // cardMap.
        val binding = holder.binding ?: return

        val layoutParams = binding.cardView.layoutParams

        (layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Format is width:height. The default "1:1" makes the card square, while "2:1" would
            // make it twice as wide as it is tall.
            it.dimensionRatio = dimensionRatio
            // Reassigning the params is what makes the view pick up the changed ratio on the next
            // layout pass.
            binding.cardView.layoutParams = it
        }

        binding.title = titles[position]
        binding.description.setVisible(!titles[position].description.isNullOrBlank())
        binding.image.loadImage(image = titles[position].fileId?.let { getAppContext().getFileStreamPath(it) })
        binding.image.setVisible(!titles[position].fileId.isNullOrBlank())
        binding.executePendingBindings()

        cardMap[binding.cardView] = position
        binding.layout.setOnDragListener(dragListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_model35_target, parent, false)
        return CardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
