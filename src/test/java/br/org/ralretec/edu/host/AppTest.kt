package br.org.ralretec.edu.host

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Base of the app's Robolectric tests: Robolectric makes a fresh App for each test and App starts
 * Koin, whose context is process-wide, so each test stops it again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }
}
