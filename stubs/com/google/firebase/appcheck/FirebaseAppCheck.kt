// Stand-ins for com.google.firebase.appcheck.FirebaseAppCheck and AppCheckProviderFactory
// (firebase-appcheck, a device attestation service; not served): installing a provider does
// nothing, as there is no backend that checks tokens.
package com.google.firebase.appcheck

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {}

    companion object {
        private val single by lazy { FirebaseAppCheck() }

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = single
    }
}
