/*
 * Shows one math question: its title audio button, text and image, then a row of square boxes, one
 * for each option, and a seek bar whose positions are option indices. Binding starts when the view
 * model's question state first succeeds with a question. The observer is then dropped, so the
 * views are built only once. bindQuestion fills the title views and wires the seek bar. It then
 * hands the options to addOptionLayouts, which asks createOptionLayout for one box per option and
 * chains the boxes start to end inside the container.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.audio.AudioHelper
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.resid.ViewIds
import resource.Resource
import app.util.fromHtml
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext

/**
 * Shows the question's titles above a row (horizontal chain) of square option boxes, one per option, with
 * a seek bar that has one position per option.
 */
class Model56Fragment : BaseMathQuizFragment() {

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val question = result.data
                    // A success without data keeps the observer in place, so a later emission can
                    // still bind the question.
                    if (question != null) {
                        bindQuestion(question)
                        // Removing the observers after binding keeps a later emission from adding
                        // a second row of option boxes to the same container.
                        questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                    }
                }
                is Resource.Loading -> Unit
                is Resource.Failure -> {
                    result.exception.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_model56, container, false)
    }

    fun bindQuestion(question: MathQuestion) {

        // Titles are matched by type code, and any other type is skipped. All titles of one type
        // write to the same view, so the last such title decides its content and visibility.
        question.titles.forEach { title ->
            val type = title.type
            when {
                type == EnumFile.AUDIO.code -> {
                    val button = requireView().findViewById<AppCompatImageButton>(ViewIds.audio_button)!!.apply {
                        setOnClickListener {
                            // The file is looked up at click time in the app's private files
                            // directory by the title's fileId.
                            AudioHelper.AudioPlayer.play(
                                fragment = this@Model56Fragment,
                                file = getAppContext().getFileStreamPath(title.fileId),
                            )
                        }
                    }
                    button.setVisible(!title.fileId.isNullOrBlank())
                }
                type == EnumFile.TEXT.code -> {
                    requireView().findViewById<AppCompatTextView>(ViewIds.title_text)!!.apply {
                        // A null description becomes the text "null" here, but the next line then
                        // hides the view.
                        text = title.description.toString().fromHtml()
                    }
                    requireView().findViewById<View>(ViewIds.title_text)!!.setVisible(!title.description.isNullOrBlank())
                }
                type == EnumFile.IMAGE.code -> {
                    val image = requireView().findViewById<ImageView>(ViewIds.title_image)!!
                    image.loadImage(getAppContext().getFileStreamPath(title.fileId))
                    image.setVisible(!title.fileId.isNullOrBlank())
                }
            }
        }

        // There is one position per option. With 4 options max is 3, so progress runs 0..3 and
        // each value is a valid index into question.options.
        requireView().findViewById<AppCompatSeekBar>(ViewIds.options_seek_bar)!!.max = question.options.size - 1
        // The seek bar's position chooses the option of the same index, handed on as the other
        // models hand theirs: on each move the kid makes, and when the kid lets go of the thumb (so
        // the first position can be chosen too).
        requireView().findViewById<AppCompatSeekBar>(ViewIds.options_seek_bar)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser keeps progress changes made in code from selecting an option.
                if (fromUser) onOptionSelected(question.options[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = onOptionSelected(question.options[seekBar.progress])
        })
        // The cast fails if the view is not a ViewGroup. createOptionLayout also casts it to
        // ConstraintLayout.
        val imagesLayout = requireView().findViewById<View>(ViewIds.images_layout) as ViewGroup
        addOptionLayouts(question.options, imagesLayout)

        // This is called last, after every question view is bound.
        quizActivity.setProgressVisible(false)
    }

    // Builds the box of one option, holding its image and/or its description
    fun createOptionLayout(option: MathOption, container: ViewGroup): ConstraintLayout {
        // A width and height of 0 mean match-constraint, so the box's size comes from the
        // constraints and the 1:1 ratio set in addOptionLayouts.
        val layout = ConstraintLayout(requireContext())
        layout.id = View.generateViewId()
        layout.layoutParams = ConstraintLayout.LayoutParams(0, 0)

        val cs = ConstraintSet()
        cs.clone(container as ConstraintLayout)
        cs.constrainWidth(layout.id, 0)
        cs.constrainHeight(layout.id, 0)
        cs.applyTo(layout)

        // The image is added before the text, so when both exist the image is child 0, which the
        // text block relies on.
        if (!option.imageId.isNullOrBlank()) {
            val imageView = AppCompatImageView(requireContext())
            imageView.id = View.generateViewId()
            imageView.layoutParams = ConstraintLayout.LayoutParams(0, 0)

            val scs = ConstraintSet()
            scs.clone(layout)
            scs.constrainHeight(imageView.id, 0)
            scs.constrainWidth(imageView.id, 0)
            scs.applyTo(layout)

            (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Chain style and weight only matter once a text view is chained below the image.
                // On its own, the image is pinned to all four sides of the box and fills it.
                verticalChainStyle = 2
                verticalWeight = 2.0f
                startToStart = layout.id
                endToEnd = layout.id
                topToTop = layout.id
                bottomToBottom = layout.id
                imageView.layoutParams = this
            }

            
                // The image file comes from the app's private files directory, found by the
                // option's imageId.
                imageView.loadImage(getAppContext().getFileStreamPath(option.imageId),
            )
            layout.addView(imageView)
        }

        if (!option.description.isNullOrBlank()) {
            val textView = AppCompatTextView(requireContext())
            textView.id = View.generateViewId()
            textView.layoutParams = ConstraintLayout.LayoutParams(0, 0)

            val scs = ConstraintSet()
            scs.clone(layout)
            scs.constrainHeight(textView.id, 0)
            scs.constrainWidth(textView.id, 0)
            scs.applyTo(layout)

            (textView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                verticalChainStyle = 2
                verticalWeight = 1.0f
                startToStart = layout.id
                endToEnd = layout.id
                bottomToBottom = layout.id
                if (layout.childCount > 0) {
                    // An image is already in the box: anchor it and the text to each other
                    val imageView = layout.getChildAt(0)
                    (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.let { imageParams ->
                        imageParams.bottomToTop = textView.id
                        // -1 clears the bottom-to-bottom link, so the image's bottom now ends at
                        // the text's top and the two form a vertical chain.
                        imageParams.bottomToBottom = -1
                        imageView.layoutParams = imageParams
                    }
                    topToBottom = imageView.id
                } else {
                    // Without an image, the text spans the whole height of the box.
                    topToTop = layout.id
                }
                textView.layoutParams = this
            }

            textView.text = option.description.toString().fromHtml()
            textView.gravity = Gravity.CENTER
            layout.addView(textView)
        }

        return layout
    }

    fun addOptionLayouts(
        options: List<MathOption>,
        container: ViewGroup,
    ) {
        // A detached fragment has no context, and then no boxes are added.
        context ?: return

        val optionLayouts = ArrayList<ConstraintLayout>()

        // Options are chained start to end in list order.
        options.forEachIndexed { _, option ->
            val layout = createOptionLayout(option, container)
            // The box is recorded before the lookup below, so indexOf finds it at its own position
            // and index minus one is the previous box (-1 for the first, giving the container).
            optionLayouts.add(layout)
            container.addView(layout)

            // Each box is linked to the previous one, the first one to the container
            val upperView: ViewGroup = optionLayouts.getOrNull(optionLayouts.indexOf(layout) - 1)
                ?: container

            (layout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The box is square, so its height follows the width the chain gives it.
                dimensionRatio = "1:1"
                horizontalChainStyle = 1
                horizontalWeight = 1.0f

                // Trace for options A, B and C: A starts at the container's start. B starts at A's
                // end, and A's end moves to B's start. C does the same with B, and only C keeps
                // its end on the container's end.
                if (optionLayouts.first() == layout) {
                    startToStart = upperView.id
                } else {
                    startToEnd = upperView.id
                    (upperView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // The previous box is relinked to this one. Only the last box keeps the
                        // container id in endToEnd.
                        endToStart = layout.id
                        endToEnd = -1
                    }
                }

                // Every new box is set to end at the container. The next iteration removes that
                // link from this box once another box follows it.
                endToEnd = container.id
                // Top and bottom are both tied to the container, so the row sits centred
                // vertically.
                topToTop = container.id
                bottomToBottom = container.id
                layout.layoutParams = this
            }
        }
    }

}
