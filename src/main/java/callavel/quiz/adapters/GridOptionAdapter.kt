/*
 * Shows a list of question options as photo cards in a RecyclerView grid, with each card's
 * description and an image read from the app's private files, and turns a touch on a card into a
 * drag-and-drop carrying the description as plain text. onCreateViewHolder sets each card's height
 * from the parent's measured height and the column count. onBindViewHolder fills the card, records
 * it in the view maps and installs the touch listener. While a card is held, the listener is told
 * which view is pressed (null on release) and is handed the option's sound file; the card is
 * hidden during the drag and shown again on cancel or release.
 */
package callavel.quiz.adapters

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.util.dpToPx
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import app.ui.binding.PhotoItemBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import java.io.File

/**
 * columns divides the parent height in onCreateViewHolder, dimensionRatio is a ConstraintLayout
 * ratio string for each container, padding becomes the image margins in px, and showCardBackground
 * false removes the container background.
 */
class GridOptionAdapter(
    private val questionOptions: List<DAQuestionOption>,
    private val listener: OptionPressListener,
    private val columns: Int = 1,
    private val dimensionRatio: String = "1:1",
    private val imageFormat: String = "svg",
    private val padding: Int = 8.dpToPx(),
    private val showCardBackground: Boolean = true
) : RecyclerView.Adapter<GridOptionAdapter.GridOptionViewHolder>() {

    /**
     * A holder is added only on its first bind, so the list holds at most one entry per holder the
     * RecyclerView creates; nothing here removes entries.
     */
    private val boundHolders = mutableListOf<GridOptionViewHolder>()

    inner class GridOptionViewHolder(val mBinding: PhotoItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        // Read when the holder is built, before any bind sets maxLines, so a multi-word
        // description can restore the layout's limit on a holder that an earlier one-word bind set
        // to 1.
        val defaultTitleMaxLines = mBinding.title.maxLines
    }

    /**
     * Both maps are keyed by the container view, so rebinding a recycled holder overwrites its
     * entry instead of adding one.
     */
    val layoutPairs = mutableMapOf<View, ViewGroup>()
    // Associa a view ao objeto
    val optionByView = mutableMapOf<ViewGroup, DAQuestionOption>()

    override fun onBindViewHolder(holder: GridOptionViewHolder, position: Int) {
        if (!boundHolders.contains(holder))
            boundHolders.add(holder)

        val option = questionOptions[position]
        val binding = holder.mBinding

        binding.run {
            layoutPairs[container] = root

            optionByView[container] = option

            container.tag = option

            // Altera a proporção do layout
            val containerParams = container.layoutParams
            // The ratio only takes effect when the container sits in a ConstraintLayout; other
            // parents keep their own params.
            if (containerParams is ConstraintLayout.LayoutParams) {
                containerParams.dimensionRatio = dimensionRatio
                container.layoutParams = containerParams
            }

            // Texto
            option.description?.also { text ->
                binding.title.text = text

                // "Banana" is one word and gets one line; "Red apple" splits into two and gets the
                // default limit. A null description leaves the recycled holder's previous title
                // text, limit and visibility.
                if (text.split(" ").size == 1) {
                    binding.title.maxLines = 1
                } else {
                    binding.title.maxLines = holder.defaultTitleMaxLines
                }

                binding.title.setVisible(text.isNotBlank())
            }

            if (!showCardBackground) {
                container.background = null
            }

            // Imagens
            val imageId = option.imageId
            // imageId is used as a file name inside the app's private files directory.
            if (imageId != null) {
                if (imageFormat == "svg") {
                    binding.image.loadImage(getAppContext().getFileStreamPath(imageId))
                } else {
                    binding.image.loadImage(getAppContext().getFileStreamPath(imageId))
                }
                binding.image.setVisible(true)

                val imgParams = (binding.image.layoutParams)

                if (imgParams is ConstraintLayout.LayoutParams) {
                    imgParams.setMargins(padding, padding, padding, padding)
                    binding.image.layoutParams = imgParams
                }
            } else {
                binding.image.setVisible(false)
            }

            // DOWN, CANCEL and UP are consumed by returning true; any other action, such as MOVE,
            // returns false.
            container.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    // Ao tocar
                    MotionEvent.ACTION_DOWN -> {
                        listener.onPressedViewChanged(view)

                        view.performClick()

                        // Som da opção
                        option.soundId?.also {
                            getAppContext().getFileStreamPath(it).also { listener.onSoundRequested(it) }
                        }

                        // Texto que sera movido
                        val item = ClipData.Item(option.description.toString())
                        val dragData = ClipData(
                            option.description.toString(),
                            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                            item
                        )

                        // Metodo de arraste da view
                        val myShadow = View.DragShadowBuilder(view)
                        // Below API 26 the deprecated startDrag is used; in both branches the card
                        // itself is the local state, which drop targets can read from the
                        // DragEvent.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            @Suppress("DEPRECATION")
                            view.startDrag(dragData, myShadow, view, 0)
                        } else {
                            view.startDragAndDrop(dragData, myShadow, view, 0)
                        }

                        // Hidden after the drag starts so only the shadow appears to move; CANCEL
                        // or UP makes it visible again.
                        view.setVisibility(View.INVISIBLE)

                        true
                    }
                    // Ao cancelar o toque
                    MotionEvent.ACTION_CANCEL -> {
                        view.setVisibility(View.VISIBLE)
                        true
                    }
                    // Ao soltar o toque
                    MotionEvent.ACTION_UP -> {
                        listener.onPressedViewChanged(null)
                        view.setVisibility(View.VISIBLE)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return questionOptions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridOptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PhotoItemBinding.inflate(layoutInflater, parent, false)

        val layoutParams = binding.root.layoutParams

        if (layoutParams is GridLayoutManager.LayoutParams) {
            // With a parent measured at 900 px and 3 columns on a density-3 screen, the height is
            // 300 - 48 = 252 px.
            layoutParams.height = (parent.measuredHeight / columns) - 16.dpToPx()

            binding.root.layoutParams = layoutParams
        }

        return GridOptionViewHolder(binding)
    }

    /**
     * onPressedViewChanged receives the card on touch down and null on release; onSoundRequested
     * receives the option's sound file.
     */
    interface OptionPressListener {
        fun onSoundRequested(file: File)
        fun onPressedViewChanged(view: View?)
    }
}
