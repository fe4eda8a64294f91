/*
 * Reports free storage in whole megabytes and extracts a zip archive into the app's files
 * directory. unzip streams each entry through an 8 KB buffer. It returns true when every entry is
 * written and false on any IOException, and calls onFinish after closing the stream.
 */
package app.support

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import app.util.getAppContext
import app.util.getStorageStatsManager
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

@Suppress("NAME_SHADOWING")
object ZipUtils {

    fun getFreeSpaceMb(context: Context): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = context.getStorageStatsManager()
            val freeSpaceBytes = storageStatsManager.getFreeBytes(
                StorageManager.UUID_DEFAULT
            )
            // Integer division drops the remainder: 5,500,000,000 free bytes give 5245 MB.
            freeSpaceBytes / (1024 * 1024)
        } else {
            // Before API 26, free space is read from the file system that holds filesDir.
            val stat = StatFs(getAppContext().filesDir.path)
            stat.getAvailableBytes() / (1024 * 1024)
        }
    }

    /** Given a zip file, extract its contents. and on completion call onFinish action.
     */

    fun unzip(context: Context, sourceFile: File, onFinish:() -> Unit = {}): Boolean {
        var zipInputStream : ZipInputStream? = null
        try {

            zipInputStream =
                ZipInputStream(BufferedInputStream(FileInputStream(sourceFile)))
            val buffer = ByteArray(8192)
            lateinit var nextEntry: ZipEntry
            while (zipInputStream.nextEntry?.also { nextEntry = it } != null) {
                val fileName = nextEntry.name
                // Entries are flattened into filesDir: only the part after the last '/' is kept
                val file = File(context.filesDir, fileName.substring(fileName.lastIndexOf("/") + 1))
                val dir = if (nextEntry.isDirectory) file else file.parentFile
                // A failed mkdirs becomes a FileNotFoundException, which is an IOException, so
                // unzip returns false.
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException(
                    "Invalid path: " + dir.absolutePath
                )
                // A directory entry only makes sure the folder exists; it writes no file.
                if (nextEntry.isDirectory) continue
                val fileOutputStream: FileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    var count = 0
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while (zipInputStream.read(buffer).also { count = it } != -1) {
                        it.write(buffer, 0, count)
                    }
                }
            }

            return true
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return false
        } finally {

            try {
                // onFinish runs after success or failure, but only if the stream was opened. It is
                // skipped if FileInputStream throws, and an IOException from close also skips it.
                zipInputStream?.let {
                    it.close()
                    val logger = Logger2.Factory.forTag("download")
                    logger.log("unzip finished")
                    onFinish()
                }
            } catch (e: IOException) {
            }

        }
    }
}
