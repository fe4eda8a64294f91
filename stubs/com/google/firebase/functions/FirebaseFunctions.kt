// Stand-ins for com.google.firebase.functions.FirebaseFunctions, HttpsCallableReference,
// HttpsCallableResult and FirebaseFunctionsException (firebase-functions, server logic; not
// served). getHttpsCallable(name).call(data) runs the local replacement of that cloud function
// (stubs.firebase.CloudFunctionsBackend) on the Firestore and Auth stand-ins, as the signed-in user;
// an unknown name fails with NOT_FOUND like the real call.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import stubs.firebase.CloudFunctionsBackend

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        private val single by lazy { FirebaseFunctions() }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = single
    }
}

class HttpsCallableReference internal constructor(private val name: String) {

    fun call(): Task<HttpsCallableResult> = call(null)

    fun call(data: Any?): Task<HttpsCallableResult> = try {
        Tasks.forResult(HttpsCallableResult(CloudFunctionsBackend.call(name, data)))
    } catch (e: FirebaseFunctionsException) {
        Tasks.forException(e)
    } catch (e: Exception) {
        Tasks.forException(FirebaseFunctionsException(e.message ?: "INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null))
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {

    enum class Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED,
        INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED }
}
