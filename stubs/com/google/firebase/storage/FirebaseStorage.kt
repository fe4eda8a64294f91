// Stand-ins for com.google.firebase.storage.FirebaseStorage and StorageReference (firebase-storage,
// a file bucket; not served): references under the bucket are files of a local folder, the system
// property `storageDir` or else stubs/storage; downloadUrl is the file's http address on a loopback
// server over that folder (so the app's HTTP client fetches it as from the bucket) and fails like
// the real service (object not found) when there is none.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class FirebaseStorage private constructor() {

    val reference: StorageReference get() = StorageReference("")

    companion object {
        private val single by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = single
    }
}

class StorageReference internal constructor(val path: String) {

    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String): StorageReference {
        val child = pathString.trim('/')
        return StorageReference(if (path.isEmpty()) child else "$path/$child")
    }

    val downloadUrl: Task<Uri>
        get() {
            val file = File(System.getProperty("storageDir") ?: "stubs/storage", path)
            return if (file.isFile) Tasks.forResult(Uri.parse("http://localhost:${LoopbackBucket.port}/$path"))
            else Tasks.forException(StorageException("Object does not exist at location: $path", StorageException.ERROR_OBJECT_NOT_FOUND))
        }
}

class StorageException(message: String, val errorCode: Int) : FirebaseException(message) {
    companion object {
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}

/** Serves the bucket folder over HTTP on the loopback address, at a port the system picks. */
internal object LoopbackBucket {
    val port: Int by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val file = File(System.getProperty("storageDir") ?: "stubs/storage", exchange.requestURI.path.trimStart('/'))
            exchange.use {
                if (file.isFile) {
                    val bytes = file.readBytes()
                    it.sendResponseHeaders(200, bytes.size.toLong())
                    it.responseBody.write(bytes)
                } else it.sendResponseHeaders(404, -1)
            }
        }
        server.start()
        server.address.port
    }
}
