// Stand-ins for com.google.firebase.remoteconfig.FirebaseRemoteConfig and
// FirebaseRemoteConfigSettings (firebase-config, a remote settings service; not served). Values are
// the defaults the app sets, overlaid by an optional local properties file named by the system
// property `remoteConfig` (e.g. -DremoteConfig=stubs/remote-config/maintenance.properties), read when
// fetchAndActivate runs, so a run can set maintenance, min_version and the like. fetchAndActivate
// completes with true.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) {
            for ((k, v) in defaults) this.defaults[k] = v.toString()
        }
        return done()
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return done()
    }

    private var loaded = false

    /** Reads the local settings file named by -DremoteConfig, if any, as the fetched values. */
    private fun load() {
        val values = HashMap<String, String>()
        System.getProperty("remoteConfig")?.takeIf { it.isNotBlank() }?.let { path ->
            val props = Properties()
            File(path).inputStream().use { props.load(it) }
            for (name in props.stringPropertyNames()) values[name] = props.getProperty(name).trim()
        }
        synchronized(this) {
            activated.clear()
            activated.putAll(values)
            loaded = true
        }
    }

    /**
     * This stub always completes with true, where the library gives false when the fetched values
     * were already activated.
     */
    fun fetchAndActivate(): Task<Boolean> = try {
        load()
        Tasks.forResult(true)
    } catch (e: Exception) {
        Tasks.forException(FirebaseRemoteConfigException("Fetch failed: ${e.message}"))
    }

    private fun value(key: String): String? {
        // The library serves only defaults until values are activated, but the first read here
        // loads the local file itself. If that load fails, defaults serve from then on.
        if (!loaded) try {
            load()
        } catch (_: Exception) {
            loaded = true
        }
        return synchronized(this) { activated[key] ?: defaults[key] }
    }

    fun getString(key: String): String = value(key) ?: ""

    fun getBoolean(key: String): Boolean = when (value(key)?.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }

    fun getLong(key: String): Long = value(key)?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: 0L

    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: 0.0

    fun getKeysByPrefix(prefix: String): Set<String> {
        value(prefix)
        return synchronized(this) { (activated.keys + defaults.keys).filter { it.startsWith(prefix) }.toSet() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun done(): Task<Void> = Tasks.forResult(null) as Task<Void>

    companion object {
        private val single by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = single
    }
}

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        private var minimumFetchInterval = 12 * 3600L
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = apply { minimumFetchInterval = duration }

        fun setFetchTimeoutInSeconds(duration: Long): Builder = apply { fetchTimeout = duration }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}

class FirebaseRemoteConfigException(detailMessage: String) : com.google.firebase.FirebaseException(detailMessage)

/** `Firebase.remoteConfig` of firebase-config (com.google.firebase.remoteconfig.remoteConfig). */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
