/*
 * Shows ExtraCategory items as tiles and keeps at most one of them selected, tracked by
 * selectedPosition plus a weak reference to that tile's view. onBindViewHolder paints each tile
 * from selectedPosition and sends its clicks to handleClick. handleClick flips the tapped view,
 * resets the old one, updates both fields and tells the listener. selectPosition sets the
 * selection from code and rebinds every tile. Tile width comes from a column count taken from the
 * parent's width when the first holder is created.
 */
package app.caltalor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.ViewUtils
import app.util.loadImage
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.ExtraCategory
import java.lang.ref.WeakReference

class CategoryAdapter(categories: List<ExtraCategory>, listener: CategoryListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Tapping the selected tile again clears the selection, setting the position to -1 and
         * emptying the reference. Tapping another tile marks it, restores the accent color on the
         * old view if it is still referenced, and stores the new one. The listener receives the
         * category in both cases.
         */
        fun handleClick(thisWith: View, adapter: CategoryAdapter, position: Int, category: ExtraCategory, view: View) {
             thisWith.isSelected = !thisWith.isSelected

            if (thisWith.isSelected) {
                thisWith.findViewById<AppCompatTextView>(ViewIds.tvName)!!.setTextColor(thisWith.resources.getColor(R.color.white, null))
            } else {
                thisWith.findViewById<AppCompatTextView>(ViewIds.tvName)!!.setTextColor(thisWith.resources.getColor(R.color.colorAccent, null))
            }

            if (adapter.selectedPosition != -1) {
                // Deselect the previously selected item
                adapter.selectedView.get()?.let { previous ->
                    previous.isSelected = false
                    previous.findViewById<AppCompatTextView>(ViewIds.tvName)!!.setTextColor(previous.resources.getColor(R.color.colorAccent, null))
                }
            }

            if (position == adapter.selectedPosition) {
                adapter.selectedPosition = -1
                adapter.selectedView = WeakReference(null)
            } else {
                adapter.selectedPosition = position
                adapter.selectedView = WeakReference(thisWith)
            }

            adapter.listener.onCategorySelected(category)

        }
    }

    /**
     * Number of 120dp tiles that fit across the parent; it stays 0 until a width has been
     * measured.
     */
    private var columns = 0
    fun updateColumnCount(width: Int) {
        // Integer division: if dpToPx(120) gives 360, a width of 1080 yields 3 columns and 1000
        // yields 2.
        columns = (width / ViewUtils.dpToPx(120))
    }
    private val categories = categories

    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition: Int
    /**
     * Weak, so a recycled or detached tile is not kept alive; get() may return null.
     */
    private var selectedView: WeakReference<View?> =  WeakReference(null)

    private val listener = listener
    fun selectPosition(position: Int) {
        // An out-of-range position changes nothing, but the list is still rebound so tiles repaint
        // from selectedPosition.
        if (position < categories.size) {
            selectedPosition = position
             listener.onCategorySelected(categories[position])
        }
        notifyDataSetChanged()

    }

    init {
        selectedPosition = -1
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        with(holder.itemView) {
            if (category.thumbNail.endsWith("png")) {
                findViewById<AppCompatImageView>(ViewIds.ivImage)!!.loadImage(category.thumbNail)
            }
            else {
                findViewById<AppCompatImageView>(ViewIds.ivImage)!!.loadImage(category.thumbNail)
            }

            findViewById<AppCompatTextView>(ViewIds.tvName)!!.text = category.name
            isSelected = position == selectedPosition


            if (isSelected) {
                // Refreshes the reference so a later click can reset this tile.
                selectedView = WeakReference(this)
                findViewById<AppCompatTextView>(ViewIds.tvName)!!.setTextColor(resources.getColor(R.color.white, null))
            } else {
                findViewById<AppCompatTextView>(ViewIds.tvName)!!.setTextColor(resources.getColor(R.color.colorAccent, null))
            }

            findViewById<ConstraintLayout>(ViewIds.clItem)!!.setOnClickListener {
                // position is the one captured when this tile was bound.
                handleClick(this@with, this@CategoryAdapter, position, category, it)
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A parent that has not been measured gives 0, so the count is tried again when the next
        // holder is created.
        if (columns == 0) {
              updateColumnCount(parent.measuredWidth)
        }
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category, parent, false)
        // When there are no more items than columns, tiles split the inner width evenly: an inner
        // width of 1000 with 4 items gives 250 each.
        if (categories.size < columns+1) {
            view.layoutParams.width = (parent.measuredWidth-parent.paddingLeft- parent.paddingRight) / categories.size
        } else {
            view.layoutParams.width = ViewUtils.dpToPx(120)
        }
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface CategoryListener {
        fun onCategorySelected(category: ExtraCategory)
    }
}
