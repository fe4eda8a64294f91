/*
 * Binds optional icons and texts into RecyclerView rows and marks the last clicked row with a
 * highlighted background. Each bound row container is collected in selectedLayouts, and a click
 * resets all of them before it highlights the clicked one. Touch events go to an optional
 * listener, along with the adapter position.
 */
package app.ui.iconlist

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import br.org.ralretec.edu.R

class IconTextAdapter internal constructor(
    context: Context,
    private val texts: Array<String>?,
    private val icons: IntArray?,
    private val columns: Int = 1
) :
    RecyclerView.Adapter<IconTextAdapter.ItemViewHolder?>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var touchListener: OnItemTouchListener? = null
    /**
     * A container is added only on its first bind, so the list grows with the number of holders
     * created, not with the number of binds.
     */
    private val selectedLayouts: MutableList<ConstraintLayout> = mutableListOf()

    fun setTouchListener(itemTouchListener: OnItemTouchListener) {
        this.touchListener = itemTouchListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.list_item_iconlist, parent, false)
        if (columns > 1) {
            val param = view.layoutParams as GridLayoutManager.LayoutParams
            // With several columns, each row's height is the parent's measured height divided by
            // columns, minus 16.dpToPx(). For example, a 900 px parent and 3 columns give 300 px
            // less that margin. The cast expects the RecyclerView to use a GridLayoutManager.
            param.height = parent.measuredHeight / columns - 16.dpToPx()
            view.layoutParams = param
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // A null array hides that view in every row; both arrays are fixed, so no bind needs to
        // show it again.
        if (icons != null) {
            holder.imageView.setImageResource(icons[position])
        } else {
            holder.imageView.visibility = View.GONE
        }
        if (texts != null) {
            holder.textView.text = texts[position]
        } else {
            holder.textView.visibility = View.GONE
        }
        if (!selectedLayouts.contains(holder.container)) {
            selectedLayouts.add(holder.container)
        }

        holder.container.setOnClickListener { highlightSelected(this, holder, it) }
    }

    private fun highlightSelected(adapter: IconTextAdapter, holder: ItemViewHolder, view: View) {
        for (layout in adapter.selectedLayouts) {
            layout.setBackgroundResource(R.drawable.shape_layout_rounded_corner8)
        }
        holder.container.setBackgroundResource(R.drawable.shape_layout_rounded_corner8_clicked)
    }

    override fun getItemCount(): Int {
        // Icons set the count when present; otherwise texts must be non-null, and when both are
        // given, texts needs at least as many entries as icons.
        return icons?.size ?: texts!!.size
    }

    interface OnItemTouchListener {
        fun onItemTouch(view: View, position: Int, event: MotionEvent)
    }

    inner class ItemViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view), View.OnTouchListener {
        val textView: TextView
        val imageView: ImageView
        val container: ConstraintLayout

        init {
            container = view.findViewById(R.id.list_item_iconlist_container)!!
            textView = view.findViewById(R.id.list_item_iconlist_text)!!
            imageView = view.findViewById(R.id.list_item_iconlist_image)!!
            view.setOnTouchListener(this)
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            touchListener?.onItemTouch(v, adapterPosition, event)
            // Returning false lets the view carry on with its own handling of the event.
            return false
        }
    }
}
