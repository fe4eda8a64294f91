/*
 * Exposes the Android Context held by the running Koin application's root scope, read again on
 * each access.
 */
package app.analytics

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
val appContext: Context
    get() = GlobalContext.get().scopeRegistry.rootScope.androidContext()
