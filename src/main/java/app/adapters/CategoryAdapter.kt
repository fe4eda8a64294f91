/*
 * Shows ExtraCategoryDisplay items as tappable chips, each drawn selected or not from its
 * isSelected flag. Diff lets ListAdapter match old and new items by category description and
 * rebind only those that differ. A tap goes to Listener with the category and its current adapter
 * position. The adapter never changes the selection itself: the caller must submit a new list with
 * updated flags.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.caltalor.ExtraCategoryDisplay
import app.resid.ViewIds
import app.util.loadImage
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.ExtraCategory

/**
 * The category filter row of the video library and the materials catalogue. The selection lives in
 * each item's isSelected, which the view model sets when a category is chosen.
 */
class CategoryAdapter(
    private val context: Context,
    private val listener: Listener,
) : ListAdapter<ExtraCategoryDisplay, CategoryAdapter.CategoryViewHolder>(Diff) {

    interface Listener {
        fun onCategorySelected(category: ExtraCategory, index: Int)
    }

    object Diff : DiffUtil.ItemCallback<ExtraCategoryDisplay>() {
        /**
         * Two items are the same chip when their descriptions match. Categories that share a
         * description would therefore be treated as one item during diffing.
         */
        override fun areItemsTheSame(oldItem: ExtraCategoryDisplay, newItem: ExtraCategoryDisplay) =
            oldItem.extraCategory.description == newItem.extraCategory.description

        /**
         * Compares with ==, which uses ExtraCategoryDisplay's equals. A rebind happens only when
         * that equals reports a difference.
         */
        override fun areContentsTheSame(oldItem: ExtraCategoryDisplay, newItem: ExtraCategoryDisplay) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.itemView) {
            // The root's selected state and the text colour (white when selected, accent
            // otherwise) both come from the same flag. A recycled chip therefore never keeps the
            // previous item's state.
            isSelected = item.isSelected
            findViewById<AppCompatTextView>(ViewIds.tvName)!!.apply {
                text = item.extraCategory.name
                setTextColor(ContextCompat.getColor(context, if (item.isSelected) R.color.white else R.color.colorAccent))
            }
            findViewById<AppCompatImageView>(ViewIds.ivImage)!!.loadImage(item.extraCategory.thumbNail)
            // bindingAdapterPosition is read when the tap happens, not at bind time, so it follows
            // moves made since the bind. During a removal it can be RecyclerView.NO_POSITION,
            // which is -1.
            setOnClickListener { listener.onCategorySelected(item.extraCategory, holder.bindingAdapterPosition) }
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
