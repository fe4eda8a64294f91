/*
 * Exposes a java.util.Locale's BCP 47 language tag as a platform locale.
 */
package locale

import java.util.Locale

class JavaLocale(
    val javaLocale: Locale
) : PlatformLocale {
    override val languageTag: String
        get() = javaLocale.toLanguageTag()
}
