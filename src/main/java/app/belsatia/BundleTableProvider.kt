/*
 * Exposes one shared instance that builds a Firestore repository for DABundle over the "bundles"
 * collection.
 */
package app.belsatia

import app.firestore.FirestoreRepository
import br.org.ralretec.edu.data.model.digital_activity.DABundle

private class BundleTableProvider private constructor() {
    companion object {
        val instance = BundleTableProvider()
    }

    /**
     * Each call builds a new repository object.
     */
    fun get() = FirestoreRepository(DABundle::class.java, "bundles")

}
