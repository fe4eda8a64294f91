// Stand-in for the firebase-config-ktx getter `Firebase.remoteConfig` (not served) on the served
// com.google.firebase.ktx.Firebase.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
