package br.org.ralretec.edu.presentation.ui.sybeza

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import app.presentation.viewmodel.Result
import app.sybeza.SybeZaFragment
import app.sybeza.SybezaViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.SybeZa
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.GuestMain
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import repository.KidRepository
import java.util.Date

/**
 * Recording a kid's emotion through the view model the slider screens share: the emotion picked
 * on the first slider (index * 2 + 1, as SybeZaSliderFragment stores it) is saved, and the kid's
 * socio-emotional tab reads it back; the tab's last-time card shows the newest record.
 */
class EmotionRecordTest : AppTest() {

    @Test
    fun aPickedEmotionIsSavedAndListedForTheKid() {
        val koin = GlobalContext.get()
        val uid = FirebaseAuth.getInstance().signInAnonymously().let { task -> await { task.result } }.user!!.uid
        val kid = runBlocking {
            koin.get<AppDatabase>().userDao().saveUser(User(id = uid, name = "Maria", email = "maria@example.com"))
            koin.get<KidRepository>().createKid("Ana", 1, "ic_avatar3")
            koin.get<AppDatabase>().kidDao().searchKidsByName("Ana").single()
        }
        val sybeza = koin.get<SybezaViewModel>()
        sybeza.loadKid(kid.id)
        await { sybeza.kidState.value as? Result.Success }

        sybeza.emotionalIndex = 1 * 2 + 1
        sybeza.save()
        await { sybeza.historyState.value?.takeIf { it !is Result.Loading } }.let { assertEquals(Result.Success(Unit), it) }

        sybeza.loadSocioEmotionals(kid)
        val (_, records) = await { (sybeza.socioState.value as? Result.Success)?.data }
        assertEquals(listOf(3), records.map { it.status })
    }

    @Test
    fun theKidsSocioEmotionalTabShowsTheNewestMood() {
        val main = GuestMain.start()
        val kid = runBlocking {
            GlobalContext.get().get<KidRepository>().createKid("Gael", 1, "ic_avatar3")
            val kid = GlobalContext.get().get<AppDatabase>().kidDao().searchKidsByName("Gael").single()
            // Sad in January, happy in February.
            listOf(1 to 1L, 5 to 2L).forEach { (status, month) ->
                GlobalContext.get().get<AppDatabase>().sybeZaDao().saveSybeZa(SybeZa(kidId = kid.id, status = status, createdAt = Date(month * 2_678_400_000L)))
            }
            kid
        }
        Navigation.findNavController(main, R.id.navHostFragmentContainerView)
            .navigate(R.id.action_to_kidDetails, bundleOf("kidId" to kid.id, "tabStart" to "socio"))

        assertEquals("Muito feliz", await { main.findViewById<TextView>(R.id.text_mood)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** The socio-emotional tab of Gael, a kid with no records yet, as the kid's detail opens it. */
    private fun openGaelsTab(): Triple<FragmentActivity, Kid, View> {
        val main = GuestMain.start()
        val kid = runBlocking {
            GlobalContext.get().get<KidRepository>().createKid("Gael", 1, "ic_avatar3")
            GlobalContext.get().get<AppDatabase>().kidDao().searchKidsByName("Gael").single()
        }
        Navigation.findNavController(main, R.id.navHostFragmentContainerView)
            .navigate(R.id.action_to_kidDetails, bundleOf("kidId" to kid.id, "tabStart" to "socio"))
        fun find(fragments: List<Fragment>): SybeZaFragment? =
            fragments.firstNotNullOfOrNull { it as? SybeZaFragment ?: find(it.childFragmentManager.fragments) }
        val tab = shown { find(main.supportFragmentManager.fragments)?.view?.takeIf { it.findViewById<View>(R.id.button_start)!!.isShown } }
        return Triple(main, kid, tab)
    }

    /** When loading the records fails, the loader gives way to the tab, whose start button can still be tapped. */
    @Test
    fun aFailedLoadOfTheRecordsStopsTheLoader() {
        val (main, _, tab) = openGaelsTab()
        val sybeza = main.getViewModel<SybezaViewModel>()
        sybeza.socioState.value = Result.Loading
        sybeza.socioState.value = Result.Failure(IllegalStateException("the records could not be read"))

        assertEquals(View.GONE, tab.findViewById<View>(R.id.lottie_view)!!.visibility)
        assertTrue(tab.findViewById<View>(R.id.button_start)!!.isShown)
    }

    /** Open on a kid with no records, the tab shows the mood card once the first record is there. */
    @Test
    fun aFirstRecordShowsTheMoodCardOnTheOpenTab() {
        val (main, kid, tab) = openGaelsTab()
        runBlocking { GlobalContext.get().get<AppDatabase>().sybeZaDao().saveSybeZa(SybeZa(kidId = kid.id, status = 5, createdAt = Date())) }
        main.getViewModel<SybezaViewModel>().loadSocioEmotionals(kid)

        assertEquals("Muito feliz", shown { tab.findViewById<TextView>(R.id.text_mood)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertTrue(tab.findViewById<View>(R.id.card_mood)!!.isShown)
    }
}
