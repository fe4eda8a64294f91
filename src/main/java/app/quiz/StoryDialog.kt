/*
 * Full-screen dialog that requests one quiz question by questionId from the view model and shows
 * its options as pages in a ViewPager2. Collecting the question flow drives setup: a failure
 * closes the dialog, and a success builds a StoryAdapter whose image format comes from the
 * question's rules. The arrow icons move between pages and are enabled according to the selected
 * page, and tapping the image closes the dialog.
 */
package app.quiz

import app.analytics.launchOnViewLifecycle
import app.presentation.viewmodel.Result
import app.ui.digitalquiz.DigitalQuizViewModel
import callavel.quiz.adapters.StoryAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment
import app.ui.binding.ImageCardBinding
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoryDialog(
    private val questionId: String = "",
    private val listener: QuizFragment? = null
) : DialogFragment() {

    private val viewModel: DigitalQuizViewModel by viewModel()
    /**
     * Set in onCreateView and read with !! afterwards, so it must not be touched before the view
     * exists.
     */
    private var binding: ImageCardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme resource
        setStyle(STYLE_NORMAL, 2132017182)
        // A recreated dialog has lost its question and its screen's listener, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requested before the view is built; the answer arrives through currentQuestionFlow,
        // which is collected from onViewCreated.
        viewModel.getQuestionById(questionId)
        binding = ImageCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        observeViewModel()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onNextClick(adapter: StoryAdapter, view: View) {
        val vp = binding!!.included.pager
        // Stops at the last page: with 3 items, index 2 stays put.
        if (vp.currentItem < adapter.itemCount - 1) {
            vp.setCurrentItem(vp.currentItem + 1, true)
        }
    }

    private fun onPreviousClick(view: View) {
        val vp = binding!!.included.pager
        // Stops at the first page, so index 0 never goes negative.
        if (vp.currentItem > 0) {
            vp.setCurrentItem(vp.currentItem - 1, true)
        }
    }

    private fun observeViewModel() {
        launchOnViewLifecycle {
            viewModel.currentQuestionFlow.collect { resource ->
                when (resource) {
                    is Result.Failure -> {
                        resource.throwable.printStackTrace()
                        dismiss()
                    }
                    is Result.Loading -> {}
                    is Result.Success -> {
                        // A Success with null data leaves the dialog unchanged.
                        resource.data?.let { setupQuestion(it) }
                    }
                    null -> {}
                }
            }
        }
    }

    private fun setupQuestion(question: DAQuestion) {
        // Tapping the image dismisses the dialog.
        binding!!.image.setOnClickListener { onBackClick(it) }
        // Rules are "key=value" pairs separated by ';'
        val parameters = mutableMapOf<String, String>()
        for (rule in question.rules.split(";")) {
            // "imageFormat=PNG" gives key imageFormat and value PNG, and "a=b=c" gives key a and
            // value c. A rule without '=' stores its text as both key and value, and an empty rule
            // is skipped.
            val key = rule.split("=").firstOrNull()
            val value = rule.split("=").lastOrNull()
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                parameters[key] = value
            }
        }

        // With no listener, the return ends setup here and the pager gets no adapter. The format
        // is lowercased, so PNG becomes png, and it defaults to svg.
        val storyAdapter = StoryAdapter(
            options = question.options!!,
            listener = listener ?: return,
            imageFormat = parameters["imageFormat"]?.lowercase(Locale.getDefault()) ?: "svg"
        )

        with(binding!!.included) {
            pager.adapter = storyAdapter

            // Runs on each page change, so the arrow states follow the current page. With a single
            // item, both arrows are disabled.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    binding!!.included.iconRight.isEnabled = position < storyAdapter.itemCount - 1
                    binding!!.included.iconLeft.isEnabled = position > 0
                }
            })

            iconRight.setOnClickListener { onNextClick(storyAdapter, it) }
            iconLeft.setOnClickListener { onPreviousClick(it) }
        }
    }

}
