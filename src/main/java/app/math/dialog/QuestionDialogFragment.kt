/*
 * Shows one math question full-screen. The view model is asked to load the question by id when the
 * view is built, and its question state is observed once the view exists. A successful result
 * shows the close button and the question's first image, then hides the progress bar. A failure
 * hides the progress bar and offers the close button. Pressing close dismisses the dialog.
 */
package app.math.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.audio.AudioHelper
import app.garderel.QuizMathViewModel
import android.widget.ImageView
import app.resid.ViewIds
import resource.Resource
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import org.koin.androidx.viewmodel.ext.android.getViewModel

class QuestionDialogFragment(private val questionId: String = "", private val listener: AudioHelper? = null):DialogFragment() {
    /**
     * Resolved through Koin on first access, which happens in onCreateView, so the view model is
     * not looked up before the fragment is attached.
     */
    private val viewModel by lazy { getViewModel<QuizMathViewModel>() }

    private lateinit var shake: Animator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the full-screen theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // A recreated dialog has lost its question and its screen's listener, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Loading starts before the layout exists; the result is picked up later by the observer
        // registered in onViewCreated.
        viewModel.loadQuestionById(questionId)

        return inflater.inflate(R.layout.fragment_model50, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is available by onStart, so the content is stretched to fill the
        // screen here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        shake = AnimatorInflater.loadAnimator(getAppContext(), R.animator.shake)
        shake.setTarget(requireView().findViewById<View>(ViewIds.progress_bar))

        view.setBackgroundColor(Color.WHITE)

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // requireView calls in the handlers run only while a view exists.
        observeState()
    }

    private fun showQuestion(question: MathQuestion) {
        val btClose = requireView().findViewById<View>(ViewIds.btClose)!!
        btClose.setVisible(true)

        requireView().findViewById<AppCompatImageView>(ViewIds.btClose)!!.setOnClickListener(::onCloseClicked)

        // Only the first title whose type equals the image code is loaded, from the app's private
        // file named by its fileId; with no such title the image view is left unchanged. For
        // titles [text, image A, image B], only A is shown.
        question.titles.find { it.type == EnumFile.IMAGE.code }?.let {
            
                requireView().findViewById<ImageView>(ViewIds.ivImage)!!.loadImage(getAppContext().getFileStreamPath(it.fileId)
            )
        }

        val progressBar = requireView().findViewById<View>(ViewIds.progress_bar)!!
        progressBar.setVisible(false)
    }

    /**
     * Public and taking a View so it can be passed as a click listener reference; the clicked view
     * is ignored.
     */
    fun onCloseClicked(view: View) {
        this.dismiss()
    }

    private fun onStateChanged(state: Resource<*>?) {
        when(state) {
            is Resource.Success -> {
                (state.data as MathQuestion?)?.let {
                    showQuestion(it)
                }
            }

            is Resource.Loading -> {}
            is Resource.Failure -> {
                // Failures are printed, the progress bar is hidden and the close button is shown.
                state.exception.printStackTrace()
                requireView().findViewById<View>(ViewIds.progress_bar)!!.setVisible(false)
                requireView().findViewById<View>(ViewIds.btClose)!!.setVisible(true)
                requireView().findViewById<View>(ViewIds.btClose)!!.setOnClickListener(::onCloseClicked)
            }

            else -> {}
        }
    }

    private fun observeState() {
        viewModel.questionState.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
    }
}
