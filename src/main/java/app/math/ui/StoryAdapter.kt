/*
 * Shows each MathOption as a story page with HTML text inside a scroll view, an optional image and
 * an optional audio button. Views are looked up by id on every bind rather than kept in the view
 * holder. Tapping the audio button resolves the option's sound id to a file in the app's private
 * files and passes it to AudioHelper for playback.
 */
package app.math.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioHelper
import app.resid.ViewIds
import app.util.fromHtml
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption

class StoryAdapter(
    private val options: List<MathOption>,
    private val listener: AudioHelper,
    private val imageFormat: String = "svg",
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    inner class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun playSound(audio: String, view: View) {
        /**
         * Sound ids name files in the app's private files directory.
         */
        listener.playAudio(getAppContext().getFileStreamPath(audio))
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val option = options[position]
        holder.itemView.apply {

            // The layout must contain every id looked up here, or the non-null assertions throw.
            // The text and its scroll view are hidden together when the description is null or
            // empty.
            findViewById<AppCompatTextView>(ViewIds.storyText)!!.text = option.description.toString().fromHtml()
            findViewById<AppCompatTextView>(ViewIds.storyText)!!.setVisible(!option.description.isNullOrEmpty())
            findViewById<ScrollView>(ViewIds.scrollview)!!.setVisible(!option.description.isNullOrEmpty())
            // The image is loaded only when imageId is non-null, and shown only when it is also
            // non-empty.
            option.imageId?.let {
                if(imageFormat == "svg"){
                    findViewById<AppCompatImageView>(ViewIds.storyImage)!!.loadImage(
                        image = getAppContext().getFileStreamPath(it),
                    )
                } else{
                    findViewById<AppCompatImageView>(ViewIds.storyImage)!!.loadImage(
                        image = getAppContext().getFileStreamPath(it),
                    )
                }

            }
            findViewById<AppCompatImageView>(ViewIds.storyImage)!!.setVisible(!option.imageId.isNullOrEmpty())
            // With a null soundId the click listener is not replaced on a recycled view, but the
            // button is hidden below.
            option.soundId?.let {
                findViewById<AppCompatImageView>(ViewIds.storyAudio)!!.setOnClickListener { view ->
                    playSound(it, view)
                }
            }
            // The button stays visible only for a non-empty soundId, so an empty id gets a
            // listener but no visible button.
            findViewById<AppCompatImageView>(ViewIds.storyAudio)!!
                .setVisible(!option.soundId.isNullOrEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vp_model23, parent, false)
        return StoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }
}
