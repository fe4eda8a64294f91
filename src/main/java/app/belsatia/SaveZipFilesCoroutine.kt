/*
 * Unzips a file with the app context on the IO dispatcher.
 */
package app.belsatia

import app.util.getAppContext
import br.org.ralretec.edu.presentation.util.FileUnzipper
import br.org.ralretec.edu.presentation.util.Logger
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun IxbeVikRepositoryImpl.saveZipFilesCoroutine(
    file: File
): Deferred<Job> = scope.async(Dispatchers.IO) {
    // The launch is a child coroutine, so the returned Deferred completes, yielding this Job, only
    // once unzipping ends.
    launch(Dispatchers.IO) {
        Logger("zip").log("unzip")
        FileUnzipper.unzip(getAppContext(), file)
    }
}
