/*
 * Status code plus an optional bundle and progress value, both null by default.
 */
package app.download

import br.org.ralretec.edu.data.model.digital_activity.DABundle

data class BundleDownloadResult(
    val status: Int,
    val da: DABundle? = null,
    val progress: Int? = null
) {
    companion object
}
