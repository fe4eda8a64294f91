package br.org.ralretec.edu.domain.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.util.Logger
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.resid.dataStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Schedules the weekly alarm from the notification_missing_da setting. It keeps the last scheduled
 * day and hour in the data store, so the alarm is reset only when they change.
 */
class MissingDAsAlarmUtils(private val context: Context) {

    // Last weekDay saved on the datastore, used to compare with the one in missingDANotification and update
    // the alarm manager
    private var mStoredWeekDay: Int? = null

    // Last hour saved on the datastore, used to compare with the one in missingDANotification and update
    // the alarm manager
    private var mStoredHour: Int? = null
    private var missingDANotification: MissingDANotification? = null
    private val weekDayKey = intPreferencesKey(DATA_STORE_WEEK_KEY)
    private val dayTimeKey = intPreferencesKey(DATA_STORE_HOUR_KEY)

    fun init() {
        missingDANotification = FirebaseRemoteConfig
            .getInstance()
            .getString("notification_missing_da")
            .run { Gson().fromJson(this, MissingDANotification::class.java) }
        createNotificationChannel()
        initDataStoreInitialCheck()
    }


    private fun buildAlarmPendingIntent(): PendingIntent {
        val alarmIntent = Intent(context, MissingDASReceiver::class.java).apply {
            // Action and data stay null, so every call builds an equal intent. With request code 0
            // and FLAG_CANCEL_CURRENT, the earlier alarm PendingIntent is replaced.
            action = null
            data = null
        }

        // From Android 12 (S), a PendingIntent must declare its mutability.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                0,
                alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT,
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
        }
    }

    private suspend fun checkAndDefineNotificationTime() {
        var hasChanges = false

        context.dataStore.apply {
            edit { pref ->

                // Check if are equal or not
                val isNewWeekDay =
                    (mStoredWeekDay != null && mStoredWeekDay != missingDANotification?.weekDay) == true
                val isNewHour =
                    (mStoredHour != null && mStoredHour != missingDANotification?.hour) == true

                // If is the first time we are with the data store or if, for some reason, the
                // values changed, update dat store
                if (mStoredWeekDay == null || isNewWeekDay) {
                    // The fallback 4 is Calendar.WEDNESDAY, the same default that
                    // defineNotificationTime uses.
                    pref[weekDayKey] = missingDANotification?.weekDay ?: 4
                    mStoredWeekDay = missingDANotification?.weekDay ?: 4
                    hasChanges = true
                }

                // If is the first time we are with the data store or if, for some reason, the
                // values changed, update dat store
                if (mStoredHour == null || isNewHour) {
                    // A missing hour falls back to 16, the same 4pm default used when scheduling.
                    pref[dayTimeKey] = missingDANotification?.hour ?: 16
                    mStoredHour = missingDANotification?.hour ?: 16
                    hasChanges = true
                }

                // Calculate and set alarmManager again
                if (hasChanges) setAlarmForNotification()
            }
        }
    }


    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = MISSING_DA_NOTIFICATION_CHN
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.dialog_pending_tasks_title),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = context.getString(R.string.dialog_pending_tasks_title)
            }
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun defineNotificationTime(weekDay: Int?, hour: Int?): Long {
        val defaultNotifyDay = Calendar.WEDNESDAY
        val defaultNotifyTime = 16 // 4pm
        // Out-of-range values fall back to the defaults. For example, weekDay 0 or hour 7 gives
        // Wednesday at 16:00.
        val notifyDay = if (weekDay in 1..7) {
            weekDay!!
        } else defaultNotifyDay
        val notifyHour = if (hour in 8..23) {
            hour!!
        } else defaultNotifyTime

        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getDefault()

        // Moves forward day by day until the weekday matches, at most six days. Today is kept if
        // it already matches, unless the hour has already passed (handled below). For example,
        // with notifyDay 4 (Wednesday) on a Friday it adds five days.
        if (calendar.get(Calendar.DAY_OF_WEEK) != notifyDay) {
            while (calendar.get(Calendar.DAY_OF_WEEK) != notifyDay) {
                calendar.add(Calendar.DATE, 1)
            }
        }

        calendar.set(Calendar.HOUR_OF_DAY, notifyHour)
        calendar.set(Calendar.MINUTE, 0)
        // A time already past today moves to the same weekday of the next week.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 7)
        }
        val triggerAt = calendar.timeInMillis

        Logger.forTag("missing_da_alarm").log("Set to ${calendar.time}")

        return triggerAt
    }

    // Loads the values saved on the data store into memory before comparing them with the
    // current notification settings.
    private fun initDataStoreInitialCheck() {
        MainScope().launch {
            // Only the first snapshot is read, so later data store changes do not reach these
            // fields.
            context.dataStore.data.first().let { pref ->
                mStoredWeekDay = pref[weekDayKey]
                mStoredHour = pref[dayTimeKey]
                // Stored values are loaded first. Otherwise every start would look like a first
                // run and reschedule the alarm.
                checkAndDefineNotificationTime()
                cancel("Useless at this point.")
            }
        }
    }

    private fun setAlarmForNotification() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = buildAlarmPendingIntent()
        val triggerAt = defineNotificationTime(mStoredWeekDay, mStoredHour)

        // RTC does not wake the device. The alarm repeats every 7 days from triggerAt.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            triggerAt,
            TimeUnit.DAYS.toMillis(NOTIFICATIONS_INTERVAL_IN_DAYS), alarmIntent
        )
    }

    companion object {

        fun buildAndSendNotification(
            context: Context,
            missingDANotification: MissingDANotification?
        ) {

            val intent = Intent(context, MainActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString("screen", "kids")
                }
                putExtras(bundle)
            }
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT
                else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )

            val builder =
                NotificationCompat.Builder(context, MISSING_DA_NOTIFICATION_CHN)
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setContentTitle(context.getString(R.string.dialog_pending_tasks_title))
                    .setContentText(missingDANotification?.message)
                    .setContentIntent(pendingIntent)

            with(NotificationManagerCompat.from(context)) {
                // The notification id is always 0, so a new notification replaces the previous
                // one.
                NotificationCompat.BigTextStyle(builder).build()?.let { notify(0, it) }
            }
        }

        /**
         * 7 days is 604,800,000 ms for setRepeating.
         */
        const val NOTIFICATIONS_INTERVAL_IN_DAYS = 7L
        const val MISSING_DA_NOTIFICATION_CHN: String = "missing_da_notification_chn"
        const val DATA_STORE_WEEK_KEY = "notification_week_key"
        const val DATA_STORE_HOUR_KEY = "notification_hour_key"
    }
}
