package locale

/**
 * A locale of the platform, seen through its BCP 47 language tag (JavaLocale wraps java.util.Locale).
 */
interface PlatformLocale {
    val languageTag: String
}
