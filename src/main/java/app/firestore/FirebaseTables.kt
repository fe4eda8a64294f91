package app.firestore

/**
 * Names of the Firestore collections the repositories read by constant.
 */
object FirebaseTables {
    /**
     * The digital-activity bundles (the collection the A repository also reads them from).
     */
    const val DA_TABLE_MODEL = "z_da_bundle2"
}
