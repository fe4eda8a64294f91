/*
 * Creates two kids in different school years through KidRepository, opens quizzesFragment from the
 * guest main screen and waits until the picker lists both. It then selects one school-year tab and
 * checks that the list narrows to that year's single kid.
 */
package br.org.ralretec.edu.presentation.ui.quiz

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.kids.KidsAdapter
import br.org.ralretec.edu.R
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import br.org.ralretec.edu.presentation.ui.quiz.fragments.QuizChildSelectionFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import repository.KidRepository

/**
 * The kid picker for activities (the home's route to quizzesFragment): its school-year tabs (tab 0
 * every year, tab n+1 school year n) filter the kids it lists.
 */
class QuizKidPickerTest : AppTest() {

    @Test
    fun aSchoolYearTabListsThatYearsKids() {
        val main = GuestMain.start()
        runBlocking {
            GlobalContext.get().get<KidRepository>().createKid("Ana", 1, "ic_avatar3")
            GlobalContext.get().get<KidRepository>().createKid("Bia", 2, "ic_avatar4")
        }
        Navigation.findNavController(main, R.id.navHostFragmentContainerView).navigate(R.id.quizzesFragment)
        val picker = await { GuestMain.screens(main).primaryNavigationFragment as? QuizChildSelectionFragment }
        val list = picker.requireView().requireViewById<RecyclerView>(R.id.recyclerList)
        // Reads names from the adapter's kidsDisplay rather than from views, and gives null until
        // the adapter is a KidsAdapter, so await keeps polling.
        fun names() = (list.adapter as? KidsAdapter)?.kidsDisplay?.map { it.kid.name }
        await { names()?.takeIf { it.size == 2 } }

        val tabs = picker.requireView().requireViewById<TabLayout>(R.id.tabLayout)
        // Tab 0 holds every year, so school year n sits at tab n + 1; the second kid's year 2 is
        // tab 3.
        tabs.getTabAt(2 + 1)!!.select()

        assertEquals(listOf("Bia"), await { names()?.takeIf { it.size == 1 } })
    }
}
