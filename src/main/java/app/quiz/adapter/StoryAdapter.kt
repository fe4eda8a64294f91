/*
 * Binds each DAQuestionOption to a story page with its description as HTML text, an image and an
 * audio button. Each of these views is hidden when the matching field is null or empty, and that
 * visibility is set on every bind so recycled pages never keep an earlier option's content on
 * screen. Tapping the audio button resolves soundId to a file in the app's private files directory
 * and hands it to VideoControls.onSoundFile.
 */
package app.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.VideoControls
import app.util.fromHtml
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import android.widget.ImageView
import android.widget.TextView

class StoryAdapter(
    private val options: List<DAQuestionOption>,
    private val listener: VideoControls,
    private val imageFormat: String = "svg"
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {
    inner class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * getFileStreamPath resolves the stored audio name against the app's private files directory.
     */
    private fun onAudioClick(audio: String, view: View){
        listener.onSoundFile(getAppContext().getFileStreamPath(audio))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_vp_model23, parent, false)
        return StoryViewHolder(view)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val option = options[position]

        // A null description becomes the text "null" here, but the next lines hide both the text
        // and its scroll container in that case.
        holder.itemView.findViewById<TextView>(R.id.storyText)!!.text = "${option.description}".fromHtml()
        holder.itemView.findViewById<TextView>(R.id.storyText)!!.setVisible(!option.description.isNullOrEmpty())
        holder.itemView.findViewById<View>(R.id.scrollview)!!.setVisible(!option.description.isNullOrEmpty())

        option.imageId?.let{
            if (imageFormat == "svg") {
                holder.itemView.findViewById<ImageView>(R.id.storyImage)!!.loadImage(getAppContext().getFileStreamPath(it))
            }
            else {
                holder.itemView.findViewById<ImageView>(R.id.storyImage)!!.loadImage(getAppContext().getFileStreamPath(it))

            }
        }
        // Set outside the let so a recycled page hides its old image when imageId is null or
        // empty.
        holder.itemView.findViewById<ImageView>(R.id.storyImage)!!.setVisible(!option.imageId.isNullOrEmpty())


        // When soundId is null, a listener from an earlier bind stays attached, but the button is
        // hidden just below.
        option.soundId?.let { audio ->
            holder.itemView.findViewById<View>(R.id.storyAudio)!!.setOnClickListener{ view ->
                onAudioClick(audio, view)
            }
        }
        holder.itemView.findViewById<View>(R.id.storyAudio)!!.setVisible(!option.soundId.isNullOrEmpty())

    }
}
