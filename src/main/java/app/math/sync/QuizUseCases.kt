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
    /**
     * The quiz is read back by the id insertQuiz returned, not built here.
     */
    suspend fun createQuiz(kid: Kid, domain: EnumDomain): Quiz {
        val quizId = quizRepository.createQuiz(kid, domain)
        return quizRepository.getQuiz(quizId)
    }

    suspend fun getKid(tag: String): Kid = quizRepository.findKidById(tag)

    suspend fun getQuestion(tag: String, quiz: Quiz, index: Int): Question? =
        quizRepository.nextQuizQuestion(tag, quiz, index)

    /**
     * The quiz is loaded by tag and saved with no change made between the two calls.
     */
    suspend fun processQuiz(tag: String) {
        val quiz = quizRepository.getQuiz(tag)
        quizRepository.processQuiz(quiz)
    }

    suspend fun getQuestionIndexes(domain: EnumDomain, number: Int): List<Int> =
        quizRepository.getQuestionIdsForDomain(domain, number)

    /**
     * Every argument is passed to the repository unchanged.
     */
    suspend fun saveAnswer(
        tag: String,
        answered: Boolean,
        question: Question,
        quiz: Quiz,
        first: QuestionOption?,
        next: Int
    ) = quizRepository.saveProgress(tag, answered, question, quiz, first, next)
}
