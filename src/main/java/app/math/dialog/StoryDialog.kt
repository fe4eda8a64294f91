/*
 * Shows a full-screen dialog that loads one math question by its id and pages through the
 * question's options in a ViewPager2, with next and previous image buttons. The id goes to the
 * QuizMathViewModel in onCreateView, and the view model's questionState, observed from
 * onViewCreated, drives handleState. A successful result builds a StoryAdapter and wires the
 * buttons, while a failure closes the dialog. A page-change callback keeps the buttons' enabled
 * state in step with the selected page.
 */
package app.math.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.audio.AudioHelper
import app.garderel.QuizMathViewModel
import app.math.ui.StoryAdapter
import app.resid.ViewIds
import resource.Resource
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class StoryDialog(

    private val questionId: String = "",
    private val listener: AudioHelper? = null

) : BaseDialogFragment() {

    /**
     * The view model is supplied by Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<QuizMathViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // A recreated dialog has lost its question and its screen's listener, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Loading starts before the view exists, but the result is only read once observeViewModel
        // subscribes in onViewCreated.
        viewModel.loadQuestionById(questionId)

        return inflater.inflate(R.layout.dialog_story, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once the dialog's window exists, so that it fills the
        // screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner stops updates when the dialog's view is
        // destroyed.
        viewModel.questionState.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(resource: Resource<MathQuestion?>) {
        when (resource) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // A success with null data leaves the dialog open with an empty pager.
                resource.data?.let { showQuestion(it) }
            }
            is Resource.Failure -> {
                resource.exception.printStackTrace()
                dismiss()
            }
        }
    }

    private fun showQuestion(question: MathQuestion) {
        view!!.findViewById<AppCompatImageView>(ViewIds.closeButton)!!.setOnClickListener {
            onCloseClick(it)
        }
        val options = question.options!!
        val rulesMap = buildRulesMap(question)
        // The rule named "imageFormat" picks the format passed to the adapter, so a value of "PNG"
        // becomes "png", and a missing rule or null value falls back to "svg".
        val imageFormat = rulesMap["imageFormat"]?.lowercase(Locale.getDefault()) ?: "svg"

        // With no listener the method returns here, so the pager gets no adapter and the next and
        // previous buttons get no click handlers, though the close button is already wired.
        val adapter = StoryAdapter(options, listener ?: return, imageFormat)

        val viewPager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)!!
        viewPager.adapter = adapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // With 4 options, reaching page 3 disables next and reaching page 0 disables
                // previous.
                view!!.findViewById<AppCompatImageView>(ViewIds.nextButton)!!.isEnabled =
                    position < adapter.itemCount - 1

                view!!.findViewById<AppCompatImageView>(ViewIds.previousButton)!!.isEnabled =
                    position > 0
            }
        })

        // Botão "Próximo"
        view!!.findViewById<AppCompatImageView>(ViewIds.nextButton)!!.setOnClickListener {
            // The bound check repeats the callback's rule, so a click on the last page does
            // nothing.
            if (viewPager.currentItem < adapter.itemCount - 1) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
        }

        // Botão "Anterior"
        view!!.findViewById<AppCompatImageView>(ViewIds.previousButton)!!.setOnClickListener {
            if (viewPager.currentItem > 0) {
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            }
        }
    }

    private fun buildRulesMap(question: MathQuestion): Map<String, String?> {
        return question.rules.map {
            // Each rule becomes a name-to-value pair, and when names repeat, toMap keeps the last
            // value.
            it.name!! to it.value
        }.toMap()
    }

    /**
     * Closing the dialog is the only action of the close button.
     */
    private fun onCloseClick(v: View?) {
        dismiss()
    }
}
