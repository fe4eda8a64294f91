/*
 * Shows pages of Video items in a RecyclerView and reports row taps to the listener given at
 * construction. Paging diffs items by id to match rows and by equality to decide on a rebind. Each
 * row shows a rounded thumbnail and two texts, and its click listener is reset on every bind.
 */
package br.org.ralretec.edu.presentation.ui.storiesInVideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.util.dpToPx
import app.analytics.loadImage
import app.ui.binding.ItemRowBinding
import br.org.ralretec.edu.data.model.Video

class VideosAdapter(
    val listener: OnVideoClickListener,
) : PagingDataAdapter<Video, VideosAdapter.VideoViewHolder>(VideoDiffCallback) {
    /**
     * Same id means the same row; equal contents mean the row needs no rebind.
     */
    companion object VideoDiffCallback : DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean  = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem == newItem
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // getItem gives null for placeholders, and such a row keeps whatever it last showed.
        val video = getItem(position) ?: return

        holder.bindVideo(video)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemBinding = ItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(itemBinding)
    }


    /**
     * Inner, so rows can reach the adapter's listener.
     */
    inner class VideoViewHolder(
        val internalBinding: ItemRowBinding,
    ): RecyclerView.ViewHolder(internalBinding.root) {
        fun bindVideo(itemVideo: Video) {
            internalBinding.apply {
                iconImage.loadImage(itemVideo.thumbnail, radius = dpToPx(10), cornerType = RoundedCornersTransformation.CornerType.ALL)
                subtitleText.text = itemVideo.title
                // The title goes into subtitleText and the duration into titleText.
                titleText.text = itemVideo.duration
                // Set on each bind so a recycled row reports the video it currently shows.
                root.setOnClickListener { listener.onVideoClick(itemVideo) }
            }
        }
    }

    interface OnVideoClickListener {
        fun onVideoClick(video: Video)
    }
}
