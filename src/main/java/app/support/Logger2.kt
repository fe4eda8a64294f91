/*
 * Takes a tag and a level that defaults to Log.DEBUG; Factory.forTag uses the default level, and
 * log returns the same instance so calls can be chained.
 */
package app.support

import android.util.Log

class Logger2(tag: String, level: Int = Log.DEBUG) {
	private val level: Int = level
	companion object Factory {
		fun forTag(tag: String): Logger2 {
			return Logger2(tag)
		}
	}

	fun logException(cause: Exception) {

	}

	fun log(message: String, level: Int = this.level):Logger2 {
		return this
	}
}
