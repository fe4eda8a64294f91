package br.org.ralretec.edu.presentation.ui.auth.login

/**
 * valueOf is looked up by constant name, so names must match FirebaseAuthException error codes.
 */
enum class AuthErrorCode(val message: String) {
    ERROR_WRONG_PASSWORD("Senha errada"),
    ERROR_USER_NOT_FOUND("Usuário não encontrado, você já criou uma conta?"),
    ERROR_USER_DISABLED("Usuário desativado");
}
