/*
 * Checks the weekly reminder of unplayed digital activities in two ways. The first test writes a
 * remote config file that enables notification_missing_da and points the remoteConfig property at
 * it. It then starts a signed-in main screen, waits for the alarm that start leaves set, seeds the
 * database with raw SQL and feeds the alarm's intent to MissingDASReceiver. The second test only
 * queries the kid DAO, with two kids on the same level. clearSettings drops the property after
 * each test, so a later start reads no leftover config.
 */
package br.org.ralretec.edu.domain.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** The weekly reminder of digital activities still to play. */
class MissingDAsReminderTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric made
     * for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        System.clearProperty("remoteConfig")
    }

    @Test
    fun theWeeklyReminderIsScheduledAndTellsOfActivitiesStillToPlay() {
        val config = File.createTempFile("remote", ".properties").apply {
            // The value is JSON with a week day, an hour, the message and an enable flag; the test
            // checks only the repeat interval and the message, not when the alarm first fires.
            writeText("notification_missing_da={\"weekDay\":2,\"hour\":10,\"message\":\"Há atividades esperando\",\"enable\":true}\n")
        }
        System.setProperty("remoteConfig", config.path)
        // The alarm is awaited after this call, so it must be set by this start or by the work it
        // leaves on the main looper.
        MainHost.start()

        // firstOrNull gives null while no alarm exists, which keeps await idling the looper; the
        // first alarm found is taken as the reminder.
        val alarm = await { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.firstOrNull() }
        // TimeUnit.DAYS.toMillis(7) is 604800000 ms, a weekly repeat.
        assertEquals(TimeUnit.DAYS.toMillis(7), alarm.interval)

        // A kid whose level result points at a bundle it has not played.
        AppDatabase.getDatabase(app).openHelper.writableDatabase.apply {
            // With foreign keys off, rows may name ids such as user u1 that have no row of their
            // own.
            execSQL("PRAGMA foreign_keys = OFF")
            execSQL("INSERT INTO kids (id, user_id, name, school_year, aptitude_test, aptitude_result) VALUES ('k1', 'u1', 'Ana', 1, 0, 0)")
            execSQL("INSERT INTO quizzes (id, kid_id, school_year, duration, sync) VALUES ('q1', 'k1', 1, 0, 1)")
            // These rows share school year 1 and axis code EA with bundle b1, inserted next, and
            // b1 has no da_quiz row for k1.
            execSQL("INSERT INTO quiz_axis_results (id, quiz_id, axis_code, duration, lastAnswerIscorrect, percent, kid_lvl) VALUES ('r1', 'q1', 'EA', 0, 1, 50, 'LVL1')")
            execSQL("INSERT INTO da_bundles (id, title, avatar, position, needDownload, level, schoolYear, stars, enable, available, duration, min_version_code, axis_code) VALUES ('b1', 'Vogais', 'a', 1, 0, 1, 1, 0, 1, 1, 0, 1, 'EA')")
        }
        // The receiver is called directly with the intent the alarm would deliver, so the clock
        // never has to reach the alarm's time.
        MissingDASReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)

        val shown = await { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        val tap = shadowOf(shown.contentIntent).savedIntent
        // The notification's tap must open MainActivity with the screen extra set to kids.
        assertEquals("br.org.ralretec.edu.presentation.ui.MainActivity", tap.component?.className)
        assertEquals("kids", tap.getStringExtra("screen"))
        // android.text is the key under which the notification's extras hold its content text.
        assertTrue(shown.extras.getCharSequence("android.text").toString().contains("atividades esperando"))
    }

    @Test
    fun aBundleOneKidPlayedIsStillPendingForAnotherKidOnTheSameLevel() {
        val database = AppDatabase.getDatabase(app)
        database.openHelper.writableDatabase.apply {
            execSQL("PRAGMA foreign_keys = OFF")
            execSQL("INSERT INTO da_bundles (id, title, avatar, position, needDownload, level, schoolYear, stars, enable, available, duration, min_version_code, axis_code) VALUES ('b1', 'Vogais', 'a', 1, 0, 1, 1, 0, 1, 1, 0, 1, 'EA')")
            for (kid in listOf("k1", "k2")) {
                execSQL("INSERT INTO kids (id, user_id, name, school_year, aptitude_test, aptitude_result) VALUES ('$kid', 'u1', '$kid', 1, 0, 0)")
                execSQL("INSERT INTO quizzes (id, kid_id, school_year, duration, sync) VALUES ('q$kid', '$kid', 1, 0, 1)")
                // Both kids get the same school year, axis and level, so they differ only in the
                // da_quiz rows added below.
                execSQL("INSERT INTO quiz_axis_results (id, quiz_id, axis_code, duration, lastAnswerIscorrect, percent, kid_lvl) VALUES ('r$kid', 'q$kid', 'EA', 0, 1, 50, 'LVL1')")
            }
            // Only k1 has played the bundle.
            execSQL("INSERT INTO da_quiz (id, kid_id, school_year, duration, stars, bundle_id) VALUES ('d1', 'k1', 1, 0, 3, 'b1')")
        }
        // k2 has no da_quiz row for b1 yet, so one kid still has the bundle pending and the query
        // answers true.
        assertEquals(true, runBlocking { database.kidDao().hasPendingNotifications() })

        // Once k2 has played b1 too, no kid is left with it pending and the answer becomes false,
        // even though k1's play alone did not clear it.
        database.openHelper.writableDatabase.execSQL("INSERT INTO da_quiz (id, kid_id, school_year, duration, stars, bundle_id) VALUES ('d2', 'k2', 1, 0, 3, 'b1')")
        assertEquals(false, runBlocking { database.kidDao().hasPendingNotifications() })
    }
}
