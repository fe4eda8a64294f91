/*
 * Shows paged Video items as cards in a RecyclerView and reports taps through
 * OnVideoClickListener. PagingDataAdapter passes items to onBindViewHolder, which skips null
 * placeholders and lets VideoViewHolder fill the card and attach the click handler.
 */
package br.org.ralretec.edu.presentation.ui.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.analytics.dpToPx
import app.analytics.loadImage
import app.ui.binding.CardItemBinding3
import br.org.ralretec.edu.data.model.Video

class VideoAdapter(
    val listener: OnVideoClickListener
) : PagingDataAdapter<Video,VideoAdapter.VideoViewHolder>(Companion) {
    /**
     * The companion object itself is the diff callback passed to the PagingDataAdapter
     * constructor.
     */
    companion object : DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem.id == newItem.id
        }
    }
    interface OnVideoClickListener {
        fun onVideoClick(video: Video)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = CardItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and binding is skipped
        // for those rows.
        val item = getItem(position) ?: return
        holder.bind(item)
    }
    inner class VideoViewHolder(internalBinding: CardItemBinding3) : RecyclerView.ViewHolder(internalBinding.root) {
        val binding = internalBinding
        fun bind(itemVideo: Video) {
            binding.apply {
                // The card shows the category in titleText, the duration as the subtitle and the
                // title in dateText.
                this.titleText.text = itemVideo.category
                this.subtitleText.text = itemVideo.duration
                avatar.loadImage( image = itemVideo.thumbnail,
                    radius = 10.dpToPx(),
                    cornerType = RoundedCornersTransformation.CornerType.ALL)
                this.dateText.text = itemVideo.title
                // The click listener is replaced on every bind, so a recycled holder reports the
                // Video it currently shows.
                root.setOnClickListener {
                    listener.onVideoClick(itemVideo)
                }
            }
        }
    }
}
