package locale

/**
 * Where AppLocale gets platform locales from: the system's current ones, or one parsed from a tag.
 */
interface LocaleSource {
    fun getSystemLocales(): List<PlatformLocale>

    fun parseLanguageTag(languageTag: String): PlatformLocale
}
