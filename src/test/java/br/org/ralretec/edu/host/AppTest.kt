package br.org.ralretec.edu.host

import android.os.Looper
import br.org.ralretec.edu.auth.AuthHost
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's Robolectric tests. Robolectric makes a fresh App (and files dir) for each
 * test, while App's Koin context and AppDatabase.getDatabase's database are kept process-wide:
 * each test stops the one and forgets the other.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun resetProcessWideState() {
        stopKoin()
        val database = runCatching { Class.forName("br.org.ralretec.edu.data.local.AppDatabase") }.getOrNull()
        database?.getDeclaredField("instance")?.apply {
            isAccessible = true
            get(null)?.let { it.javaClass.getMethod("close").invoke(it) }
            set(null, null)
        }
    }

    /** Runs the main looper until read() gives a value, as the screens wait for their flows. */
    protected fun <T : Any> await(millis: Long = 5000, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result in time")
    }

    /** As await, while the app's clock runs on, as the screens' listeners and delayed posts need. */
    protected fun <T : Any> shown(millis: Long = 10000, read: () -> T?): T = await(millis) { AuthHost.run(50); read() }
}
