/*
 * Runs a drag-and-drop question. Option cards are shown in a swipeable pager and dragged onto
 * image targets laid out in a centred flexbox row. Once the view is created, the first successful
 * question builds the targets from the image titles and the cards from a copy of the options, and
 * then observing stops. Each drop on a target compares the dragged card's key with the target's
 * key, folds the result into one running verdict and rebuilds the pager with the options
 * reshuffled. When the option list is empty, the verdict is applied and the quiz moves on.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.audio.AudioHelper
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import app.resid.ViewIds
import resource.Resource
import app.math.ui.CardTargetAdapter
import app.math.ui.MathOptionPagerAdapter
import app.uri.toFile
import app.util.getAppContext
import java.io.File

class Model57Fragment : BaseMathQuizFragment(), MathOptionPagerAdapter.SoundFileListener, CardTargetAdapter.CardListener {

    private lateinit var targetsAdapter: CardTargetAdapter
    private var optionsList: ArrayList<MathOption>? = null
    /**
     * This starts true and is only ever AND-ed, so one wrong drop makes the whole answer false:
     * drops of true, false, true leave it false.
     */
    private var isAnswerCorrect = true

    /**
     * Files reported by the pager adapter, and the drop feedback sound, all go to openFile.
     */
    override fun onFileReady(file: File) {
        openFile(file)
    }

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val question = result.data
                    if (question != null) {
                        setupQuestion(question)
                        // Observers are removed so a later emission does not rebuild the targets
                        // and cards.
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
        return inflater.inflate(R.layout.fragment_model57, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The question is loaded here, after the view exists, because the setup code finds its
        // views through requireView.
        setupQuizView()
    }

    fun onCardAnswered(isCorrect: Boolean) {
        Log.d("TTTT", "isCorrect = $isCorrect")
        isAnswerCorrect = isAnswerCorrect && isCorrect
        // This shuffles in place the same list object the pager adapter was given, then hands it
        // to a new adapter.
        optionsList!!.setupCards(shuffle = true)
        if (optionsList!!.isEmpty()) {
            // The option is null because only the combined verdict of all drops is applied.
            applyOption(
                value = isAnswerCorrect,
                option = null,
            )
            quizActivity.playNext()
        }
    }

    // Rebuilds the cards pager from the given options
    fun ArrayList<MathOption>.setupCards(shuffle: Boolean = false) {
        // Detaching the old adapter first makes the pager drop its pages before the new adapter is
        // set.
        requireView().findViewById<ViewPager>(ViewIds.cards_pager)!!.adapter = null
        if (shuffle) {
            this.shuffle()
            if (this.isEmpty()) {
                Log.d("TTTT", "isAnswerCorrect = $isAnswerCorrect")
            }
        }
        // The adapter receives the list itself, not a copy, and also serves as the page
        // transformer below.
        val pagerAdapter = MathOptionPagerAdapter(
            context = requireContext(),
            options = this,
            listener = this@Model57Fragment,
        )
        requireView().findViewById<ViewPager>(ViewIds.cards_pager)!!.adapter = pagerAdapter
        // true draws the pages in reverse order. An offscreenPageLimit of 2 keeps two pages built
        // on each side of the current one.
        requireView().findViewById<ViewPager>(ViewIds.cards_pager)!!.setPageTransformer(true, pagerAdapter)
        requireView().findViewById<ViewPager>(ViewIds.cards_pager)!!.offscreenPageLimit = 2
        requireView().findViewById<ViewPager>(ViewIds.cards_pager)!!.overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setupQuestion(question: MathQuestion) {
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.CENTER
        }

        val dividerItemDecoration = FlexboxItemDecoration(context).apply {
            setDrawable(getAppContext().getDrawable(R.drawable.flexbox_divider_h16dp_w12dp))
            // 3 is FlexboxItemDecoration's BOTH, so the divider is drawn in both directions.
            setOrientation(3)
        }

        requireView().findViewById<RecyclerView>(ViewIds.targets_list)!!.addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(ViewIds.targets_list)!!.layoutManager = layoutManager
        // Only image titles become targets, and the adapter gets a DragListener to handle drops on
        // them.
        targetsAdapter = CardTargetAdapter(
            context = requireContext(),
            titles = question.titles.filter { it.type == EnumFile.IMAGE.code },
            listener = this,
            dragListener = DragListener(),
        )
        requireView().findViewById<RecyclerView>(ViewIds.targets_list)!!.adapter = targetsAdapter

        // This is a new list, so shuffling it leaves question.options untouched.
        optionsList = ArrayList(question.options.toList())

        optionsList!!.setupCards()

        question.titles.firstOrNull { it.type == EnumFile.AUDIO.code }?.apply {
            // Only the first audio title is used. If there is no view, the return leaves
            // setupQuestion.
            val button = this@Model57Fragment.view?.findViewById<AppCompatImageButton>(ViewIds.audio_button) ?: return
            button.setOnClickListener {
                AudioHelper.AudioPlayer.play(
                    fragment = this@Model57Fragment,
                    file = getAppContext().getFileStreamPath(fileId),
                )
            }
        }
    }

    inner class DragListener : View.OnDragListener {

        /**
         * Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving
         * the later events of the drag.
         */
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            when (event?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    Log.d("TTTT", "ACTION_DRAG_STARTED ")
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.d("TTTT", "ACTION_DRAG_ENTERED")
                    // The hover background is shown on enter. Exit and end restore the normal one.
                    v?.background = this@Model57Fragment.context?.getDrawable(R.drawable.bg_model22_hover)
                    v?.invalidate()
                }
                DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> {
                    v?.background = this@Model57Fragment.context?.getDrawable(R.drawable.bg_model22)
                    v?.invalidate()
                }
                DragEvent.ACTION_DROP -> {
                    Log.d("TTTT", "ACTION_DROP")
                    onFileReady(Uri.parse("file:///android_asset/sound/feedback_drag_end.mp3").toFile())
                    // The dragged card's key is the text of the first clip item.
                    val key = event!!.clipData.getItemAt(0).text.toString()
                    // The target is looked up by the parent of the view the card was dropped on. A
                    // missing entry renders as the string "null", so it only matches a key with
                    // that same text.
                    val adapter = targetsAdapter
                    // The card is correct when its key matches the one of the target it was dropped on
                    onCardAnswered("${adapter.cardMap[v!!.parent as View]}" == key)
                }
                else -> Unit
            }
            return true
        }
    }

}
