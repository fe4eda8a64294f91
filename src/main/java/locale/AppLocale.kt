/*
 * Wraps a platform locale so that equality, hashing and printing all go through its language tag.
 * The companion builds one from the first system locale that the locator returns.
 */
package locale

class AppLocale(val platformLocale: PlatformLocale) {
    val languageTag: String
        get() = platformLocale.languageTag

    constructor(
        languageTag: String,
    ) : this(LocaleProviderLocator.get().parseLanguageTag(languageTag))


    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AppLocale) {
            return false
        }

        if (this === other) {
            return true
        }

        // Two instances with the same tag are equal even when they hold different platform locale
        // objects, and hashCode agrees with this.
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag.toString()
    }

    companion object {
        /**
         * An empty system-locale list throws here.
         */
        val systemAppLocale: AppLocale
            get() = AppLocale(
                LocaleProviderLocator.get().getSystemLocales()[0]
            )
    }

}
