/*
 * Renders a quiz question whose prompt can combine an audio clip, a text panel and an image, with
 * answer options in a two-column grid. onViewCreated starts collecting the view model's question
 * flow. The first successful result that carries data goes to showQuestion, and questionLoaded
 * blocks any later rebuild. showQuestion sends each title, by its type code, to the matching view.
 * It then installs the shuffled option adapter and turns off the activity's music.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2 as QuizOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.ListBinding
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible

class DAQME2x2ImgFragment : BaseQuizFragment<ListBinding>() {
    override var binding: ListBinding? = null

    private var questionLoaded = false

    fun showQuestion(question: DAQuestion) {
        questionLoaded = true
        // Titles are handled in list order, and a type code other than audio, text or image is
        // ignored. A later title of the same type overwrites what an earlier one set, so with two
        // text titles the second description is the one shown.
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.AUDIO.code -> {
                    requireBinding().symbol.apply {
                        setVisible(true)
                        setOnClickListener {
                            playAudio(getAppContext().getFileStreamPath("${title.fileId}"))
                        }
                        // Fires the listener that was just set, so the clip plays as soon as the
                        // question appears and the symbol can replay it on each tap.
                        callOnClick()
                    }
                }
                EnumFile.TEXT.code -> {
                    requireBinding().frameView.setVisible(true)
                    requireBinding().rightTextview1.text = title.description
                    requireBinding().rightTextview1.setVisible(true)
                }
                EnumFile.IMAGE.code -> {
                    // An image title without a fileId leaves rightView untouched.
                    title.fileId?.let {
                        requireBinding().rightView.loadImage(getAppContext().getFileStreamPath(it))
                    }
                }
            }
        }
        // Options are shown in random order
        val optionAdapter = QuizOptionAdapter(question.options!!.shuffled(), this, 2)
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.adapter = optionAdapter
        // The hosting quiz activity's music is switched off only after the titles and options have
        // been laid out.
        quizActivity.setMusicEnabled(false)
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { data ->
                when (data) {
                    is Result.Success -> {
                        if (questionLoaded) return@collectLatest
                        data.data?.let { showQuestion(it) }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> data.throwable.printStackTrace()
                    null -> Unit
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }
}
