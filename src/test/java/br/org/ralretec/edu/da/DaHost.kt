package br.org.ralretec.edu.da

import android.app.DownloadManager
import android.content.Context
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The platform's part of an activity-pack download that Robolectric's DownloadManager leaves
 * undone: it fetches what each queued request names and reports the request finished.
 *
 * A pack's url ends in "<bundle id>.zip"; its content is the test data da/<bundle id>.json, zipped
 * here as the pack the server would send (one "<bundle id>.json" entry, the JSON the app parses,
 * and an empty file for each media path the JSON names).
 */
object DaHost {

    fun completeDownloads(context: Context, succeed: Boolean = true) {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        for (id in 0 until manager.requestCount) {
            val request = shadowOf(manager.getRequest(id.toLong()))
            if (request.status == DownloadManager.STATUS_SUCCESSFUL || request.status == DownloadManager.STATUS_FAILED) {
                continue
            }
            if (!succeed) {
                request.status = DownloadManager.STATUS_FAILED
                continue
            }
            val bundleId = request.uri.lastPathSegment!!.removeSuffix(".zip")
            val json = DaHost::class.java.getResourceAsStream("/da/$bundleId.json")!!.use { it.readBytes() }
            val target = File(request.destination.path!!)
            target.parentFile!!.mkdirs()
            ZipOutputStream(target.outputStream()).use { zip ->
                zip.putNextEntry(ZipEntry("$bundleId.json"))
                zip.write(json)
                zip.closeEntry()
                // the pack's media, by the paths its files name (empty stand-ins)
                Regex("\"path\": \"([^\"]+)\"").findAll(String(json)).forEach {
                    zip.putNextEntry(ZipEntry("$bundleId/${it.groupValues[1]}"))
                    zip.closeEntry()
                }
            }
            request.totalSize = target.length()
            request.bytesSoFar = target.length()
            request.status = DownloadManager.STATUS_SUCCESSFUL
        }
    }
}
