/*
 * Shows a list of videos in a RecyclerView, followed by one optional shimmer footer row. Item
 * count and view type both depend on videos.size: the row at that position is the footer, built as
 * a ShimmerViewHolder. Each earlier row is bound from its Video and reports taps to the listener.
 */
package app.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.resid.ViewIds
import app.util.RoundedCorners
import app.util.ViewUtils
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Video

class VideoAdapter(var videos: List<Video>, val listener: OnVideoClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The footer is a shimmer placeholder item shown after the last video
    private var footerVisible = true

    interface OnVideoClickListener {
        fun onVideoClick(video: Video)
    }

    /**
     * With three videos and the footer shown, this returns 4, and position 3 becomes the footer.
     */
    override fun getItemCount() = videos.size + if (footerVisible) 1 else 0

    override fun getItemViewType(position: Int) = if (position == videos.size) 1 else 0

    /**
     * Notifies the removal at videos.size before clearing the flag, and the guard keeps repeated
     * calls from sending a second removal.
     */
    fun hideFooter() {
        if (footerVisible) {
            notifyItemRemoved(videos.size)
            footerVisible = false
        }
    }

    /**
     * Mirrors hideFooter: it inserts the footer row at videos.size only when the footer is not
     * already shown.
     */
    fun showFooter() {
        if (!footerVisible) {
            notifyItemInserted(videos.size)
            footerVisible = true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders carry no data to bind, and returning here keeps videos[position] from
        // reading one past the end of the list.
        if (holder !is VideoViewHolder)
            return
        val video = videos[position]
        with(holder.itemView) {
            findViewById<AppCompatTextView>(ViewIds.category_tv)!!.text = video.category
            findViewById<AppCompatTextView>(ViewIds.duration_tv)!!.text = video.duration
            with(findViewById<AppCompatImageView>(ViewIds.thumb_iv)!!) {
                ViewUtils.loadImage(this, video.thumbnail, cornerRadius = ViewUtils.dpToPx(10), corners = RoundedCorners.ALL)
            }
            findViewById<AppCompatTextView>(ViewIds.title_tv)!!.text = video.title
            this.setOnClickListener { listener.onVideoClick(video) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false))
            else -> ShimmerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_shimmer, parent, false))
        }
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object
}
