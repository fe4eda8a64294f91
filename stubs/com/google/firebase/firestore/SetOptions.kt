// Stand-in for com.google.firebase.firestore.SetOptions (firebase-firestore, not served): set()
// either replaces the document or, with merge(), merges the given fields into it.
package com.google.firebase.firestore

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge() = SetOptions(true)
    }
}
