/*
 * Declares suspending operations that sync and delete a DABundle's questions, sync and list its
 * math assets, and save or delete a single MathAsset.
 */
package app.repository

import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.math.MathAsset

interface DigitalActivityRepository2 {
    suspend fun syncQuestions(bundle: DABundle)
    suspend fun deleteQuestions(bundle: DABundle)
    suspend fun syncAssets(bundle: DABundle)
    suspend fun getAssets(bundle: DABundle): List<MathAsset>
    suspend fun deleteAsset(asset: MathAsset)
    suspend fun saveAsset(asset: MathAsset)
}
