/*
 * Pairs each enum constant with a fixed string name held in data; the strings are camelCase and
 * cannot be derived from the constant names.
 */
package app.remote

enum class CloudFunction(
    /**
     * The name of the cloud function.
     */
    val data: String
) {
    /**
     * Each data value is distinct, so renaming a constant leaves its string unchanged.
     */
    CREATE_USER(data = "createUser"),
    CREATE_ANON_USER(data = "createAnonUser"),
    GET_USER_SCORE(data = "getUserScore"),
    NEWSLETTER_SUBSCRIBE(data = "newsletterSubscribe"),
    NEWSLETTER_UNSUBSCRIBE(data = "newsletterUnsubscribe"),
    REMOVE_USER_DATA(data = "removeUserData"),
    REQUEST_ADDITIONAL_MATERIAL(data = "requestAdditionalMaterial"),
    REQUEST_ACTIVATION_CODE(data = "requestActivationCode"),
    SAVE_QUIZ(data = "saveQuiz"),
    TIME_BLOCK_CHECKER(data = "timeBlockChecker"),
    VERIFY(data = "verify"),
    ACCEPT_PRIVACY_POLICY(data = "acceptPrivacyPolicy"),
    ACCEPT_TERMS_OF_USE(data = "acceptTermsOfUse");
}
