package callavel.quiz.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.appContext
import app.analytics.fromHtmlCompat
import app.analytics.loadImage
import app.util.setVisible
import app.ui.binding.ScrollImageBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment

/**
 * The listener is a concrete QuizFragment rather than an interface.
 */
class StoryAdapter(
    private val options: List<DAQuestionOption>,
    private val listener: QuizFragment,
    private val imageFormat: String = "svg",
    private val storyTextAlignment: String = "center"
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val option = options[position]
        val binding = holder.internalBinding
        with(binding) {
            // A null description becomes "null" here, but the text and its scroll view are hidden
            // below.
            storyText.text = option.description.toString().fromHtmlCompat()
            storyText.setVisible(option.description.isNullOrEmpty().not())
            // Any value other than "center" gives start alignment.
            if (storyTextAlignment == "center")
                binding.storyText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            else binding.storyText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            binding.scrollview.setVisible(!option.description.isNullOrEmpty())

            option.imageId?.let { imageId ->
                if (imageFormat == "svg") {
                    binding.storyImage.loadImage(appContext.getFileStreamPath(imageId))
                } else {
                    binding.storyImage.loadImage(appContext.getFileStreamPath(imageId))
                }
            }

            // The image is hidden when imageId is null or empty. Loading above happens only when
            // it is non-null.
            binding.storyImage.setVisible(!option.imageId.isNullOrEmpty())

            // The click handler is set only when soundId is non-null. The button is shown only
            // when soundId is non-empty.
            option.soundId?.let { soundId->

                binding.storyAudio.setOnClickListener {
                    listener.onSoundFileReady(appContext.getFileStreamPath(soundId))
                }
            }
            binding.storyAudio.setVisible(option.soundId.isNullOrEmpty().not())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = ScrollImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

    override fun getItemCount(): Int = options.size


    inner class StoryViewHolder(val internalBinding: ScrollImageBinding) : RecyclerView.ViewHolder(internalBinding.root) {

    }
}
