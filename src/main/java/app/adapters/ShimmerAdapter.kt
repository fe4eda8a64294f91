/*
 * Fills a list with count rows inflated from the video shimmer layout and never binds them, as
 * placeholders while the first page loads. A count of 0 shows nothing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R

/**
 * count placeholder rows shown while a list's first page loads.
 */
class ShimmerAdapter(private val count: Int) : RecyclerView.Adapter<ShimmerAdapter.ShimmerViewHolder>() {

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShimmerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_shimmer, parent, false))

    override fun onBindViewHolder(holder: ShimmerViewHolder, position: Int) = Unit

    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
