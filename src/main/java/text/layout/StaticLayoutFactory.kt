package text.layout

import android.text.StaticLayout

/**
 * Builds a StaticLayout from [StaticLayoutParams]; StaticLayoutBuilderImpl is the API 23+ one.
 */
internal interface StaticLayoutFactory {
    fun create(params: StaticLayoutParams): StaticLayout

    /**
     * Whether [layout] was built with fallback line spacing, where the platform can tell; else
     * [default].
     */
    fun isUsingFallbackLineSpacing(layout: StaticLayout, default: Boolean): Boolean
}
