/*
 * Shows each question option in a list as text, an image or a speaker icon, chosen by the option's
 * type code. Selection state is held by the listener, not by the adapter. A tap toggles the
 * option, notifies the listener, and then asks the listener for the current selection to restyle
 * the item as selected or unselected.
 */
package app.question

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.getAppContext
import app.util.getDrawableByName
import app.analytics.loadImage
import app.util.setVisible
import app.ui.binding.ImageTextBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.QuestionOption

class QuestionOptionAdapter2(
    private val options: List<QuestionOption>,
    private val listener: OptionListener,
) : RecyclerView.Adapter<QuestionOptionAdapter2.OptionViewHolder>() {

    /**
     * The implementer owns which options are selected. The click handler reads getSelectedOptions
     * only after toggleOption, so the returned list must already reflect the toggle.
     */
    interface OptionListener {
        fun onSelectionChanged(option: QuestionOption)
        fun toggleOption(option: QuestionOption)
        fun getSelectedOptions(): List<QuestionOption>
    }

    class OptionViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        with(holder.binding) {
            when (option.type?.code) {
                "TEXT" -> {
                    imageView.setVisible(false)
                    titleText.setVisible(true)
                    titleText.text = option.description

                    // Uma única palavra fica em uma só linha
                    val wordList = option.description.split(" ")
                    // Splits on single spaces, so "Sim" counts as 1 word and gets one line, while
                    // "Não sei" counts as 2 and may wrap. An empty description also yields one
                    // element.
                    val wordCount = wordList.size
                    if (wordCount == 1) titleText.maxLines = 1
                    else titleText.maxLines = Int.MAX_VALUE
                }
                "IMAGE" -> {
                    titleText.setVisible(false)
                    imageView.setVisible(true)
                    // Loads a drawable looked up by the option image's name. The `!!` throws if an
                    // IMAGE option has no image.
                    imageView.loadImage(getAppContext().getDrawableByName(option.image!!.name))
                }
                "SOUND" -> {
                    titleText.setVisible(false)
                    imageView.setVisible(true)
                    // SOUND options show only a fixed speaker icon, and nothing here plays audio.
                    imageView.loadImage(R.drawable.ic_speaker_black)
                }

            }
            // The lambda captures the option bound to this holder, so a tap acts on that option.
            holder.binding.root.setOnClickListener { view ->

                listener.toggleOption(option)
                listener.onSelectionChanged(option)

                // Atualizar cor de fundo da opção conforme a seleção
                if (listener.getSelectedOptions().contains(option)) {
                    holder.binding.layout.setBackgroundResource(R.drawable.circle_background_dark)
                    holder.binding.titleText.setTextColor(Color.WHITE)

                } else {

                    holder.binding.layout.setBackgroundResource(R.drawable.circle_background)
                    holder.binding.titleText.setTextColor(
                        getAppContext().resources.getColor(
                            R.color.gray60
                        )
                    )

                }
            }
        }
    }

    /**
     * The count comes from the list passed at construction.
     */
    override fun getItemCount() = options.size
}
