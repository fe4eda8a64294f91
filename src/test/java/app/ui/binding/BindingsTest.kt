/*
 * Robolectric tests that inflate the app's layouts under AppTheme and check the generated
 * view-binding and data-binding classes against them. Each test builds its views from the shared
 * themed context and inflater. It then clicks through a custom view, looks a view up by its pinned
 * id, or asks DataBindingUtil for the binding attached to a view. The last test drives a
 * RecyclerView through measure, layout and a main-looper idle, so the adapter has created and
 * bound its first row before the binding is read.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard
import garrenor.fragment.CardsAdapter
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.customview.KeyboardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    /**
     * AppTheme is applied over the application context so views that read theme attributes can
     * inflate in the test JVM; the inflater below uses the same context.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** View binding with named ids, through the keyboard view that inflates it. */
    @Test
    fun keyboardTypesLettersAndAccents() {
        val typed = mutableListOf<String>()
        val keyboard = KeyboardView(context)
        // Each key the view reports is appended, so the final list holds both the typed letters
        // and their order.
        keyboard.setKeyListener { typed += it }
        keyboard.hasAccents = true
        // The keyboard view inflates its layout as its first child, and binding that child gives
        // typed access to the keys by their ids.
        val keys = KeyboardBinding.bind(keyboard.getChildAt(0))

        keys.keyQ.performClick()
        keys.keyA.performClick()
        // A opens the accent panel instead of typing; its third choice is typed.
        assertEquals(View.VISIBLE, keys.accentKeysLayout.visibility)
        assertEquals(View.GONE, keys.letterKeysLayout.visibility)
        // The test expects a click on letterValue3, the third accent choice, to type a letter and
        // bring the letter panel back.
        keys.letterValue3.performClick()

        assertEquals(listOf("Q", "Â"), typed)
        assertEquals(View.VISIBLE, keys.letterKeysLayout.visibility)
    }

    /** View binding with ids written as numbers: the pinned ids find the layout's views. */
    @Test
    fun numericIdsFindTheirViews() {
        val row = StatsRowBinding.inflate(inflater, FrameLayout(context), false)

        assertSame(row.root, row.titleText.parent)
        // The view's id and the layout's resource id are both compared with literal numbers, so a
        // change to the pinned ids fails here rather than at lookup.
        assertEquals(2131363829, row.titleText.id)
        assertEquals(R.layout.stats_row, 0x7f0d0034)
    }

    @Test
    fun missingViewIsNamedInTheError() {
        // A bare FrameLayout has none of the required views, so the test expects bind to throw,
        // with the missing id's resource name in the message.
        val error = runCatching { StatsRowBinding.bind(FrameLayout(context)) }.exceptionOrNull()

        assertTrue(error is NullPointerException)
        assertTrue(error!!.message!!.startsWith("Missing required view with ID: br.org.ralretec.edu:id/"))
    }

    /** Data binding: the runtime finds the layout's binding, and its included layout's binding. */
    @Test
    fun dataBindingLayoutGetsItsBinding() {
        val tabs = ToolbarTabsBinding.inflate(inflater, FrameLayout(context), false)

        // The inflated object is the generated Impl subclass, and the included layout appears as
        // the dataHolder field with a binding of its own.
        assertTrue(tabs is ToolbarTabsBindingImpl)
        assertTrue(tabs.dataHolder is ItemRelativeBinding)
        // findBinding on a child view returns the same binding object, which shows the binding is
        // attached to the root that holds the child.
        assertSame(tabs, DataBindingUtil.findBinding<ToolbarTabsBinding>(tabs.toolbar))
        assertSame(tabs.root, tabs.tabs.parent)
    }

    @Test
    fun dataBindingRefusesAViewOfAnotherLayout() {
        // text_pair is inflated as a plain view of another layout, and binding it as ToolbarSearch
        // must be refused with IllegalArgumentException.
        val other = inflater.inflate(R.layout.text_pair, FrameLayout(context), false)

        val error = runCatching { ToolbarSearchBinding.bind(other) }.exceptionOrNull()

        assertTrue(error is IllegalArgumentException)
    }

    /** Data binding with a variable: the symptom cards' adapter binds each card, and the view bound to card.title shows it. */
    @Test
    fun dataBindingShowsTheBoundCardsTitle() {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = CardsAdapter(listOf(GarrenorCard(title = "Troca letras", description = "Ao escrever"))) {}
        // The RecyclerView creates rows only once it has been measured and laid out; exactly 480
        // by 800 pixels leaves room for the single card.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Idling the main looper runs any work posted during layout before the row is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val card = DataBindingUtil.findBinding<app.ui.databinding.GarrenorCardBinding>(list.getChildAt(0))!!
        // Pending bindings run now, so card.title and card.description hold the bound card's text
        // when they are read.
        card.executePendingBindings()
        assertEquals("Troca letras", card.title.text.toString())
        assertEquals("Ao escrever", card.description.text.toString())
    }
}
