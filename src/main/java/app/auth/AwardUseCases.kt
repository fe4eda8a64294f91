/*
 * Works out which award codes a kid has earned from the kid record, their quizzes and their
 * socioemotional entries, and returns only the awards gained in this run. checkAwards drives the
 * flow. It clears the shared awards list and seeds it with the kid's stored codes. Each add*
 * method then appends the codes whose rule holds, saveAwards persists the deduplicated list, and
 * each new code is resolved into an Award through the repository. The add* methods only write into
 * awards, so calling them outside checkAwards adds codes on top of whatever the last run left
 * there.
 */
package app.auth

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.domain.enums.EnumAward
import br.org.ralretec.edu.domain.enums.EnumAxis
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import repository.ContentRepository
import app.presentation.viewmodel.Result

class AwardUseCases(val repository: ContentRepository) {

    /**
     * Orders quizzes oldest first by createdAt; compareValues treats a null createdAt as smaller
     * than any value, so such quizzes sort to the front.
     */
    class QuizCreatedAtComparator : Comparator<Quiz> {
        override fun compare(lhs: Quiz, rhs: Quiz): Int {
            return compareValues(lhs.createdAt, rhs.createdAt)
        }
    }

    /**
     * Working list of award codes shared by every add* method; it may hold duplicates until
     * saveAwards removes them.
     */
    var awards = ArrayList<String>()

    /**
     * Returns true if the average percent of the quiz results is 100
     * (a quiz without results counts as not perfect)
     */
    fun isPerfectQuiz(quiz: Quiz): Boolean {
        // The average uses integer division, so results of 100 and 99 give 199 / 2 = 99 and the
        // quiz is not perfect. A null or empty kars list leaves count at zero, the division throws
        // ArithmeticException and the catch returns false.
        return try {
            var total = 0
            var count = 0
            quiz.kars?.let { results ->
                for (result in results) {
                    total += result.percent
                    count++
                }
            }
            total / count == 100
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    fun addAptitudeAward(kid: Kid) {
        if (kid.aptitudeTest && kid.aptitudeResult) awards.add(EnumAward.APTITUDE.code)
    }

    suspend fun checkAwards(idKid: String): List<Award> {
        //Reset awards
        awards.clear()

        //Get kid, quizzes and socioemotionais
        val kid = repository.getKid(idKid) ?: return emptyList()
        val quizzes = repository.getQuizzes(idKid)
        val socioemotionals = repository.getSybeza(idKid)

        //Save kid current awards
        val kidAwards = kid.awards ?: emptyList()

        //Start with current
        awards += kidAwards

        addAptitudeAward(kid)

        //At least ONE quiz
        if (quizzes.isNotEmpty()) {
            // Sorted copy from oldest to newest, so first() is the earliest quiz and last() the
            // latest for the Easy Peasy, Fighter and Astro rules; the count and axis rules read
            // the unsorted list because order does not matter there.
            val order = quizzes.sortedWith(QuizCreatedAtComparator())

            //Count quizzes
            addQuizCountAwards(quizzes.size)

            //Axis
            addAxisAwards(quizzes)

            //Count progress
            addProgressAwards(repository.getProgressCount(idKid))

            //Easy Peasy
            addEasyPeasyAward(order)

            //Fighter!
            addFighterAward(order)

            //Astro
            addAstroAward(order)
        }

        //At least ONE sybeza
        if (socioemotionals.isNotEmpty()) {
            //Count socioemotionals
            addSocioAwards(repository.getSocioCount(kid.id))

            //Happy
            addHappyAward(socioemotionals)
        }

        // Stored codes are saved along with the new ones, so earlier awards are kept; codes the
        // rules add again are collapsed by distinct() in saveAwards.
        saveAwards(kid, awards)

        //Returns NEW awards!!!
        return awards
            .filterNot {
                // Only codes the kid did not already have when the run began count as new.
                kidAwards.contains(it)
            }
            .let {
                //Is empty?
                if (it.isEmpty()) return emptyList()

                val result = ArrayList<Award>()

                for (code in it) {
                    // A code the repository cannot resolve is left out of the returned list,
                    // although it was already saved.
                    repository.getAward(code)?.let { award ->
                        result += award
                    }
                }

                result
            }
    }

    fun addAxisAwards(quizzes: List<Quiz>) {
        // Each axis gives its award at most once
        axisLoop@ for (axis in listOf(EnumAxis.EA.code, EnumAxis.ES.code, EnumAxis.LC.code)) {
            for (quiz in quizzes) {
                val kars = quiz.kars ?: continue

                for (kar in kars) {
                    if (kar.axisCode == axis && kar.kidLvl == EnumKidAxisLVL.IDEAL.code) {
                        if (axis == EnumAxis.EA.code) awards.add(EnumAward.WRITER.code)
                        if (axis == EnumAxis.ES.code) awards.add(EnumAward.MAESTRO.code)
                        if (axis == EnumAxis.LC.code) awards.add(EnumAward.READER.code)

                        // After the first result at the ideal level for this axis, the loop jumps
                        // to the next axis, so each axis award is added once however many quizzes
                        // match.
                        continue@axisLoop
                    }
                }
            }
        }
    }

    /**
     * Thresholds are cumulative: a count of 12 passes 1, 5 and 10 and adds FANTASTIC, COMBATANT
     * and SUPER.
     */
    fun addProgressAwards(quizProgressCount: Int) {
        if (quizProgressCount >= 1) awards.add(EnumAward.FANTASTIC.code)
        if (quizProgressCount >= 5) awards.add(EnumAward.COMBATANT.code)
        if (quizProgressCount >= 10) awards.add(EnumAward.SUPER.code)
        if (quizProgressCount >= 15) awards.add(EnumAward.INCREDIBLE.code)
        if (quizProgressCount >= 20) awards.add(EnumAward.EXCELLENT.code)
        if (quizProgressCount >= 25) awards.add(EnumAward.BRIGHT.code)
        if (quizProgressCount >= 30) awards.add(EnumAward.GIANT.code)
        if (quizProgressCount >= 35) awards.add(EnumAward.COMPETENT.code)
        if (quizProgressCount >= 40) awards.add(EnumAward.BOMBASTIC.code)
        if (quizProgressCount >= 45) awards.add(EnumAward.SENSATIONAL.code)
        if (quizProgressCount >= 50) awards.add(EnumAward.PERFECT.code)
    }

    fun addEasyPeasyAward(orderedQuizzes: List<Quiz>) {
        val lastQuiz = orderedQuizzes.last()

        if (isPerfectQuiz(lastQuiz)) awards.add(EnumAward.EASY_PEASY.code)
    }

    /**
     * Rewards a latest quiz that is perfect right after one that was not. With an older quiz
     * averaging 80 and a newer one averaging 100, FIGHTER is added; two perfect quizzes in a row
     * add nothing.
     */
    fun addFighterAward(orderedQuizzes: List<Quiz>) {
        //At least TWO quizzes?
        if (orderedQuizzes.size < 2) return

        //Before is NOT perfect ...
        orderedQuizzes[orderedQuizzes.size - 2].let { beforeQuiz ->
            if (isPerfectQuiz(beforeQuiz)) return
        }

        //Now is perfect?
        orderedQuizzes.last().let { lastQuiz ->
            if (isPerfectQuiz(lastQuiz)) awards.add(EnumAward.FIGHTER.code)
        }
    }

    fun addAstroAward(orderedQuizzes: List<Quiz>) {
        //Get first
        val firstQuiz = orderedQuizzes.first()

        //All results at 100 percent
        firstQuiz.kars?.let { results ->
            for (result in results) {
                // One result below 100 in the oldest quiz ends the method before ASTRO is added.
                if (result.percent < 100) return
            }
        }

        //Got ASTRO!
        awards.add(EnumAward.ASTRO.code)
    }

    fun addHappyAward(orderedSocioemotionals: List<SybeZa>) {
        // Only whether some entry has status 5 matters; the list is read in repository order and
        // at most one HAPPY code is added.
        orderedSocioemotionals
            .firstOrNull { sybeza ->
                sybeza.status == 5
            }
            ?.let {
                //Got HAPPY!
                awards.add(EnumAward.HAPPY.code)
            }
    }

    /**
     * Each reached step adds its code, so 5 quizzes yield FIRST_QUIZ, MOTIVATED and FIFTH_QUIZ.
     */
    fun addQuizCountAwards(quizzesCount: Int) {
        if (quizzesCount >= 1) awards.add(EnumAward.FIRST_QUIZ.code)
        if (quizzesCount >= 2) awards.add(EnumAward.MOTIVATED.code)
        if (quizzesCount >= 5) awards.add(EnumAward.FIFTH_QUIZ.code)
        if (quizzesCount >= 10) awards.add(EnumAward.WORKER.code)
    }

    fun addSocioAwards(socioCount: Int) {
        if (socioCount >= 1) awards.add(EnumAward.SOCIO.code)
        if (socioCount >= 2) awards.add(EnumAward.CONFIDENT.code)
        if (socioCount >= 5) awards.add(EnumAward.BRAVE.code)
        if (socioCount >= 10) awards.add(EnumAward.SENSIBLE.code)
        if (socioCount >= 20) awards.add(EnumAward.WISE.code)
    }

    /**
     * Search awards by code
     */
    suspend fun getAwardsByCode(awards: Array<String>): Result<List<Award>> {
        // Repository errors are caught and returned as Result.Failure rather than thrown to the
        // caller.
        return try {
            val awardsResult = repository.getAwardsByCode(awards)

            Result.Success(awardsResult)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.Failure(ex)
        }
    }

    /**
     * Save awards
     */
    suspend fun saveAwards(kid: Kid, awards: List<String>) {
        repository.saveAwards(kid, awards.distinct())
    }
}
