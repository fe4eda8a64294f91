// Stand-ins for the errors of firebase-auth (not served) that the app catches or reads the code of:
// FirebaseAuthException (errorCode as the real SDK names it, e.g. ERROR_WRONG_PASSWORD),
// FirebaseAuthInvalidUserException (no such account), FirebaseAuthInvalidCredentialsException
// (wrong password, malformed email, weak password) and FirebaseAuthUserCollisionException (email
// already in use), raised by the local auth stand-in where the real service raises them.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)

class FirebaseAuthInvalidUserException(code: String, detailMessage: String) : FirebaseAuthException(code, detailMessage)

open class FirebaseAuthInvalidCredentialsException(code: String, detailMessage: String) : FirebaseAuthException(code, detailMessage)

class FirebaseAuthUserCollisionException(code: String, detailMessage: String) : FirebaseAuthException(code, detailMessage)
