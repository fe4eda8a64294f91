/*
 * Shows quiz options as story pages, each with optional HTML text, a scrollable image and a sound
 * button that calls the fragment's playAudio. Each view's visibility is set on every bind from
 * whether its field is null or empty, so recycled holders don't keep the previous option's state.
 * topTextViewAlignment "center" centers the text; any other value aligns it to start.
 */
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

class StoryAdapter(
    private val options: List<DAQuestionOption>,
    private val listener: QuizFragment,
    private val imageFormat: String = "svg",
    private val topTextViewAlignment: String = "center"
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val option = options[position]
        val binding = holder.internalBinding
        with(binding) {
            // A null description becomes the text "null" through toString, but the text and its
            // scroll view are hidden in that case.
            topTextView.text = option.description.toString().fromHtmlCompat()
            topTextView.setVisible(option.description.isNullOrEmpty().not())
            if (topTextViewAlignment == "center")
                binding.topTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            else binding.topTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            // The scroll container's visibility follows the description, not the image.
            binding.mainScrollView.setVisible(!option.description.isNullOrEmpty())

            // The image is loaded from the app's private files directory by id; its visibility is
            // decided separately below, so an empty id stays hidden.
            option.imageId?.let { imageId ->
                if (imageFormat == "svg") {
                    binding.scrollImageView.loadImage(appContext.getFileStreamPath(imageId))
                } else {
                    binding.scrollImageView.loadImage(appContext.getFileStreamPath(imageId))
                }
            }

            binding.scrollImageView.setVisible(!option.imageId.isNullOrEmpty())

            // The click listener is only set when soundId is present; a recycled holder keeps its
            // old listener, but the button is hidden whenever soundId is null or empty.
            option.soundId?.let { soundId->

                binding.topImageView.setOnClickListener {
                    listener.playAudio(appContext.getFileStreamPath(soundId))
                }
            }
            binding.topImageView.setVisible(option.soundId.isNullOrEmpty().not())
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
