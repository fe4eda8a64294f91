/*
 * Robolectric tests of handleDeepLink, which reads a link's host and path and writes the route
 * into the extras of the activity's own intent. Each test creates a bare Activity and passes it a
 * parsed link. It then checks the extras the screen-opening code reads: screen, ids, filters,
 * actions and the consumed flag. The cases cover a kid with its tab, a non-www host taken as the
 * first segment, an action word in the kid slot, renamed filter categories, video orientation, and
 * links with no route or no filter name.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The routes MainActivity and the splash screen read back from the intent after handleDeepLink. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkTest {

    /**
     * create() yields a live Activity with an intent that handleDeepLink can fill, and the
     * activity is returned so each test reads its intent.
     */
    private fun route(link: String): Activity =
        Robolectric.buildActivity(Activity::class.java).create().get().apply { handleDeepLink(Uri.parse(link)) }

    @Test
    fun kidLinkOpensTheKidOnItsTab() {
        val intent = route("https://www.example.com/kids/k-42/sybeza").intent

        assertEquals("kids", intent.getStringExtra("screen"))
        assertEquals("k-42", intent.getStringExtra("kidId"))
        assertEquals("socio", intent.getStringExtra("tabStart"))
        // consumed is set together with the route, which marks the link as already handled.
        assertTrue(intent.getBooleanExtra("consumed", false))
    }

    @Test
    fun hostOtherThanWwwIsTheFirstSegment() {
        val intent = route("app://help/12,15").intent

        assertEquals("help", intent.getStringExtra("screen"))
        assertEquals("12,15", intent.getStringExtra("articles"))
        // The comma-separated list stays whole in articles, and no single-article extra is
        // written.
        assertFalse(intent.hasExtra("article"))
    }

    @Test
    fun addStudentIsAnActionNotAKid() {
        val intent = route("https://www.example.com/kids/add_student").intent

        assertEquals("add_student", intent.getStringExtra("action"))
        // add_student in the kid slot becomes an action, so no kidId is written.
        assertNull(intent.getStringExtra("kidId"))
    }

    @Test
    fun materialsFilterOthersIsStoredAsOther() {
        val intent = route("https://www.example.com/materiaisadicionais/filterby/others/jogos").intent

        assertEquals("caltaLor", intent.getStringExtra("screen"))
        assertEquals("other", intent.getStringExtra("filterCategory"))
        assertEquals("jogos", intent.getStringExtra("filterName"))
    }

    @Test
    fun videoOrientationOneMeansPortrait() {
        val intent = route("https://www.example.com/videos/v9/1").intent

        assertEquals("v9", intent.getStringExtra("videoId"))
        // The orientation segment 1 is stored as "p".
        assertEquals("p", intent.getStringExtra("videoOrientation"))
    }

    @Test
    fun linkWithoutARouteIsOnlyConsumed() {
        val intent = route("https://www.example.com/").intent

        // A path with no segments sets no screen but still marks the link consumed.
        assertNull(intent.getStringExtra("screen"))
        assertTrue(intent.getBooleanExtra("consumed", false))
    }

    @Test
    fun videosFilterWithoutACategoryNamesNoFilter() {
        val intent = route("https://www.example.com/videos/filterby").intent

        assertEquals("videos", intent.getStringExtra("screen"))
        // filterby with no segment after it still opens videos, and the filterName extra is absent
        // rather than empty.
        assertFalse(intent.hasExtra("filterName"))
    }
}
