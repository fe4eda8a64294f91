package app.analytics

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

/**
 * Resolved again on every access. Nothing is cached.
 */
val appContext: Context
    get() = GlobalContext.get().scopeRegistry.rootScope.androidContext()
