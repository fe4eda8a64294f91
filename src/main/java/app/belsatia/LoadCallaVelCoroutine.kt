/*
 * Loads a kid's bundles for each axis pair on the IO dispatcher, fills each bundle's stars from
 * its saved quiz, and unlocks bundles that follow a starred one.
 */
package app.belsatia

import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.domain.enums.EnumAxis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal fun IxbeVikRepositoryImpl.loadCallaVelCoroutine(
    axisPairs: Array<Pair<EnumAxis, String>>,
    kidId: String
) = scope.async(Dispatchers.IO) {
    val bundleList = ArrayList<BundleWithRelations>()

    for (pair in axisPairs) {
        bundleList.addAll(
            dao.getBundlesByAxis(
                pair.first.code,
                pair.second
            )
        )
    }

    // The loop runs in list order, so the previous bundle's stars are already set; the first
    // bundle is never checked and keeps its stored flag.
    for ((index, bundle) in bundleList.withIndex()) {
        val daBundle = bundle.bundle!!

        //Check stars for quizzes
        daBundle.stars = dao.getQuiz(kidId, daBundle.id)?.stars ?: 0

        //Check if activities should be locked
        if (index > 0) {
            if (bundleList[index - 1].bundle!!.stars > 0) {
                daBundle.enable = true
            }
        }
    }

    bundleList
}
