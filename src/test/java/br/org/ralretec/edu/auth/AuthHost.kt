package br.org.ralretec.edu.auth

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import com.google.android.gms.common.GooglePlayServicesUtilLight
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * The device's part of the auth screens that the host lacks: Google Play services installed (the
 * forms call GoogleApiAvailabilityLight before they send anything) and playable sounds (the login
 * choice navigates from its chime's completion).
 */
object AuthHost {

    fun prepareDevice() {
        // Play services signed with the first of the Google certificates play-services-basement
        // itself checks against (com.google.android.gms.common.zzm in basement 18.1.0).
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        // On a phone the Play Store comes with them, signed alike.
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(bytes))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        // Every sound lasts 1 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1, 0) }
    }

    /** Lets the app's clock and main looper run for the given time (sounds end, posts run). */
    fun run(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
