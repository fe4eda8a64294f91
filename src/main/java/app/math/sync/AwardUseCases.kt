/*
 * Recomputes a kid's award codes from the repository's kid record, quizzes and socio-emotional
 * entries, then writes them back. checkAwards seeds the shared awardList with the kid's stored
 * awards and lets each private award method append codes to it. It then hands the list to
 * saveAwards, which drops duplicates. The quiz rules use quizzes sorted oldest first by createdAt,
 * so first() is the earliest quiz and last() the latest.
 */
package app.math.sync

import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.domain.enums.EnumAward
import app.data.repository.AwardRepository

class AwardUseCases(private val repository: AwardRepository) {

    /**
     * Shared by all award methods; checkAwards assigns a new list on each call, before any of them
     * runs.
     */
    lateinit var awardList: ArrayList<String>

    class QuizDateComparator : Comparator<Quiz> {
        override fun compare(a: Quiz, b: Quiz): Int = compareValues(a.createdAt, b.createdAt)
    }

    suspend fun checkAwards(kidId: String) {
        val kid = repository.findKid(kidId)
        val quizzes = repository.getQuizzes(kidId)
        val moods = repository.getSocioEmotionals(kidId)
        awardList = ArrayList()
        // kid.awards!! throws if the kid has no award list, so nothing is saved in that case.
        awardList.addAll(kid.awards!!)

        awardAptitude(kid)

        if (quizzes.isNotEmpty()) {
            val sorted = quizzes.sortedWith(QuizDateComparator())
            awardFirstQuiz()
            awardFifthQuiz(sorted)
            awardEasyPeasy(sorted)
            awardFighter(sorted)
            awardAstro(sorted)
        }

        if (moods.isNotEmpty()) {
            awardList.add(EnumAward.SOCIO.code)
            awardHappy(moods)
        }

        saveAwards(kid, awardList)
    }

    private fun awardAptitude(kid: Kid) {
        if (kid.aptitudeTest && kid.aptitudeResult) {
            awardList.add(EnumAward.APTITUDE.code)
        }
    }

    private fun awardFirstQuiz() {
        awardList.add(EnumAward.FIRST_QUIZ.code)
    }

    private fun awardFifthQuiz(quizzes: List<Quiz>) {
        // Five or more quizzes earn the award; for example, a size of 5 passes.
        if (quizzes.size > 4) {
            awardList.add(EnumAward.FIFTH_QUIZ.code)
        }
    }

    private fun awardEasyPeasy(sorted: List<Quiz>) {
        val last = sorted.last()
        if (isPerfectQuiz(last)) {
            awardList.add(EnumAward.EASY_PEASY.code)
        }
    }

    private fun awardFighter(sorted: List<Quiz>) {
        if (sorted.size < 2) return
        val secondLast = sorted[sorted.size - 2]
        // Earned only when the latest quiz is perfect and the one before it was not.
        if (isPerfectQuiz(secondLast)) return
        val last = sorted.last()
        if (isPerfectQuiz(last)) {
            awardList.add(EnumAward.FIGHTER.code)
        }
    }

    private fun awardAstro(sorted: List<Quiz>) {
        val quiz = sorted.first()
        // forEach is inline, so this return leaves awardAstro: any axis of the earliest quiz below
        // 100 skips the award, and a null kars list still grants it.
        quiz.kars?.forEach { kar ->
            if (kar.percent < 100) return
        }
        awardList.add(EnumAward.ASTRO.code)
    }

    private fun awardHappy(socios: List<SybeZa>) {
        val hasHappy = socios.any { sybeZa -> sybeZa.status == 5 }
        if (hasHappy) {
            awardList.add(EnumAward.HAPPY.code)
        }
    }

    // Average percent over all axes; no axes divides by zero and counts as not perfect.
    private fun isPerfectQuiz(quiz: Quiz): Boolean = try {
        var perfect = 0
        var total = 0
        quiz.kars?.forEach { kar ->
            total++
            perfect += kar.percent
        }
        // Integer division: axes of 100 and 99 give 199 / 2 = 99, which is not perfect.
        perfect / total == 100
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private suspend fun saveAwards(kid: Kid, awards: List<String>) =
        repository.addAwards(kid, awards.distinct())
}
