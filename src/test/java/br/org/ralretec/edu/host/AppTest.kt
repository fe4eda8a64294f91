package br.org.ralretec.edu.host

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
}
