/*
 * Builds the list of recommended activity bundles for a class code and domain from locally stored
 * quiz results. For each axis whose kid level is not IDEAL, it loads bundles by axis code and the
 * level's digits, or by level "0" when the quiz's school year is 0. It then fills each bundle's
 * stars from its stored quiz and enables a bundle when the previous one has stars.
 */
package app.belsatia

import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumKidAxisLVL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private class LoadCallaVelLambda(
    private val repository: IxbeVikRepositoryImpl,
    private val classCode: String,
    private val domain: EnumDomain
) {


    suspend operator fun CoroutineScope.invoke(): ArrayList<BundleWithRelations> {
        val activities = ArrayList<BundleWithRelations>()
        val quiz = repository.dao.getQuizWithRelations(classCode, domain.code)
        quiz.kars?.forEach { axisResult ->
            if (EnumKidAxisLVL.valueOf(axisResult.quizAxisResult!!.kidLvl!!) != EnumKidAxisLVL.IDEAL) {
                val axisNumb = axisResult.quizAxisResult!!.kidLvl!!.replace("\\D".toRegex(), "")
                val axisCode = axisResult.axis!!.axis!!.code
                activities.addAll(
                    async {
                        return@async if (quiz.quiz?.schoolYear == 0) repository.dao.getBundlesWithRelations(
                            axisCode,
                            "0"
                        ) else repository.dao.getBundlesWithRelations(axisCode, axisNumb)
                    }.await()
                )
            }

        }
        activities.forEachIndexed { index, bundle ->
            val daBundle = bundle.bundle!!
            val aQuiz = repository.dao.getQuiz(classCode, daBundle.id)
            daBundle.stars = aQuiz?.stars ?: 0
            // A bundle is unlocked once the previous one has stars
            if (index > 0) {
                if (activities[index - 1].bundle!!.stars > 0) daBundle.enable = true
            }
        }
        return activities

    }
}
