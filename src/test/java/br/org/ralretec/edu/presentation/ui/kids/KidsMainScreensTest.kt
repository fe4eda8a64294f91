/*
 * Runs the kids screens inside a live MainActivity: the kids tab and its bottom bar, adding a kid
 * through the edit form, a kid's detail tabs and award dialog, and a detail that survives the
 * activity being recreated. Kids are created through KidRepository from the Koin graph and found
 * again by name in Room, and the test then navigates to action_to_kidDetails with their kidId. The
 * waits use blocks that yield null until the screen reaches the wanted state.
 */
package br.org.ralretec.edu.presentation.ui.kids

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.MainHost
import br.org.ralretec.edu.presentation.ui.awards.AwardDialogFragment
import br.org.ralretec.edu.presentation.ui.kids.addedit.KidsEditFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.KidRepository

/**
 * The kids screens as MainActivity hosts them, reached from the app's start (as a guest or a
 * signed-up parent).
 */
class KidsMainScreensTest : AppTest() {

    @Test
    fun theKidsTabShowsTheBottomBar() {
        val main = GuestMain.start()

        GuestMain.click(main.requireViewById(R.id.navKids))

        val controller = Navigation.findNavController(main, R.id.navHostFragmentContainerView)
        // Clicking the tab must land on KidsFragment's destination.
        assertEquals(R.id.KidsFragment, controller.currentDestination?.id)
        assertTrue(main.requireViewById<View>(R.id.navigationView).isShown)
    }

    @Test
    fun aParentAddsAKidFromTheKidsTab() {
        val main = MainHost.start()
        MainHost.click(main.requireViewById(R.id.navKids))
        // The kids list's fab opens the kid form.
        MainHost.click(MainHost.waitFor(main, KidsFragment::class.java).requireView().requireViewById(R.id.fab))

        val form = MainHost.waitFor(main, KidsEditFragment::class.java).requireView()
        form.requireViewById<EditText>(R.id.editText).setText("Lia")
        // Sets the name, then clicks radioButton3 and the checkbox; clicking thirdButton is what
        // brings the list back with Lia.
        MainHost.click(form.requireViewById(R.id.radioButton3))
        MainHost.click(form.requireViewById(R.id.checkBox))
        MainHost.click(form.requireViewById(R.id.thirdButton))

        val list = MainHost.waitFor(main, KidsFragment::class.java).requireView().requireViewById<RecyclerView>(R.id.recycler2)
        // Waits until the list has laid out its first row.
        val row = await { list.getChildAt(0) }
        assertEquals("Lia", row.requireViewById<TextView>(R.id.titleText13).text.toString())
        // Checking isShown and a positive width shows that the row is laid out on screen, not only
        // bound.
        assertTrue(row.isShown && row.width > 0)
    }

    @Test
    fun aKidsDetailShowsItsTabsAndTheNewAwards() {
        val main = GuestMain.start()
        val database = GlobalContext.get().get<AppDatabase>()
        val kidId = runBlocking {
            GlobalContext.get().get<KidRepository>().createKid("Lia", 1, "ic_avatar3")
            val kid = database.kidDao().searchKidsByName("Lia").single()
            database.sybeZaDao().saveSybeZa(SybeZa(kidId = kid.id, status = 5))
            kid.id
        }

        Navigation.findNavController(main, R.id.navHostFragmentContainerView)
            .navigate(R.id.action_to_kidDetails, bundleOf("kidId" to kidId))

        // History, socio-emotional and awards; no classroom tab for a kid in no classroom.
        assertEquals(3, await { main.findViewById<TabLayout>(R.id.tabs)?.tabCount?.takeIf { it > 0 } })
        // A happy mood earns the socio-emotional and the happy awards, shown in the new-award dialog.
        val dialog = await { GuestMain.screens(main).fragments.filterIsInstance<AwardDialogFragment>().firstOrNull() }
        // Collects the text of every TextView in the dialog's view tree, depth first.
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.requireView())
        // The collected texts go into the failure message, so a miss shows what the dialog held.
        assertTrue("$texts", texts.containsAll(listOf("Emocionante", "Feliz")))
    }

    /** Turned on its socio-emotional tab, the kid's detail comes back with its tabs and stays. */
    @Test
    fun aKidsDetailStaysWhenTheScreenTurns() {
        val main = GuestMain.start()
        val kidId = runBlocking {
            GlobalContext.get().get<KidRepository>().createKid("Lia", 1, "ic_avatar3")
            GlobalContext.get().get<AppDatabase>().kidDao().searchKidsByName("Lia").single().id
        }
        Navigation.findNavController(main, R.id.navHostFragmentContainerView)
            .navigate(R.id.action_to_kidDetails, bundleOf("kidId" to kidId, "tabStart" to "socio"))
        shown { main.findViewById<View>(R.id.button_start)?.takeIf { it.isShown } }

        // recreate() brings up a new MainActivity, while main still refers to the old one.
        main.recreate()
        // Finds the resumed MainActivity that is not the old one and that shows Lia.
        val turned = shown {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>()
                .firstOrNull { it !== main && "Lia" in AppHost.texts(it) }
        }
        AuthHost.run(1000)
        // After the wait, the new activity's NavController must still be on kidDetails.
        assertEquals(R.id.kidDetails, Navigation.findNavController(turned, R.id.navHostFragmentContainerView).currentDestination?.id)
    }
}
