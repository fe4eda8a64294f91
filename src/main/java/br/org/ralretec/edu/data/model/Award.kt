/*
 * Award record whose parameters all have defaults, which gives Kotlin a no-argument constructor.
 * demoAward is one shared, mutable sample, created disabled.
 */
package br.org.ralretec.edu.data.model

data class Award(
        var code: String = "",
        var order: Int = 1,
        var title: String = "",
        var description: String = "",
        var iconEnable: String = "",
        var iconDisable: String = "",
        var lottie: String = "",
        var audio: String = "",
        var enable: Boolean = false) {

    companion object {
        var demoAward = Award("sybeza", 7, "Emocionante",
                "Fez o registro de como está se sentindo!", "ic_badge7",
                "ic_badge7_disable", "lottie_badge_7.json",
                "badge_socio.mp3", false)
    }
}
