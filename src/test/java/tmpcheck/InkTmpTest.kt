package tmpcheck

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import br.org.ralretec.edu.presentation.ui.drawletters.PaintView
import br.org.ralretec.edu.presentation.ui.drawletters.StrokeManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InkTmpTest {
    @Test
    fun traces() {
        val sm = StrokeManager()
        val view = PaintView(ApplicationProvider.getApplicationContext())
        view.setStrokeManager(sm)
        sm.attachView(view)
        var langs: Set<String?> = emptySet()
        var contents = 0
        view.setContentListener { contents++ }
        sm.setListener(object : StrokeManager.StrokeListener {
            override fun onDownloadedLanguages(downloadedLanguageTags: Set<String?>) {
                langs = downloadedLanguageTags
                if (!downloadedLanguageTags.contains("en")) sm.downloadLanguage()
            }
        })
        sm.setLanguage("en")
        sm.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("en"), langs)
        fun ev(a: Int, x: Float, y: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), a, x, y, 0)
        for (s in 0 until 2) {
            view.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 1f, 1f))
            view.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 5f, 9f))
            view.onTouchEvent(ev(MotionEvent.ACTION_UP, 6f, 12f))
        }
        assertEquals(2, contents)
        var result: String? = "x"
        sm.recognize().addOnSuccessListener { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", result)
        assertEquals(0, sm.currentContent().languages.size)
        assertEquals("en-US", dalsavan.InkLanguage.findBestMatch("en-US")!!.languageTag)
        assertEquals("zh-Hani-TW", dalsavan.InkLanguage.findBestMatch("zh-TW")!!.languageTag)
        assertEquals("he", dalsavan.InkLanguage.findBestMatch("iw")!!.languageTag)
    }
}
