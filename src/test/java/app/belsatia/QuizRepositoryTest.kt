package app.belsatia

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.QuizRepository
import java.util.Date

/**
 * A quiz created and answered through the QuizRepository of the app's Koin graph, on questions of the
 * shipped content: its answers are read back, newest first, as the repository reads them to choose
 * the next question.
 */
class QuizRepositoryTest : AppTest() {

    @Test
    fun answersOfAQuizAreSavedAndReadBack() = runBlocking {
        val koin = GlobalContext.get()
        val database = koin.get<AppDatabase>()
        val kid = Kid(id = "kid-1", userId = "parent-1", name = "Ana", schoolYear = 2)
        database.kidDao().insertKids(listOf(kid))
        val repository = koin.get<QuizRepository>()

        val (first, second) = repository.getQuestionIds(EnumDomain.PORTUGUESE, kid.schoolYear)
        val quizId = repository.createQuiz(kid, EnumDomain.PORTUGUESE)
        val quiz = repository.getQuiz(quizId)
        repository.saveProgress(kid.id, false, Question(id = first), quiz, null, 1, "ES", Date(1_000))
        repository.saveProgress(kid.id, true, Question(id = second), quiz, null, 1, "ES", Date(2_000))

        assertEquals(kid.id, quiz.kidId)
        val answers = database.questionDao().getLastAnswers(quizId)
        assertEquals(listOf(second, first), answers.map { it.questionId })
        assertEquals(listOf(true, false), answers.map { it.iscorrect })
    }
}
