package br.org.ralretec.edu.presentation.ui.auth.login

/**
 * valueOf is looked up by constant name, so names must match FirebaseAuthException error codes.
 * code() is the message Firebase Auth gives with the error, which registration compares against
 * the failure's message.
 */
enum class AuthErrorCode(val message: String, private val firebaseMessage: String = "") {
    ERROR_WRONG_PASSWORD("Senha errada"),
    ERROR_USER_NOT_FOUND("Usuário não encontrado, você já criou uma conta?"),
    ERROR_USER_DISABLED("Usuário desativado"),
    ERROR_EMAIL_ALREADY_IN_USE_1("Email já em uso", "The email address is already in use by another account."),
    ERROR_EMAIL_ALREADY_IN_USE_2("Email já em uso", "This credential is already associated with a different user account."),
    ERROR_INVALID_EMAIL("E-mail inválido", "The email address is badly formatted.");

    fun code(): String = firebaseMessage
}
