/*
 * Extracts a zip archive into the app's files directory and reports free storage in megabytes.
 * unzip copies each entry through one reused buffer, drops the first path segment from entry
 * names, and refuses any entry whose canonical path leaves the files directory. It returns true
 * when the entries run out and false on an IOException. In both cases the finally block closes the
 * stream and calls onFinished, but only if the stream was opened.
 */
package br.org.ralretec.edu.presentation.util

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

object FileUnzipper {
    val TAG: String = FileUnzipper::class.java.name.toString()!!
    var lastPath: String = ""
    fun unzip(context: Context, source: File, onFinished: () -> Unit = {}): Boolean {
        // Multiplied by 1024 below, giving an 8192-byte copy buffer.
        val BUFFER_SIZE = 8
        var input: ZipInputStream? = null
        try {
            input = ZipInputStream(BufferedInputStream(FileInputStream(source)))
            val buffer = ByteArray(BUFFER_SIZE * 1024)
            lateinit var entry: ZipEntry
            // A null entry ends the archive; this return still passes through the finally block,
            // so the stream is closed and onFinished runs.
            while ((input.nextEntry.also { entry = it ?: return true }) != null) {
                // Everything up to the first "/" of the entry name is dropped
                val secondName = entry.name.substring(entry.name.indexOf("/") + 1)
                // For an entry "pack/img/a.png" the file is filesDir/img/a.png; a name with no "/"
                // keeps its whole name, because indexOf gives -1 and -1 + 1 is 0.
                val file = File(context.filesDir, secondName)
                if (!isInsideDir(context.filesDir, file))
                    throw IOException("Invalid path: " + file.absolutePath)
                var dir = if (entry.isDirectory) file else file.parentFile

                if (!dir.isDirectory && !dir.mkdirs())
                    throw FileNotFoundException("Invalid path: " + dir.absolutePath)

                if (entry.isDirectory) continue
                val output = FileOutputStream(file)
                try {
                    while (true) {
                        val count = input.read(buffer)
                        if (count == -1) break
                        output.write(buffer, 0, count)
                    }

                } finally {
                    output.close()
                }
            }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            return false
        } finally {
            try {
                if (input != null) {
                    input.close()
                    Logger.forTag("download").log("unzip finished")
                    onFinished()
                }
            } catch (e: IOException) {
                // A failed close is ignored
            }
        }
        return true
    }

    private fun isInsideDir(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val path = file.canonicalPath
        // Comparing canonical paths resolves ".." and links, and requiring the separator keeps a
        // sibling such as "files2" from passing as inside "files".
        return path == basePath || path.startsWith(basePath + File.separator)
    }

    fun availableSpaceMb(context: Context): Long {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = context.getStorageStatsManager()
            val freeByteSpace = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
            // Integer division truncates to whole MiB: 5,767,168 free bytes give 5.
            return freeByteSpace / (1024 * 1024)
        } else {
            val stats = StatFs(getAppContext().filesDir.path)
            val bytes = stats.availableBytes
            return bytes / (1024 * 1024)
        }
    }
}
