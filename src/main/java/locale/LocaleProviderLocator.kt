package locale

/**
 * The one LocaleSource that AppLocale reads, made on first use.
 */
object LocaleProviderLocator {
    private val source: LocaleSource by lazy { LocaleProvider() }

    fun get(): LocaleSource = source
}
