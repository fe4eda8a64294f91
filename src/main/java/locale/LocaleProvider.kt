/*
 * Supplies Java-backed locales: the JVM default as the only system locale, and tag parsing through
 * Locale.forLanguageTag.
 */
package locale

import java.util.Locale

class LocaleProvider : LocaleSource {
    override fun getSystemLocales(): List<PlatformLocale> {
        return listOf(JavaLocale(Locale.getDefault()))
    }

    override fun parseLanguageTag(languageTag: String): PlatformLocale {
        val locale = Locale.forLanguageTag(languageTag)
        return JavaLocale(locale)
    }
}
