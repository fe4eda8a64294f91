/*
 * Takes a bundle's downloaded file, has the repository save its zip contents, and then deletes
 * that file.
 */
package app.belsatia

import app.util.getAppContext
import br.org.ralretec.edu.data.model.digital_activity.DABundle

private class DownloadDaLambda(
    private val repository: IxbeVikRepositoryImpl,
    private val bundle: DABundle
) {
    suspend operator fun invoke() {
        val bF = repository.downloadManager().bundleFile(getAppContext(), bundle.id)
        repository.saveZipFilesAccess(bF, bundle)
        // Deletion runs only after saveZipFilesAccess returns, so a thrown error leaves the file
        // on disk.
        repository.downloadManager().bundleFile(getAppContext(), bundle.id).delete()

    }
}
