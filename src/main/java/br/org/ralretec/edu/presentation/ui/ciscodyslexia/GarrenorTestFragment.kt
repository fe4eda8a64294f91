/*
 * Runs one screen of a multiple-choice test where the answer is picked by sliding a seek bar whose
 * 0–100 range is split evenly among the options. The fragment asks an activity-scoped view model
 * for the question at its navigation position. It draws each option as a stacked text label and
 * snaps the bar to the nearest option stop, highlighting that label and remembering its option.
 * Pressing next saves the question and option pair and opens this same destination at the next
 * position, and a failed question load ends the test. A text-to-speech handler reads the title
 * aloud, and its state shows or hides the speak button.
 */
package br.org.ralretec.edu.presentation.ui.ciscodyslexia

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import app.util.findNavControllerOrNull
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.logError
import app.analytics.navigateSafely
import app.analytics.playTapSound
import app.analytics.setVisible
import garrenor.fragment.CloseGarrenorTestFragment
import garrenor.fragment.GarrenorTestFragmentArgs
import app.garrenor.ui.GarrenorViewModel
import app.presentation.viewmodel.Result
import app.state.ScreenState
import app.state.StateHandler
import app.support.AnalyticsFragment
import app.ui.binding.SeekBarBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.garrenor.GarrenorOption
import br.org.ralretec.edu.data.model.garrenor.GarrenorQuestion
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.abs

class GarrenorTestFragment : AnalyticsFragment() {
    override val screenName: String = "garrenor_test_screen"
    /**
     * Scoped to the activity, so every question screen in the test shares this view model and its
     * flows.
     */
    val viewModel: GarrenorViewModel by activityViewModel()
    val args by navArgs<GarrenorTestFragmentArgs>()
    val position by lazy { args.position }
    /**
     * Read once, on first access, from the current value of the options flow. If that value is not
     * a success at that moment, this stays null for the life of the fragment.
     */
    val options: List<GarrenorOption>? by lazy {
        (viewModel.optionsFlow.value as? Result.Success)?.data
    }
    /**
     * Snap stops on the 0–100 bar, one per option and in the same order as options and
     * optionViews, so an index into one list is an index into the others.
     */
    val positions = arrayListOf<Float>()
    val optionViews = arrayListOf<AppCompatTextView>()

    private var binding: SeekBarBinding? = null
    private lateinit var textToSpeech: StateHandler

    private var currentQuestion: GarrenorQuestion? = null
    private var selectedOption: GarrenorOption? = null
    private var confirmDialog: CloseGarrenorTestFragment? = null

    /**
     * Throws if used before onCreateView or after onDestroyView clears binding.
     */
    private val requireBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        textToSpeech = get()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SeekBarBinding.inflate(inflater, container, false)
        // The callback is tied to the view lifecycle, so it is removed with the view; until then a
        // back press opens the exit dialog instead of leaving the screen.
        setupBackPress()
        return requireBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadViewModel()
        setupClickListeners()
        collectTtsStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.stop()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Dismissed here so the dialog is not left showing over a paused screen.
        confirmDialog?.dismiss()
        textToSpeech.start()
    }


    private fun loadViewModel() {
        // The collector starts before getQuestion is called below, so the result for the requested
        // question is observed.
        this.launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Loading, null -> return@collectLatest
                    is Result.Failure -> {
                        // A failure is treated as the end of the test. With a loaded kid, the
                        // result screen opens for that kid's id; otherwise the stack pops back
                        // past the intro screen.
                        val kid = (viewModel.kidFlow.value as? Result.Success)?.data
                        if (kid != null) {
                            findNavControllerOrNull()?.navigateSafely(
                                R.id.action_garrenorTestFragment_to_resultGarrenorTestFragment,
                                bundleOf("kidId" to kid.id)
                            )
                        } else {
                            findNavController().popBackStack(R.id.cisDysIntroFragment, true)
                        }
                    }

                    is Result.Success -> {
                        result.data?.let {
                            logError(it.toString())
                            setCurrentQuestion(it)
                            showQuestion(it)
                        }
                    }
                }
            }
        }
        // Position comes from the navigation arguments and grows by one with each next press.
        viewModel.getQuestion(position)
    }

    private fun setupClickListeners() {
        // Stays disabled until the bar is first moved, so next cannot be pressed before an option
        // is highlighted.
        requireBinding.primaryButton.isEnabled = false
        requireBinding.actionButton.setOnClickListener { onExitClicked(it) }
        requireBinding.primaryButton.setOnClickListener { onNextClicked(it) }
    }

    private fun setupBackPress() {
        this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun onNextClicked(view: View?) {
        // Detached first so no further progress callbacks change the selection while this screen
        // is left.
        requireBinding.seekBar.setOnSeekBarChangeListener(null)
        // Nothing is saved unless a question was shown and an option was picked.
        currentQuestion?.let { question ->
            selectedOption?.let { option ->
                viewModel.saveAnswer(question, option)
            }
        }
        getAppContext().playTapSound()
        // Navigates to this same screen with position + 1, which gives a fresh fragment for the
        // next question.
        findNavController().navigate(
            R.id.action_garrenorTestFragment_self,
            Bundle().apply { putInt("position", position.plus(1)) }
        )
    }

    private fun onExitClicked(view: View) {
        showExitDialog()
    }


    private fun collectTtsStatus() {
        this.launchOnViewLifecycle {
            // The close button works as the speak button here: it is shown when the handler
            // reports Empty and hidden on Success.
            textToSpeech.observeState().collectLatest { state ->
                when (state) {
                    is ScreenState.Empty -> requireBinding.closeButton.setVisible(true)
                    is ScreenState.Success -> requireBinding.closeButton.setVisible(false)
                    else -> Unit
                }
            }
        }
    }

    private fun showQuestion(question: GarrenorQuestion) {
        requireBinding.titleText.text = question.title.fromHtmlCompat()
        requireBinding.titleText.setVisible(true)
        // Tapping it reads the question title aloud through the text-to-speech handler.
        requireBinding.closeButton.setOnClickListener {
            speakQuestion(question, it)
        }

        // Cleared together so a redraw never keeps labels or stops from an earlier call.
        requireBinding.layoutTop.removeAllViews()
        optionViews.clear()
        positions.clear()

        this.options?.forEachIndexed { index, option ->
            val view = AppCompatTextView(requireContext())
            view.id = View.generateViewId()
            view.text = option.title
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            view.setTypeface(null, Typeface.BOLD)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
            optionViews.add(view)
            requireBinding.layoutTop.addView(view)

            // The labels form a vertical chain with weight 1 each. The first spans the whole
            // parent, and each later one hangs from the previous label's bottom while that label
            // is re-anchored to the new one's top.
            val params = if (index == 0) {
                // Primeira view - ocupa até o bottom do layout
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    matchConstraintDefaultHeight = 1
                    verticalWeight = 1f
                    startToStart = requireBinding.layoutTop.id
                    endToEnd = requireBinding.layoutTop.id
                    topToTop = requireBinding.layoutTop.id
                    bottomToBottom = requireBinding.layoutTop.id
                }
            } else {
                // Demais views - ajustar top/bottom para pegar todo espaço disponível
                val prevView = requireBinding.layoutTop.getChildAt(index - 1)

                (prevView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // Remove bottom da view anterior e ancora no topo da atual
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    // Needs the generated id set above, which is why ids are assigned before the
                    // params are built.
                    bottomToTop = view.id
                }

                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    matchConstraintDefaultHeight = 1
                    verticalWeight = 1f
                    startToStart = requireBinding.layoutTop.id
                    endToEnd = requireBinding.layoutTop.id
                    topToBottom = prevView.id
                    bottomToBottom = requireBinding.layoutTop.id
                }
            }

            view.layoutParams = params
        }

        // Stops are evenly spaced. With 3 options the step is 50 and the positions are 0, 50 and
        // 100; with 4 they are 0, 33.33, 66.67 and 100.
        val step = 100F / ((this.options?.size ?: 0) - 1)
        var last = 0F
        positions.add(0F)
        repeat(this.options?.size ?: 0) { index ->
            if (index != 0) {
                last = last.plus(step)
                positions.add(last)
            }
        }

        setupSeekBar()
    }

    private fun speakQuestion(question: GarrenorQuestion, it: View) {
        textToSpeech.showMessage(question.title)
    }

    fun setCurrentQuestion(question: GarrenorQuestion) {
        currentQuestion = question
    }

    fun setSelectedOption(option: GarrenorOption?) {
        selectedOption = option
    }

    /**
     * Returns the stop closest to input, comparing truncated stop values; ties go to the later
     * stop because of <=. With stops 0, 50 and 100, input 30 gives 50 and input 25 also gives 50.
     * It returns -100 only when positions is empty.
     */
    private fun findNearestValue(input: Int): Float {
        var distance = 100
        var nearest = -100F

        positions.forEach {
            val newDistance = abs(it.toInt() - input)
            if (newDistance <= distance) {
                distance = newDistance
                nearest = it
            }
        }
        return nearest
    }

    fun setupSeekBar() {
        requireBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                requireBinding.primaryButton.isEnabled = true
                val value = findNearestValue(seekBar.progress)
                val valueIndex = positions.indexOf(value)
                // Setting progress to the stop fires this callback again, but the stop is then its
                // own nearest value. For example, stop 33.33 is set as 33, and 33 maps back to
                // 33.33, so the second pass settles on the same index.
                seekBar.progress = value.toInt()

                // Resets every label to black before marking only the chosen one blue.
                optionViews.forEach { it.setTextColor(ContextCompat.getColor(it.context, R.color.black)) }
                optionViews[valueIndex].setTextColor(ContextCompat.getColor(optionViews[valueIndex].context, R.color.blue))

                // Records the option that shares the stop's index; this is the option that next
                // saves.
                setSelectedOption(options?.get(valueIndex))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Toast.makeText(requireContext(), "onStopTrackingTouch", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showExitDialog() {
        // A new dialog is built each time. Its close action clears the shared view model state
        // before popping back past the intro screen.
        confirmDialog = CloseGarrenorTestFragment(
            closeAction = {
                viewModel.resetViewModel()
                findNavController().popBackStack(R.id.cisDysIntroFragment, true)
            }
        )
        confirmDialog?.show(parentFragmentManager, null)
    }
}
