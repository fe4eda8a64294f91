// Stand-in for com.google.firebase.Firebase (firebase-common 20.4+, not served; the served 20.3.3
// has only com.google.firebase.ktx.Firebase): the receiver of the Kotlin getters Firebase.firestore,
// Firebase.auth and Firebase.remoteConfig written beside their stand-ins.
package com.google.firebase

object Firebase
