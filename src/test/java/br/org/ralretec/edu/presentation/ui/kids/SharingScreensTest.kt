/*
 * Tests sharing a kid between two adults, with every dependency taken from the running Koin
 * container. A parent and her kid are seeded in Room, the recipient's account is written to
 * Firestore, and the kid is shared through MelvaTraViewModel. Each step polls a view model's state
 * with await until it becomes Success or Failure, so calls must run in order: share, then list,
 * then remove. Later tests clear Room and sign in as the recipient, then check his kids tab, the
 * kid's detail layout and the shared-only filter.
 */
package br.org.ralretec.edu.presentation.ui.kids

import android.view.View
import android.widget.TextView
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppHost
import br.org.ralretec.edu.host.AppTest
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.MainHost
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import melvatra.MelvaTraViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import repository.KidRepository
import resource.Resource
import viewmodel.MelvaTraRemoveUserViewModel

/**
 * Sharing a kid with another adult (the MelvaTra screens) through the view model Koin gives them.
 */
class SharingScreensTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access reads the Koin container started for the
     * running test.
     */
    private val koin get() = GlobalContext.get()


    /**
     * Maria is saved before createKid, whose arguments name no owner. The kid's id is then read
     * back by name, and single() fails the test if zero or several kids match.
     */
    private fun parentWithKid(name: String): String = runBlocking {
        val database = koin.get<AppDatabase>()
        database.userDao().saveUser(User(id = "parent-1", name = "Maria", email = "maria@example.com"))
        koin.get<KidRepository>().createKid(name, 2, "ic_avatar4")
        database.kidDao().searchKidsByName(name).single().id
    }

    /** João's account (its fields), the kid shared with him by email, and the owner's list of the kid's shares. */
    private fun sharedWithJoao(kidId: String, joao: Map<String, Any>): Pair<MelvaTraViewModel, List<MelvaTraWith>> {
        // The recipient's document is keyed teacher-2 and holds whatever fields the caller passes,
        // so each test controls his name, email and avatar.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document("teacher-2").set(joao).await() }
        val screen = koin.get<MelvaTraViewModel>()
        screen.shareKid(kidId, "joao@example.com")
        // The share must succeed before the list is requested, or the owner's list could come back
        // without it.
        await { screen.shareResult.value as? Result.Success }
        screen.getMelvaTraWith(kidId)
        // takeIf keeps await polling while the list is empty, so this returns only once at least
        // one share is listed.
        return screen to await { (screen.melvaTraWith.value as? Result.Success)?.data?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun emailWithoutAnAccountIsNotFound() {
        // Only the local parent is needed here; the kid is unused.
        parentWithKid("Helena")
        val screen = koin.get<MelvaTraViewModel>()

        screen.getDestUser("nobody@example.com")
        // Awaits the lookup's Failure state, not a Success with empty data.
        val result = await { screen.destUser.value as? Result.Failure }

        // The new-share screen shows "user not found" for exactly this failure.
        assertTrue(result.throwable is NullPointerException)
    }

    @Test
    fun sharedKidIsRecordedForTheOtherAdult() {
        val kidId = parentWithKid("Heitor")
        runBlocking {
            FirebaseFirestore.getInstance().collection("users").document("teacher-2")
                .set(mapOf("id" to "teacher-2", "n" to "João", "e" to "joao@example.com")).await()
        }
        val screen = koin.get<MelvaTraViewModel>()

        screen.getDestUser("joao@example.com")
        // Sharing uses the email the lookup returned, so this test also checks that the found
        // account carries it.
        val found = await { (screen.destUser.value as? Result.Success)?.data }
        screen.shareKid(kidId, found.email)
        await { screen.shareResult.value as? Result.Success }

        val shares = runBlocking {
            FirebaseFirestore.getInstance().collection("kids_shared_with").whereEqualTo("kidId", kidId).get().await()
        }
        // Reads the recipient's email as stored on each remote share document for this kid.
        assertEquals(listOf("joao@example.com"), shares.documents.map { it.getString("d_u_e") })
    }

    @Test
    fun aKidSharedWithAnAdultWithoutAvatarReachesTheirKidsTab() {
        // João has no avatar.
        val (_, shared) = sharedWithJoao(parentWithKid("Heitor"), mapOf("id" to "teacher-2", "n" to "João", "e" to "joao@example.com"))
        // The owner's list; its remove button needs the owner's email on the share.
        assertEquals(listOf("maria@example.com"), shared.map { it.ownerEmail })

        // João's device: MainActivity's listeners bring his kids once he is signed in.
        val database = koin.get<AppDatabase>()
        // Empties Room and leaves João as the only local user, as on his own device.
        runBlocking {
            database.kidDao().deleteAllKids()
            database.userDao().clearUser()
            database.userDao().saveUser(User(id = "teacher-2", name = "João", email = "joao@example.com"))
        }
        // kids.KidsViewModel fills Room from the remote listener. The distinct
        // app.kids.KidsViewModel below only reads what reached Room.
        koin.get<kids.KidsViewModel>().setupKidListener("teacher-2")
        // Polls until the "%" search returns any kid, which shows the listener has written Heitor
        // to Room.
        await { runBlocking { database.kidDao().searchKidsByName("%") }.takeIf { it.isNotEmpty() } }
        val kidsTab = koin.get<app.kids.KidsViewModel>()
        kidsTab.getKids(showOnlySharedKids = true)
        assertEquals(listOf("Heitor"), await { (kidsTab.kidsStateFlow.value as? Result.Success)?.data }.map { it.kid.name })
    }

    @Test
    fun aRecipientSeesWhoSharedTheKidBelowItsButton() {
        // João signs up on his device; Maria shares Heitor with him.
        MainHost.signUp("joao@example.com", name = "João")
        val database = koin.get<AppDatabase>()
        // signUp leaves João as the local user. His generated id is kept and the user cleared, so
        // parentWithKid can install Maria instead.
        val joao = runBlocking { database.userDao().getUser()!!.also { database.userDao().clearUser() } }
        sharedWithJoao(parentWithKid("Heitor"), mapOf("id" to joao.id, "n" to "João", "e" to "joao@example.com"))
        // Restores João as the only local user with no local kids, so MainActivity must fetch the
        // shared kid itself.
        runBlocking { database.userDao().clearUser(); database.kidDao().deleteAllKids(); database.userDao().saveUser(joao) }

        val main = AppHost.start() as MainActivity
        MainHost.click(main.requireViewById(R.id.navKids))
        shown { AppHost.texts(main).takeIf { "Heitor" in it } }
        MainHost.tap(main, "Heitor")
        // Waits until the detail body is shown and has text, so its position is final before the
        // comparison.
        val body = await { main.findViewById<TextView>(R.id.body)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        // Editar is hidden for him: the line stands below "Deixar de acessar", not under it.
        assertTrue(body.top >= main.requireViewById<View>(R.id.actionPositive).bottom)
    }

    @Test
    fun aShareIsListedAndRemoved() {
        val kidId = parentWithKid("Heloisa")
        // This recipient does have an avatar ("a"), unlike in the kids-tab test.
        val (screen, shared) = sharedWithJoao(kidId, mapOf("id" to "teacher-2", "n" to "João", "e" to "joao@example.com", "a" to "ic_avatar_adultos_2"))
        assertEquals(listOf("João"), shared.map { it.destUserName })

        val remove = koin.get<MelvaTraRemoveUserViewModel>()
        // single() requires exactly one listed share.
        remove.setSharedWith(shared.single())
        remove.removeSharing()
        await { remove.sharingResult.value as? Resource.Success }

        // The same screen from sharedWithJoao is polled, without calling getMelvaTraWith again,
        // until its list turns empty.
        assertEquals(emptyList<Any>(), await { (screen.melvaTraWith.value as? Result.Success)?.data?.takeIf { it.isEmpty() } })
        val remote = runBlocking {
            FirebaseFirestore.getInstance().collection("kids_shared_with").whereEqualTo("kidId", kidId).get().await()
        }
        assertEquals(0, remote.size())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone tall enough to show the three kids
    fun aRecipientTickingSharedOnlySeesOnlyTheSharedKids() {
        // The signed-up Firebase user is Maria. Her uid is the destination of João's shares below.
        MainHost.signUp()
        val maria = FirebaseAuth.getInstance().currentUser!!.uid
        // João's two kids, shared with Maria from his device.
        runBlocking {
            val firestore = FirebaseFirestore.getInstance()
            listOf("Bia", "Caio").forEach {
                val kid = Kid(name = it, userId = "parent-2", schoolYear = 2, avatar = "ic_avatar4")
                // The share reuses the kid's generated id, linking it to the kid document written
                // next.
                val share = MelvaTraWith(kidId = kid.id, ownerId = "parent-2", destUserId = maria)
                firestore.collection("kids").document(kid.id).set(kid).await()
                firestore.collection("kids_shared_with").document(share.id).set(share).await()
            }
        }
        val main = AppHost.start() as MainActivity
        // Ana is created only after the activity starts, as Maria's own unshared kid.
        runBlocking { koin.get<KidRepository>().createKid("Ana", 2, "ic_avatar4") }
        MainHost.click(main.requireViewById(R.id.navKids))
        MainHost.waitFor(main, KidsFragment::class.java)
        fun kids() = AppHost.texts(main).filter { it in listOf("Ana", "Bia", "Caio") }
        // Waits until all three names appear: one own kid and two shared ones.
        shown { kids().takeIf { it.size == 3 } }

        MainHost.tap(main, main.getString(R.string.kids_only_shared))

        // After the filter tap, waits up to 5000 ms for Ana to vanish, leaving Bia then Caio.
        assertEquals(listOf("Bia", "Caio"), shown(5000) { kids().takeIf { "Ana" !in it } })
    }
}
