/*
 * Returns the default FirebaseRemoteConfig instance; the Firebase receiver is not used.
 */
package utils

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun Firebase.getConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}
