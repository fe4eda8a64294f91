// Stand-ins for com.google.firebase.storage.FirebaseStorage and StorageReference (firebase-storage,
// a file bucket; not served): references under the bucket are files of a local folder, the system
// property `storageDir` or else stubs/storage; downloadUrl is the file:// address of the file and
// fails like the real service (object not found) when there is none.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.io.File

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
            return if (file.isFile) Tasks.forResult(Uri.fromFile(file.absoluteFile))
            else Tasks.forException(StorageException("Object does not exist at location: $path", StorageException.ERROR_OBJECT_NOT_FOUND))
        }
}

class StorageException(message: String, val errorCode: Int) : FirebaseException(message) {
    companion object {
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
