// Stand-in for com.google.firebase.firestore.FirebaseFirestoreSettings (firebase-firestore, not
// served): the settings the app builds; the local replacement always persists, so they are only kept.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {

    class Builder {
        private var persistenceEnabled = true

        fun setPersistenceEnabled(value: Boolean): Builder = apply { persistenceEnabled = value }

        fun build() = FirebaseFirestoreSettings(persistenceEnabled)
    }
}
