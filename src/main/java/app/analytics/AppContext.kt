package app.analytics

import Cd.e_2
import Gd.b_2
import android.content.Context

/**
 * Resolved again on every access. Nothing is cached.
 */
val appContext: Context
    get() = e_2.b(b_2.a.b().d().b())
