/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Objects are stored as
 * Gson JSON strings under a key and parsed back on read. The simple setters write with apply and
 * return the store so calls can be chained.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson

class PreferenceStore(context: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val gson = Gson()

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun remove(name: String) {
        val editor = prefs.edit()
        editor.remove(name)
        // commit writes synchronously on the calling thread, unlike the apply used by the other
        // writers.
        editor.commit()
    }

    fun getBoolean(name: String, defValue: Boolean = false): Boolean {
        return prefs.getBoolean(name, defValue)
    }

    fun getInt(name: String, defValue: Int = 0): Int {
        return prefs.getInt(name, defValue)
    }

    fun getString(name: String, defValue: String? = null): String? {
        return prefs.getString(name, defValue)
    }

    fun <T : Any> getObject(name: String, clazz: Class<T>): T? {
        val json = prefs.getString(name, null)
        // A missing or empty string returns null instead of being handed to Gson.
        return if (!TextUtils.isEmpty(json)) gson.fromJson(json, clazz) else null
    }

    fun putBoolean(name: String, value: Boolean): PreferenceStore {
        prefs.edit().putBoolean(name, value).apply()
        return this
    }

    fun putInt(name: String, value: Int): PreferenceStore {
        prefs.edit().putInt(name, value).apply()
        return this
    }

    fun putString(name: String, value: String?): PreferenceStore {
        prefs.edit().putString(name, value).apply()
        return this
    }

    fun <T : Any> putObject(name: String, value: T?) {
        // Gson writes a null value as the text null, which getObject later parses back to null.
        val json = gson.toJson(value)
        prefs.edit().putString(name, json).apply()
    }
}
