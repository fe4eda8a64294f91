/*
 * Loads a question by id and pages through its options full screen. A ViewPager2 shows the pages
 * through StoryAdapter, with next, previous and close buttons. The question's rules string is
 * parsed into a map, and its imageFormat entry, lowercased and defaulting to "svg", is passed to
 * the adapter with the listener. A page-change callback enables each arrow only when a move that
 * way exists. The click handlers repeat that bound check.
 */
package app.digital.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.audio.VideoControls
import resource.Resource
import app.ixbevik.DigitalQuizViewModel
import app.quiz.adapter.StoryAdapter
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale

internal class StoryQuestionDialog(private val questionId: String = "", private val listener: VideoControls? = null) :
    BaseDialogFragment() {

    private val viewModel: DigitalQuizViewModel by lazy {
        getViewModel<DigitalQuizViewModel>()
    }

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
        // The result reaches handleState through questionState, which onViewCreated observes with
        // the view's lifecycle.
        viewModel.getQuestionById(questionId)
        return inflater.inflate(R.layout.dialog_story, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opaque white background
        view.setBackgroundColor(android.graphics.Color.WHITE)

        observeState()
    }

    private fun handleState(state: Resource<DAQuestion>) {
        when (state) {
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                state.data?.let {
                    showQuestion(it)
                }
            }
            is Resource.Failure -> {
                state.exception.printStackTrace()
                requireView().findViewById<AppCompatImageView>(R.id.closeButton)!!.setOnClickListener {
                    onCloseClick(it)
                }
            }
        }
    }

    private fun showQuestion(question: DAQuestion) {
        // The close button is wired before anything else, so it still works when a missing
        // listener makes this method return early.
        requireView().findViewById<AppCompatImageView>(R.id.closeButton)!!.setOnClickListener {
            onCloseClick(it)
        }

        // Parse rules
        val rules = mutableMapOf<String, String?>()
        // Same parsing as the audio dialog: "imageFormat=PNG;x=1" gives imageFormat→PNG, which the
        // adapter receives as "png". Segments with an empty key or value are skipped.
        question.rules?.split(";")?.forEach {
            val key = it.split("=").first()
            val value = it.split("=").last()

            if (key.isNotEmpty() && value.isNotEmpty())
                rules[key] = value
        }

        // A null listener returns from showQuestion here, leaving no adapter and no arrow
        // handlers. A null options list throws.
        val adapter = StoryAdapter(
            question.options!!,
            listener ?: return,
            rules["imageFormat"]?.lowercase(Locale.getDefault()) ?: "svg"
        )
        requireView().findViewById<ViewPager2>(R.id.viewPager)!!.adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.viewPager)!!
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // With three pages, page 0 enables only next, page 2 enables only previous,
                    // and page 1 enables both. With one page, both stay disabled.
                    requireView().findViewById<AppCompatImageView>(R.id.nextButton)!!.isEnabled =
                        position < adapter.itemCount - 1
                    requireView().findViewById<AppCompatImageView>(R.id.previousButton)!!.isEnabled =
                        position > 0
                }
            })

        requireView().findViewById<AppCompatImageView>(R.id.nextButton)!!.setOnClickListener {
            onNextClick(
                adapter, it
            )
        }
        requireView().findViewById<AppCompatImageView>(R.id.previousButton)!!
            .setOnClickListener { onPreviousClick(it) }
    }

    private fun onPreviousClick(view: View) {
        // The bound check keeps a click from scrolling before the first page. The move is
        // smooth-scrolled.
        if (requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem > 0) {
            requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(
                requireView().findViewById<ViewPager2>(
                    R.id.viewPager
                )!!.currentItem - 1, true
            )
        }
    }

    private fun onNextClick(adapter: StoryAdapter, view: View) {
        // Stops at the last page: with three items, a click on page 2 does nothing.
        if (requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem < adapter.itemCount - 1) {
            requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(
                requireView().findViewById<ViewPager2>(
                    R.id.viewPager
                )!!.currentItem + 1, true
            )
        }
    }

    private fun onCloseClick(view: View) {
        // Dismiss dialog
        dismiss()
    }

    private fun observeState() {
        // handleState therefore only sees updates while the view is alive.
        viewModel.questionState.observe(viewLifecycleOwner) { handleState(it) }
    }
}
