/*
 * Fronts IxbeVikRepository for bundle-based activities with two question kinds: DAQuestion
 * answered with DAQuestionOption, and MathQuestion answered with MathOption. Callers step through
 * a bundle with a counter. At counter 0, nextQuestion or nextQuestionMath first clears stored
 * data, and later counters fetch the following questions. Answers are written through saveAnswer
 * or saveMathAnswer, and the other methods forward to the repository unchanged.
 */
package app.math.sync

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Video
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumDomain
import app.data.repository.IxbeVikRepository

class IxbeVikUseCase(private val repository: IxbeVikRepository) {
    suspend fun getBundles(kidId: String, domain: EnumDomain): List<DABundle> = repository.loadCallaVel(kidId, domain)

    suspend fun hasFinished(bundleId: String): Boolean = repository.checkBundle(bundleId)

    suspend fun fetchBundle(bundle: DABundle): DABundle = repository.getNextBundle(bundle)

    suspend fun getKid(kidId: String): Kid = repository.getKid(kidId)

    suspend fun processResults(kidId: String, bundleId: String): DABundle? =
        repository.processResults(kidId, bundleId)

    suspend fun getQuestion(questionId: String): DAQuestion? = repository.getQuestionById(questionId)

    suspend fun getAnswerIds(questionId: String): List<String>? = repository.getQuestionIds(questionId)

    suspend fun nextQuestion(
        counter: Int,
        bundleId: String
    ): DAQuestion? {
        // At counter 0, stored answers are deleted before the first question loads; the delete
        // call takes no kid or bundle id.
        if (counter == 0) {
            repository.deleteAllAnswers()
        }
        return repository.nextQuestion(counter, bundleId)
    }

    suspend fun nextQuestionMath(
        counter: Int,
        bundleId: String
    ): MathQuestion? {
        // At counter 0 the math path clears pending data rather than calling deleteAllAnswers.
        if (counter == 0) {
            repository.clearPendingData()
        }
        return repository.nextQuestionMath(counter, bundleId)
    }

    suspend fun listIds(kidId: String): List<String>? = repository.getMathAxes(kidId)

    suspend fun saveBundle(bundle: DABundle, kidId: String) = repository.saveData(bundle, kidId)

    suspend fun countAnswers(kidId: String, bundleId: String): Int =
        repository.countMathAnswers(kidId, bundleId)

    suspend fun getVideo(videoId: String): Video = repository.getHelpVideo(videoId)

    suspend fun saveAnswer(
        kidId: String,
        bundleId: String,
        questionId: String,
        isRight: Boolean,
        answer: DAQuestionOption
    ) = repository.saveProgress(kidId, bundleId, questionId, isRight, answer)

    /**
     * Differs from saveAnswer only in passing a MathOption to saveProgress.
     */
    suspend fun saveMathAnswer(
        kidId: String,
        bundleId: String,
        questionId: String,
        isRight: Boolean,
        answer: MathOption
    ) = repository.saveProgress(kidId, bundleId, questionId, isRight, answer)

    suspend fun getMathQuestion(questionId: String): MathQuestion? =
        repository.getMathQuestionById(questionId)

    suspend fun getDomain(bundleId: String): EnumDomain = repository.getBundleDomain(bundleId)

    /**
     * The count comes from countTodayAnswers, so it holds only what the repository counts as the
     * kid's answers for today.
     */
    suspend fun countAttempts(kidId: String): Int = repository.countTodayAnswers(kidId)
}
