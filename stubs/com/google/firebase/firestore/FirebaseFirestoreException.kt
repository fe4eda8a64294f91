// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore, not
// served): the error the local Firestore replacement fails its tasks and listeners with.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {

    enum class Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED,
        INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED }
}
