/*
 * Receives push messages and device tokens through the messaging service. A new token is saved to
 * Firestore under users/{uid}/devices/{ANDROID_ID}, and only while a user is signed in. An
 * incoming message is dropped when the privacy_notification preference is off. Otherwise the
 * default channel is ensured and showNotification posts the message, with a tap intent that either
 * opens the message's uri or starts the splash screen, carrying all data entries as extras.
 */
package br.org.ralretec.edu.presentation.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.core.app.NotificationCompat
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import app.prefs.PreferenceStore

class NotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        saveToken(token, this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // If "Privacy Notification" is disabled, notifications aren't shown
        if (!PreferenceStore(this).getBoolean("privacy_notification", true)) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists doesn't add a second one, so running this
            // on every message keeps a single "default" channel, which the builder below targets.
            val channel = NotificationChannel("default", "Messages", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Canal de entrega de mensagens do EduEdu"
            manager.createNotificationChannel(channel)
        }


        Logger.forTag("NotificationService").log(remoteMessage.toString())

        showNotification(remoteMessage)
    }


    fun showNotification(remoteMessage: RemoteMessage) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, "default")

        var content = ""
        var subject = ""
        var topic = ""
        if (remoteMessage.notification != null) {
            content = "" + remoteMessage.notification!!.body
            subject = "" + remoteMessage.notification!!.title
            topic = "${remoteMessage.notification!!.tag}"
        }
        // This is a random Int, so messages handled close together get distinct ids. The same value is used as
        // the notify id and as the "cancel" extra.
        val id = Random.nextInt()

        // With a "uri" key, the intent names no target class and is resolved by its data and the
        // optional "action" entry.
        val returnIntent = if (remoteMessage.data.containsKey("uri")) Intent().apply {
            data = Uri.parse(remoteMessage.data["uri"])
            action = remoteMessage.data["action"]
        } else Intent(this, SplashScreenActivity::class.java)
        // Every data pair, including "uri" and "action", is copied as a string extra.
        for (kv in remoteMessage.data) {
            returnIntent.putExtra(kv.key, kv.value)
        }
        returnIntent.putExtra("cancel", id)

        // A separate random request code keeps each pending intent from matching and reusing an
        // earlier one. FLAG_IMMUTABLE is added from Android 12, where a mutability flag is
        // required, and FLAG_ONE_SHOT lets the intent fire once.
        val pending = PendingIntent.getActivity(this@NotificationService, Random.nextInt(), returnIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)

        builder
                .setContentTitle(subject)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_stat_notication_icon_koala)
                .setContentIntent(pending)
                .setAutoCancel(true)
        val notification = builder.build()
        manager.notify(id, notification)
    }

    companion object {
        private fun logFailure(exception: Exception) = Logger.forTag("NotificationService").logError(exception)

        fun saveToken(token: String, context: Context) {
            val db = FirebaseFirestore.getInstance()

            val firebaseAuth = FirebaseAuth.getInstance()
            val androidID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val user = firebaseAuth.currentUser
            if (user != null) {
                val userRef = db.collection("users").document(user.uid)
                val tokenRef = userRef.collection("devices")
                // The document is keyed by ANDROID_ID, so each device has one document and set
                // replaces its earlier token.
                tokenRef.document(androidID)
                        .set(mapOf("id" to androidID, "t" to token))
                        .addOnFailureListener ({ logFailure(it) })
            }
        }
    }
}
