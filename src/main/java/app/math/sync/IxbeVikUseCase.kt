package app.math.sync

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain
import repository.DigitalActivityRepository

/**
 * Thin layer over DigitalActivityRepository; apart from the two question-stepping methods, each
 * call forwards its arguments unchanged.
 */
class IxbeVikUseCase(private val repository: DigitalActivityRepository) {
    suspend fun getBundles(kidId: String, domain: EnumDomain): List<DABundle> = repository.getBundles(kidId, domain)

    suspend fun hasFinished(bundleId: String): Boolean = repository.hasFinished(bundleId)

    suspend fun fetchBundle(bundle: DABundle): DABundle = repository.fetchBundle(bundle)

    suspend fun getKid(kidId: String): Kid = repository.getKid(kidId)

    suspend fun findBundle(kidId: String, bundleId: String): DABundle =
        repository.findBundle(kidId, bundleId)

    suspend fun getQuestion(questionId: String): DAQuestion = repository.getQuestion(questionId)

    suspend fun getAnswerIds(questionId: String): List<String> = repository.getAnswerIds(questionId)

    /**
     * Counter 0 calls startQuestions before fetching, so a run must begin at 0 to reset that
     * state.
     */
    suspend fun nextQuestion(
        counter: Int,
        bundleId: String
    ): DAQuestion {
        // Runs before the fetch so the first question comes from freshly started state.
        if (counter == 0) {
            repository.startQuestions()
        }
        return repository.nextQuestion(counter, bundleId)
    }

    /**
     * Math counterpart of nextQuestion; uses startMathQuestions, so the two sequences reset
     * independently.
     */
    suspend fun nextQuestionMath(
        counter: Int,
        bundleId: String
    ): MathQuestion {
        // Only counter 0 triggers the reset; resuming at a later counter keeps current state.
        if (counter == 0) {
            repository.startMathQuestions()
        }
        return repository.nextQuestionMath(counter, bundleId)
    }

    suspend fun listIds(kidId: String): List<String> = repository.listIds(kidId)

    suspend fun saveBundle(bundle: DABundle, kidId: String) = repository.saveBundle(bundle, kidId)

    /**
     * Delegates counting to the repository for this kid and bundle.
     */
    suspend fun countAnswers(kidId: String, bundleId: String): Int =
        repository.countAnswers(kidId, bundleId)

    suspend fun getVideo(videoId: String): Video = repository.getVideo(videoId)

    suspend fun saveAnswer(
        kidId: String,
        bundleId: String,
        questionId: String,
        isRight: Boolean,
        answer: DAQuestionOption
    ) = repository.saveAnswer(kidId, bundleId, questionId, isRight, answer)

    suspend fun saveMathAnswer(
        kidId: String,
        bundleId: String,
        questionId: String,
        isRight: Boolean,
        answer: MathOption
    ) = repository.saveMathAnswer(kidId, bundleId, questionId, isRight, answer)

    suspend fun getMathQuestion(questionId: String): MathQuestion =
        repository.getMathQuestion(questionId)

    suspend fun getDomain(bundleId: String): EnumDomain = repository.getDomain(bundleId)

    /**
     * Counts for the kid across all bundles, since no bundle is passed.
     */
    suspend fun countAttempts(kidId: String): Int = repository.countAttempts(kidId)
}
