/*
 * Drives a math quiz over DatabaseNetworkRepository: creating and reloading quizzes, fetching
 * questions, picking the next question from the last answer, saving answers and processing a quiz.
 * getTopologicalOrder builds a Digraph from the stored question flows, linking each current
 * question to its success and failure successors, and returns that graph's topological sort.
 */
package app.math.sync

import app.data.repository.DatabaseNetworkRepository
import app.support.Digraph
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain

class MathQuizUseCase(private val repository: DatabaseNetworkRepository) {
    suspend fun createQuiz(kid: Kid, domain: EnumDomain): Quiz {
        // createQuiz yields only an id, so the quiz is read back to give the caller the stored
        // Quiz.
        val quizId = repository.createQuiz(kid, domain)
        return repository.getQuiz(quizId)
    }

    suspend fun getKid(kidId: String): Kid {
        return repository.getKid(kidId)
    }

    suspend fun getQuestion(questionId: String): MathQuestion {
        return repository.getQuestion(questionId)
    }

    suspend fun getTopologicalOrder(grade: Int, domain: EnumDomain): ArrayList<String> {
        val flows = repository.getFlows(grade, domain)
        val g = Digraph()
        // The flow without a current question marks the starting question.
        flows.firstOrNull { it.currentQuestionId == null }?.let { first ->
            g.addVertex(first.onSuccessQuestionId!!)
        }
        // Each flow with a current question adds an edge to each non-null successor. For example,
        // flows (null, success A) and (A, success B, fail C) give vertex A and edges A→B and A→C.
        flows.forEach { flow ->
            flow.currentQuestionId?.let { current ->
                flow.onSuccessQuestionId?.let { g.addEdge(current, it) }
                flow.onFailQuestionId?.let { g.addEdge(current, it) }
            }
        }
        return g.topologicalSort()
    }

    suspend fun getNextQuestion(subject: String = "MATH", grade: Int, questionId: String?, lastAnswerCorrect: Boolean): MathQuestion? {
        return repository.nextQuestion(subject, grade, questionId, lastAnswerCorrect)
    }

    /**
     * The quiz is loaded by id first because the repository's processQuiz takes the full Quiz.
     */
    suspend fun processQuiz(quizId: String) {
        val quiz = repository.getQuiz(quizId)
        repository.processQuiz(quiz)
    }

    suspend fun saveAnswer(kidId : String, isCorrect: Boolean, question: MathQuestion, quiz : Quiz, mathAssetOption: MathOption?, orderInQuiz: Int) {
        repository.saveProgress(kidId, isCorrect, question, quiz, mathAssetOption, orderInQuiz)
    }
}
