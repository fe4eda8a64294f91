/*
 * Holds a tag and a default level, with forTag as a shortcut; log returns the same instance so
 * calls can be chained.
 */
package br.org.ralretec.edu.presentation.util

import android.util.Log

class Logger constructor(private val tag : String, private val level : Int = Log.DEBUG) {
    companion object {
        fun forTag(tag: String) = Logger(tag)
    }

    @JvmOverloads
    fun log(message: String, level : Int = this.level) : Logger {
        return this
    }

    fun logError(cause : Exception) {}
}
