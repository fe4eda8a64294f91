/*
 * Fills a list with a fixed number of placeholder rows, each showing a ShimmerLayout. Every row's
 * ShimmerLayout is registered in one ShimmerGroup owned by the adapter, so all placeholders share
 * a single group for the adapter's lifetime.
 */
package ui.planets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.org.ralretec.edu.R

import xyz.peridy.shimmerlayout.ShimmerGroup

import xyz.peridy.shimmerlayout.ShimmerLayout

class LoadingAdapter(private val itemCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once per adapter and shared by all holders it creates.
     */
    private val shimmerGroup: ShimmerGroup = ShimmerGroup()

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_axis_planets_loading, parent, false)
        
        return LoadingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns LoadingViewHolder.
        holder as LoadingViewHolder

        holder.shimmer.visibility = View.VISIBLE
    }

    /**
     * Declared inner so it can reach the outer adapter's shimmerGroup.
     */
    inner class LoadingViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val shimmer: ShimmerLayout = itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout)!!
            .apply {
                setShimmerGroup(shimmerGroup)
            }

    }
}
