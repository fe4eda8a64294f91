/*
 * Binds each MathTitle into a card and registers every bound card view as a drop target with the
 * shared drag listener. As cards are bound, cardBagMap links each card view to its inner layout.
 * Code holding the adapter can then find the container for whichever card receives a drag event.
 */
package app.math.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.MathTitleGuidelineBinding
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathTitle

class BagTargetAdapter(
    context: Context,
    private val list: List<MathTitle>,
    private val dragListener: View.OnDragListener,
) : RecyclerView.Adapter<BagTargetAdapter.BagViewHolder>() {

    /**
     * Keyed by card view, so a recycled card that is rebound overwrites its own entry. The map
     * grows only when new card views are created.
     */
    val cardBagMap = mutableMapOf<View, ViewGroup>()

    inner class BagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // This is null when the inflated view carries no data binding, and then onBindViewHolder
        // leaves the row untouched.
        val binding: MathTitleGuidelineBinding? = DataBindingUtil.bind(view)
    }

    override fun onBindViewHolder(holder: BagViewHolder, position: Int) {
        val binding = holder.binding
        binding?.let {
            it.title = list[position]
            it.description.setVisible(!list[position].description.isNullOrBlank())
            it.image.loadImage(image = list[position].fileId?.let { getAppContext().getFileStreamPath(it) })
            it.image.setVisible(!list[position].fileId.isNullOrBlank())
            it.executePendingBindings()

            cardBagMap[it.cardView] = it.layout
            // The listener goes on the card itself, while the inner layout is only recorded in the
            // map.
            it.cardView.setOnDragListener(dragListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_model46_target, parent, false)
        return BagViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
