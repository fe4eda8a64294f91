/*
 * Shows quiz options as tiles that carry text, an image from the app's private files, or, for
 * audio options, a placeholder icon with the option number, and starts a plain-text drag of the
 * description when a tile is touched. pressedView blocks a second touch while one tile is held;
 * ACTION_UP or setPressedView clears it. Every bound text view reports size changes to one shared
 * listener, which lowers a shared textSize to the smallest size seen and pins the other tiles to
 * it, so all labels end up the same size. Sound files go straight to the fragment's playAudio.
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
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.util.dpToPx
import app.util.getAppContext
import app.analytics.loadImage
import app.util.setVisible
import app.ui.binding.ImageItemBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

class QuizOptionAdapter(
        private val options: List<DAQuestionOption>,
        private val listener: QuizFragment,
        private val columns: Int = 1,
        private val dimensionRatio: String = "1:1"
) :
        RecyclerView.Adapter<QuizOptionAdapter.QuizOptionViewHolder>() {

    /**
     * While non-null, any ACTION_DOWN is consumed without starting a drag; only ACTION_UP or
     * setPressedView resets it.
     */
    private var pressedView: Any? = null
    private val layoutPairs = mutableMapOf<View, ViewGroup>()
    /**
     * Starts far above any real text size so the first reported size replaces it; it only ever
     * decreases.
     */
    private var textSize = 10000f
    private var boundHolders = mutableListOf<QuizOptionViewHolder>()

    // Iguala o tamanho do texto de todas as opções ao menor tamanho encontrado
    private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {
        // Inside apply, textSize is the other tile's own size. Example: a view reports 18 px while
        // another tile is at 24 px; the shared value becomes min(10000, 18, 24) = 18 and that tile
        // is pinned to 18. The reporting view and tiles already at its size are skipped.
        override fun onTextSizeChanged(view: SizeAwareTextView?, size: Float) {
            boundHolders.forEach {
                it.mBinding.textView.apply {
                    if (this != view && textSize != view?.textSize) {
                        if (size < this@QuizOptionAdapter.textSize) this@QuizOptionAdapter.textSize = size
                        if (textSize < this@QuizOptionAdapter.textSize) {
                            this@QuizOptionAdapter.textSize = textSize
                        }

                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, the same unit as textSize; toInt
                        // truncates, so 17.6 becomes 17.
                        setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(this@QuizOptionAdapter.textSize.toInt()), 0)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: QuizOptionViewHolder, position: Int) {
        if (!boundHolders.contains(holder))
            boundHolders.add(holder)

        val option = options[position]
        val binding = holder.mBinding

        // Every holder shares this one listener, so any tile's resize can shrink all the others.
        binding.textView.setOnTextSizeChangedListener(textSizeListener)

        holder.mBinding.also {
            layoutPairs[it.container] = it.root

            // Altera a proporção do layout
            if(dimensionRatio != "1:1"){
                val layoutParams = binding.container.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.dimensionRatio = dimensionRatio
                    binding.container.layoutParams = layoutParams
                }
            }

            // Togle das visibilidades se for texto ou img
            it.textView.setVisible(false)
            it.textView.tag = "ImageView"
            it.imageView.setVisible(false)
            it.imageView.tag = "TextView"

            // Texto
            option.description?.also { text ->
                binding.textView.setVisible(true)
                binding.textView.text = option.description

                // One-word text gets a single line; longer text gets the limit read from the
                // layout.
                if(text.split(" ").size == 1){
                    binding.textView.maxLines =1
                } else {
                    binding.textView.maxLines = holder.defaultMaxLines
                }

                binding.container.tag = text
            }

            // Audio
            if (option.soundId != null) {
                binding.imageView.setVisible(true)
                binding.imageView.loadImage(R.drawable.ic_do_not_disturb_alt)
                binding.textView.text = (position + 1).toString()
            }
            // Imagens
            option.imageId?.also { image ->
                binding.imageView.setVisible(true)
                binding.imageView.loadImage(getAppContext().getFileStreamPath(image))
            }

            holder.mBinding.container.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    // Ao tocar
                    MotionEvent.ACTION_DOWN -> {
                        // Verificação de multi touch
                        if (pressedView != null) return@setOnTouchListener true
                        // Set before the drag starts so a second finger landing on another tile is
                        // rejected at once.
                        pressedView = view

                        // Som da opção
                        option.soundId?.also { getAppContext().getFileStreamPath(it).also { listener.playAudio(it) } }

                        // Texto que sera movido
                        val item = ClipData.Item(option.description.toString())
                        val dragData = ClipData(
                                option.description.toString(),
                                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                                item
                        )

                        // Metodo de arraste da view
                        val myShadow = View.DragShadowBuilder(view)
                        // Below API 26 the deprecated startDrag is used; the tile itself is passed
                        // as the drag's local state.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            @Suppress("DEPRECATION")
                            view.startDrag(dragData, myShadow, view, 0)
                        } else {
                            view.startDragAndDrop(dragData, myShadow, view, 0)
                        }
                        true
                    }
                    // Ao soltar o toque
                    MotionEvent.ACTION_UP -> {
                        pressedView = null
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * Lets the owner reset the multi-touch guard; passing null lets the next ACTION_DOWN start a
     * drag.
     */
    fun setPressedView(view: Any?) {
        pressedView = view
    }

    inner class QuizOptionViewHolder(val mBinding: ImageItemBinding) :
            RecyclerView.ViewHolder(mBinding.root) {
        // Line limit from the layout, read before any bind changes it.
        val defaultMaxLines = mBinding.textView.maxLines
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizOptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ImageItemBinding.inflate(layoutInflater, parent, false)

        val itemHeight = binding.root.height
        val itemWidth = parent.measuredHeight / columns
        val padding = 16.dpToPx()

        val layoutParams = binding.root.layoutParams
        binding.root.layoutParams = layoutParams

        return QuizOptionViewHolder(binding)
    }
}
