/*
 * Builds a drag-and-drop ordering question: options appear in a grid whose column count comes from
 * the option count and the nRows rule, and a tray holds one numbered slot per option. The first
 * successful question emission parses the rules and builds both areas once. The shared drag
 * listener moves option views between the grid and the slots, using the adapter's layoutPairs to
 * send an option back to its grid container. After every drop, checkAnswers enables the answer
 * button when all slots are filled and sets isAnswered only when each slot holds the option
 * matching its index.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.GridOptionAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.RecyclerListBinding
import app.support.createDragListener
import app.support.moveViewTo
import app.analytics.addWordViews
import app.analytics.fromHtmlCompat
import app.util.isDescendantOf
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model29Fragment : BaseQuizFragment<RecyclerListBinding>(), GridOptionAdapter.OptionPressListener {
    override var binding : RecyclerListBinding? = null

    /**
     * Tray slots in layout order; a slot's index here is the option position it must hold for a
     * correct answer.
     */
    private val groups = mutableListOf<ViewGroup>()

    /**
     * Last view the adapter reported as pressed; the drag handler falls back to it when the
     * event's local state is not a View, and the !! there throws if this is also null.
     */
    var pressedView : View? = null
        private set
    private lateinit var rvAdapter: GridOptionAdapter
    /**
     * Set before any view is built, so later Success emissions are ignored and the grid and slots
     * are built only once.
     */
    private var questionBound = false

    private var ratio = "7:5"

    private val dragListener = createDragListener {
        locationHandler = { v ->
            // The dragged view comes from the drag event, falling back to the last pressed view
            val draggedView = event.localState as? View ?: pressedView!!

            val originParent = draggedView.parent as ViewGroup

            when (v) {
                // A drop on the grid moves an option back to its own container from layoutPairs,
                // but only when it currently sits in a tray slot.
                requireBinding().recyclerView -> {
                    if (requireBinding().trayLayout.children.contains(originParent)) {
                        val childOriginParent = rvAdapter.layoutPairs[draggedView]

                        if (childOriginParent != null) {
                            draggedView.moveViewTo(childOriginParent)
                        }
                    }
                }

                is ConstraintLayout -> {
                    val view = v as ViewGroup

                    // When the drag started outside the grid, the target's first child is moved to
                    // the dragged view's former parent.
                    if (view.childCount > 0) {
                        if (!originParent.isDescendantOf(
                                requireBinding().recyclerView
                            )
                        ) {
                            //Send the existing item to the origin
                            view.children.first().moveViewTo(originParent)
                        }
                    }

                    draggedView.moveViewTo(view)

                    //Move other view to the list
                    if (originParent.isDescendantOf(requireBinding().recyclerView) && view.childCount > 2) {
                        val otherView = view.children.first { item -> item != draggedView && item != view.getChildAt(0) }
                        view.removeView(otherView)
                        otherView.moveViewTo(rvAdapter.layoutPairs[otherView] ?: requireBinding().recyclerView)
                    }
                }
            }

            checkAnswers()
        }
    }

    override fun onPressedViewChanged(view: View?) {
        this.pressedView = view
    }

    override fun onSoundRequested(file: File) {
        playAudio(file)
    }

    fun showQuestion(question: DAQuestion) {
        questionBound = true

        question.titles?.forEach { title ->
            if (EnumFile.TEXT.code == title.typeId) {
                requireBinding().trayText.run {
                    text = title.description.toString().fromHtmlCompat()
                    setVisible(true)
                }
            }
        }

        // nRows defaults to 2, and parseRules must run before this call. With 5 options over 2
        // rows, ceil(2.5) gives 3 columns, which is the grid's span count.
        val rows = rules["nRows"]?.toInt() ?: 2
        val options = question.options!!
        val columns = ceil(options.size / rows.toFloat()).toInt()
        rvAdapter = GridOptionAdapter(options.toList(), this, rows, ratio, rules["imageFormat"] ?: "svg")

        requireBinding().recyclerView.run {
            layoutManager = GridLayoutManager(
                requireContext(),
                columns
            )

            setOnDragListener(dragListener)
            adapter =
                rvAdapter
        }

        // Builds a space-separated list of one 1-based number per option, for example "1 2 3 " for
        // three options.
        val words = StringBuilder()
        options.forEachIndexed { index, _ ->words.append("${index + 1} ")}

        addWordViews(
            requireContext(),
            words.toString(),
            requireBinding().trayLayout,
            ratio
        )

        // Each ViewGroup child is added to groups in layout order, every child accepts drops, and
        // a text view at index 0 is tinted light gray.
        requireBinding().trayLayout.forEach { v ->
            (v as? ViewGroup)?.let { groups.add(it) }
            v.isEnabled = true
            v.setOnDragListener(dragListener)

            (v as? ViewGroup)?.getChildAt(0)?.let {
                it as? AppCompatTextView
            }?.setTextColor(Color.parseColor("#E0E0E0"))
        }

        quizActivity.setMusicEnabled(false)
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { viewState ->
                when (viewState) {
                    is Result.Success -> {

                        if (questionBound) return@collectLatest
                        viewState.data?.let {
                            parseRules(it)
                            showQuestion(it)
                        }
                    }

                    is Result.Loading -> { }
                    is Result.Failure -> viewState.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    /**
     * The button needs only a second child in every slot. isAnswered also needs slot i to hold
     * position i, so slots holding positions 1 and 0 enable the button but leave isAnswered false.
     */
    fun checkAnswers() {
        var allCorrect = true
        var sequentialAnswer = true

        groups.forEachIndexed { index, group ->
            if (group.childCount < 2) {
                allCorrect = false
                sequentialAnswer = false
            } else {
                val selected = rvAdapter.optionByView[group.getChildAt(1)]

                if (index != selected?.position) {
                    allCorrect = false
                }
            }
        }

        quizActivity.setAnswerEnabled(sequentialAnswer)
        viewModel.isAnswered = allCorrect
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }
}
