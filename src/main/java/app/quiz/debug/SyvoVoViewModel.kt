/*
 * Loads a kid, lists that kid's school-year questions by axis, and saves a quiz answered up to
 * each axis's selected question. loadKid calls loadQuestions with the kid's school year, which
 * fills questionsState; the UI edits each entry's selectedQuestionId, and saveQuiz reads those
 * selections back. All work runs in viewModelScope, and results reach observers only through the
 * three state flows.
 */
package app.quiz.debug

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.KidUseCases
import app.auth.QuizUseCases
import app.dao.QuizRemoteSource
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Axis
import br.org.ralretec.edu.data.model.Kid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar
import kotlinx.coroutines.launch

class SyvoVoViewModel(
    val quizUseCase: QuizUseCases,
    val kidUseCase: KidUseCases,
    val questionDao: QuizRemoteSource
) : ViewModel() {

    /**
     * Holds a default Kid() until loadKid succeeds, and again after a failed lookup.
     */
    val kidState = MutableStateFlow(Kid())
    val kidFlow = kidState.asStateFlow()

    /**
     * Empty until loadQuestions finishes; saving before then records no answers.
     */
    val questionsState = MutableStateFlow(emptyList<DebugQuestionAxisState>())
    val questionsFlow = questionsState.asStateFlow()

    /**
     * Set true only at the end of saveQuiz and never reset.
     */
    val savingState = MutableStateFlow(false)
    val savingFlow = savingState.asStateFlow()

    fun loadKid(id: String) {
        viewModelScope.launch {
            val result = quizUseCase.getKid(id)
            if(result is Result.Success) {
                kidState.value = result.data
                loadQuestions(result.data.schoolYear)
            } else {
                kidState.value = Kid()
            }
        }
    }

    fun loadQuestions(schoolYear: Int) {
        viewModelScope.launch {
            val axes = listOf(
                Axis("ES", "Consciência Fonológica"),
                Axis("EA", "Sistema de escrita alfabética"),
                Axis("LC", "Leitura e Compreensão de texto")
            )

            // One entry per axis that has questions, in the order of axes, each starting with its
            // first question selected.
            questionsState.value = axes.mapNotNull { axis ->
                val questions = questionDao.getQuestions(schoolYear = schoolYear, axis = axis.code)
                if(questions.isEmpty()) return@mapNotNull null
                DebugQuestionAxisState(
                    axis = axis,
                    questions = questions,
                    selectedQuestionId = mutableStateOf(questions[0].id)
                )
            }
        }
    }

    fun saveQuiz(kid: Kid) {
        viewModelScope.launch {
            //create quiz
            val createResult = quizUseCase.createQuiz(kid)
            // A failed create saves nothing and leaves savingState false.
            if(createResult !is Result.Success) return@launch
            val quiz = createResult.data
            val date = Calendar.getInstance()
            questionsState.value.forEach { axisState ->
                var orderResult: Int? = null
                // save a correct answer per question order until the selected question is reached
                axisState.questions.forEachIndexed { index, question ->
                    val nextQuestionOrder = axisState.questions.getOrNull(index + 1)
                    // Saves the first question of each new order unless the next question is the
                    // selected one. E.g. orders 1,1,2 with ids a,b,c and c selected: a is saved, b
                    // repeats order 1, c is saved and ends the axis.
                    if(orderResult != question.order && nextQuestionOrder?.id != axisState.selectedQuestionId.value) {
                        orderResult = question.order
                        // Adds index seconds to the running calendar, so saved answers get
                        // increasing timestamps; Calendar rolls overflow into the minute.
                        date.set(Calendar.SECOND, date[Calendar.SECOND] + index)
                        quizUseCase.saveAnswer(
                            id = kid.id,
                            isCorrect = true,
                            question = question,
                            quiz = quiz,
                            option = null,
                            index = 129,
                            answer = axisState.axis.code,
                            date = date.time
                        )
                        if(question.id == axisState.selectedQuestionId.value) {
                            // Returns from the outer per-axis lambda, skipping the rest of this
                            // axis.
                            return@forEach
                        }
                    }
                }
            }
            kidUseCase.saveAptitude(kidId = kid.id, isAvailableToTikTok = true)
            quizUseCase.processQuiz(quiz.id)
            kidUseCase.syncQuizzes()
            savingState.value = true
        }
    }
}
