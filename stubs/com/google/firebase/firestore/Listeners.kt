// Stand-ins for com.google.firebase.firestore.EventListener and ListenerRegistration
// (firebase-firestore, not served): the snapshot-listener callback and the handle that removes it.
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}
