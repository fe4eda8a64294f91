/*
 * Renders one quiz question as a single-column list of options with an image, a title and a detail
 * text, up to two audio buttons and a button that opens a description dialog. observeViewModel
 * collects the view model's question flow. On the first successful non-null result it runs
 * parseRules and then showQuestion, which reads the rules map. showQuestion wires each title to a
 * view by its type and position, then starts playback. The first audio can lead into the second
 * through the callback it gives to playTitleAudio. The questionReceived flag is the only state
 * these methods share, and it stops later emissions from rebuilding the screen.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.quiz.StoryDialog
import app.ui.binding.ListScreenBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import callavel.quiz.adapters.QuizOptionAdapter2
import kotlinx.coroutines.flow.collectLatest

class Model32Fragment : BaseQuizFragment<ListScreenBinding>() {

    override var binding: ListScreenBinding? = null

    /**
     * Set by showQuestion and never reset, so once a question is shown every later Success
     * emission is ignored for the life of this fragment instance.
     */
    private var questionReceived = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    fun observeViewModel() {
        launchOnViewLifecycle {
            // Runs on the view lifecycle, and collectLatest cancels a block still running when a
            // new result arrives. A Success with null data is skipped without setting
            // questionReceived, so a later non-null emission can still show the question.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        if (!questionReceived) {
                            val question = result.data ?: return@collectLatest
                            // parseRules runs before showQuestion, which looks up cellHeight and
                            // imageFormat in rules.
                            parseRules(question)
                            showQuestion(question)
                        }
                    }

                    is Result.Loading -> {}

                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                    null -> {}
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionReceived = true
        // When rules hold no cellHeight entry the adapter gets 80. The question's options must be
        // non-null here, since the adapter is built from them with !!.
        val cellHeight = rules["cellHeight"]?.toInt() ?: 80

        // Inicializa o adapter com a altura da célula configurada e os items da questão
        val adapter = QuizOptionAdapter2(question.options!!.toMutableList(), this, question.options!!.size, cellHeight)
        // A span count of 1 makes the grid a single column, one option per row.
        requireBinding().recyclerList.layoutManager = GridLayoutManager(requireContext(), 1)
        requireBinding().recyclerList.adapter = adapter

        // Iteração sobre os títulos (título, subtítulo, imagem, botões de áudio, etc.)
        question.titles?.forEach { item ->
            when (item.typeId) {
                // Audio titles map by position: 0 goes to the first button, whose playback
                // callback can click the second button, and 5 goes to the second button, which
                // only plays its own file. Other positions are ignored, and each button is shown
                // only when fileId is non-empty.
                EnumFile.AUDIO.code -> {
                    when (item.position) {
                        0 -> {
                            requireBinding().buttonListFirst.setVisible(!item.fileId.isNullOrEmpty())
                            requireBinding().buttonListFirst.setOnClickListener { view ->
                                openQuestionFileWithCallback(item, view)
                            }
                        }

                        5 -> {
                            requireBinding().buttonListSecond.setVisible(!item.fileId.isNullOrEmpty())
                            requireBinding().buttonListSecond.setOnClickListener { view ->
                                openQuestionFile(item, view)
                            }
                        }
                    }
                }

                EnumFile.IMAGE.code -> {
                    // The image is read from the app's internal file named by fileId; a null or
                    // empty fileId leaves the image view untouched.
                    if (!item.fileId.isNullOrEmpty()) {
                        val format = rules["imageFormat"]
                        if (format == "png")
                            requireBinding().imageList.loadImage(
                                getAppContext().getFileStreamPath(item.fileId.toString())
                            )
                        else
                            requireBinding().imageList.loadImage(
                                getAppContext().getFileStreamPath(item.fileId.toString())
                            )
                        requireBinding().imageList.setVisible(true)
                    }
                }

                // Text titles map by position: 2 fills the title, 3 reveals a button that opens
                // the description in a dialog, and 4 fills the details. Each view is shown only
                // when its description is non-empty, and other positions are ignored.
                EnumFile.TEXT.code -> {
                    when (item.position) {
                        2 -> {
                            requireBinding().textListTitle.setText(item.description.toString().fromHtmlCompat())
                            requireBinding().textListTitle.setVisible(!item.description.isNullOrEmpty())
                        }

                        3 -> {
                            requireBinding().buttonListThird.setVisible(!item.description.isNullOrEmpty())
                            requireBinding().buttonListThird.setOnClickListener { view ->
                                showDescriptionDialog(item, adapter, view)
                            }
                        }

                        4 -> {
                            requireBinding().textListDetails.setText(
                                item.description?.fromHtmlCompat() ?: ""
                            )
                            requireBinding().textListDetails.setVisible(!item.description.isNullOrEmpty())
                        }
                    }
                }
            }
        }

        // With autoplay the first audio button is clicked, and its callback may then click the
        // second. Without autoplay a visible second button is clicked, and with neither, music is
        // turned off. Example: with autoplay off and only a position 5 audio title, the second
        // clip plays directly.
        if (isAutoplay)
            requireBinding().buttonListFirst.callOnClick()
        else if (requireBinding().buttonListSecond.visibility == View.VISIBLE) {
            requireBinding().buttonListSecond.callOnClick()
        } else
            quizActivity.setMusicEnabled(false)
    }

    private fun openQuestionFileWithCallback(
        questionTitle: DAQuestionTitle,
        view: View
    ) {
        playTitleAudio(
            getAppContext().getFileStreamPath(questionTitle.fileId.toString())
        ) {
            // Only a visible second button is clicked, so nothing follows the first clip when the
            // question has no position 5 audio.
            if (requireBinding().buttonListSecond.visibility == View.VISIBLE) {
                requireBinding().buttonListSecond.callOnClick()
            }
        }

    }

    private fun openQuestionFile(
        questionTitle: DAQuestionTitle,
        view: View
    ) {
        playAudio(
            getAppContext().getFileStreamPath(questionTitle.fileId.toString())
        )
    }

    private fun showDescriptionDialog(
        questionTitle: DAQuestionTitle,
        adapter: QuizOptionAdapter2,
        view: View
    ) {
        // A null description opens no dialog, but the adapter's selection is cleared either way.
        val dialog = questionTitle.description?.let {
            StoryDialog(it, this)
        }
        dialog?.show(parentFragmentManager, "")

        adapter.clearSelection()
    }

}
