/*
 * Fills a list with count rows inflated from the real category chip layout and never binds them.
 * The placeholders therefore take a chip's size while the categories load. A count of 0 shows
 * nothing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R

/**
 * count empty category chips shown while the categories load.
 */
class CategoryShimmerAdapter(private val count: Int) : RecyclerView.Adapter<CategoryShimmerAdapter.PlaceholderViewHolder>() {

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))

    /**
     * There is nothing to bind: each placeholder stays as the layout inflated it.
     */
    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) = Unit

    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
