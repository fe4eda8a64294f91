/*
 * Wraps QuizRepository calls for the quiz flow. Most calls become Result values: an exception is
 * logged, printed and returned as Result.Failure instead of being thrown. createQuiz creates a
 * quiz and then reads it back by the returned id. processQuiz and saveAnswer pass straight
 * through, so their exceptions reach the caller.
 */
package app.auth

import app.analytics.logThrowable
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.util.Date
import repository.QuizRepository

class QuizUseCases(private val quizRepository: QuizRepository) {

    suspend fun createQuiz(kid: Kid, domain: EnumDomain = EnumDomain.PORTUGUESE): Result<Quiz> =
        try {
            val id = quizRepository.createQuiz(kid, domain)
            // If the read-back returns null after a successful create, the result is a Failure
            // with a generic Throwable rather than an exception.
            quizRepository.getQuiz(id)?.let { quiz ->
                Result.Success(quiz)
            } ?: Result.Failure(Throwable("Error"))
        } catch (e: Exception) {
            logThrowable(e)
            e.printStackTrace()
            Result.Failure(e)
        }

    suspend fun getKid(id: String): Result<Kid> = try {
        Result.Success(quizRepository.getKid(id))
    } catch (e: Exception) {
        logThrowable(e)
        e.printStackTrace()
        Result.Failure(e)
    }

    suspend fun nextQuestion(id: String, quiz: Quiz, index: Int): Result<Question?> = try {
        // A Success may carry null, because the repository's next question is nullable.
        Result.Success(quizRepository.nextQuizQuestion(id, quiz, index))
    } catch (e: Exception) {
        logThrowable(e)
        e.printStackTrace()
        Result.Failure(e)
    }

    suspend fun processQuiz(id: String) {
        // If no quiz exists for the id, nothing is processed and no error is reported.
        quizRepository.getQuiz(id)?.let {
            quizRepository.processQuiz(it)
        }
    }

    suspend fun questionsAmount(domain: EnumDomain, index: Int): Result<List<Int>> = try {
        Result.Success(quizRepository.getQuestionIds(domain, index))
    } catch (e: Exception) {
        logThrowable(e)
        e.printStackTrace()
        Result.Failure(e)
    }

    suspend fun saveAnswer(
        id: String,
        isCorrect: Boolean,
        question: Question,
        quiz: Quiz,
        option: QuestionOption?,
        index: Int,
        answer: String?,
        date: Date? = null
    ) {
        quizRepository.saveProgress(id, isCorrect, question, quiz, option, index, answer, date)
    }

}
