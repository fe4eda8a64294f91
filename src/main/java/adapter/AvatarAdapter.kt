/*
 * Turns each drawable resource id in avatars into one full-width image row. onCreateViewHolder
 * builds a bare ImageView in code, with no layout file. onBindViewHolder sets the drawable and a
 * click listener that closes over that row's id, so a recycled view reports the id it was last
 * bound to.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of avatar drawables. A tap hands the tapped drawable's resource id to the listener.
 */
class AvatarAdapter(
    private val avatars: ArrayList<Int>,
    private val listener: OnAvatarClickListener
) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    interface OnAvatarClickListener {
        fun onAvatarClick(resId: Int)
    }

    class AvatarViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        /**
         * The row height is 96 density-independent pixels converted to pixels. On a screen with
         * density 2.0 this is 192.0, which toInt below makes 192.
         */
        val size = parent.resources.displayMetrics.density * 96
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return AvatarViewHolder(image)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val resId = avatars[position]
        holder.image.setImageResource(resId)
        holder.image.setOnClickListener { listener.onAvatarClick(resId) }
    }

    override fun getItemCount(): Int = avatars.size
}
