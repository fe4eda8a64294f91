/*
 * Passes quiz requests through to the connectivity tag repository with little logic of its own.
 * Creating a quiz takes two repository calls, so callers get the stored Quiz back rather than only
 * its id. The other methods forward their arguments unchanged.
 */
package app.math.sync

import app.data.repository.ConnectivityTagRepository
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.domain.enums.EnumDomain

class QuizUseCases(
    private val quizRepository: ConnectivityTagRepository,
) {
    suspend fun createQuiz(kid: Kid, domain: EnumDomain): Quiz {
        // The repository returns only an id here, and the next call reads the full quiz for that
        // id.
        val quizId = quizRepository.createQuiz(kid, domain)
        return quizRepository.getQuiz(quizId)
    }

    suspend fun getKid(kidId: String): Kid = quizRepository.findKidById(kidId)

    /**
     * The nullable result is passed back exactly as the repository returns it.
     */
    suspend fun getQuestion(kidId: String, quiz: Quiz, schoolYear: Int): Question? =
        quizRepository.nextQuizQuestion(kidId, quiz, schoolYear)

    /**
     * The quiz is loaded by quizId and saved with no change made between the two calls.
     */
    suspend fun processQuiz(quizId: String) {
        val quiz = quizRepository.getQuiz(quizId)
        quizRepository.processQuiz(quiz)
    }

    suspend fun getQuestionIndexes(domain: EnumDomain, schoolYear: Int): List<Int> =
        quizRepository.getQuestionIdsForDomain(domain, schoolYear)

    suspend fun saveAnswer(
        kidId: String,
        isCorrect: Boolean,
        question: Question,
        quiz: Quiz,
        option: QuestionOption?,
        answerValue: Int
    ) = quizRepository.saveProgress(kidId, isCorrect, question, quiz, option, answerValue)
}
