/*
 * Shows a quiz question as a title, details text, an optional image and a two-column grid of
 * options. onViewCreated collects viewModel.questionFlow on the view lifecycle. The first Success
 * with a question goes to showQuestion, which fills the views from the question's titles, builds
 * the adapter and turns music off through quizActivity. Failures only print the stack trace.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2 as QuizOptionAdapter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.ListScreenBinding
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible

class DAQME2x2TextFragment : BaseQuizFragment<ListScreenBinding>() {

    override var binding: ListScreenBinding? = null
    /**
     * Guards showQuestion so the screen is filled at most once per fragment instance.
     */
    private var questionLoaded = false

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
        setupViewModels()
    }

    private fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        if (!questionLoaded) result.data?.let { showQuestion(it) }
                    }
                    is Result.Loading -> {
                    }
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                    null -> Unit
                }
            }
        }
    }

    private fun showQuestion(question: DAQuestion) {
        questionLoaded = true

        // Titles of any other type are skipped, and a null titles list shows no header content.
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.TEXT.code -> {
                    // Position 0 goes to the title view and every other text goes to the details
                    // view, so when there are several such texts the last one processed wins.
                    if (title.position == 0) {
                        requireBinding().textListTitle.text = Html.fromHtml(title.description)
                        requireBinding().textListTitle.setVisible(true)
                    } else {
                        requireBinding().textListDetails.text = Html.fromHtml(title.description)
                        requireBinding().textListDetails.setVisible(true)
                    }
                }

                EnumFile.IMAGE.code -> {
                    // An image title without a fileId is skipped; the id is resolved as a file
                    // name in the app's private files directory.
                    title.fileId?.let { fileId ->
                        requireBinding().imageList.loadImage(getAppContext().getFileStreamPath(fileId))
                        requireBinding().imageList.setVisible(true)
                    }
                }
            }
        }

        // Setup adapter
        val adapter = QuizOptionAdapter(question.options!!.toMutableList(), this, 2)
        // The forced options!! above throws when the question has no options.
        requireBinding().recyclerList.layoutManager = GridLayoutManager(requireContext(), 2) // 2 columns
        requireBinding().recyclerList.adapter = adapter

        quizActivity.setMusicEnabled(false)
    }
}
