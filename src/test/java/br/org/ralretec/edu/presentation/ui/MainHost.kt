package br.org.ralretec.edu.presentation.ui

import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.AuthUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.auth.AuthHost
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.host.AppHost
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.firebase.LocalBackend

/**
 * A signed-in parent on the main screen: the account is made through the app's own sign-up use
 * case (as the register form makes it), its email marked verified in the Auth stand-in (as the
 * typed code does), and the app started as the launcher starts it.
 */
object MainHost {

    fun signUp(email: String = "maria@example.com", password: String = "segredo1", name: String = "Maria Souza") {
        AuthHost.prepareDevice()
        online()
        // Off the main thread: the sign-up's tasks answer on the main looper, which runs meanwhile.
        val signUp = CoroutineScope(Dispatchers.IO).async {
            GlobalContext.get().get<AuthUseCases>().createAccount(User(name = name, email = email, password = password))
        }
        val deadline = System.currentTimeMillis() + 10000
        while (!signUp.isCompleted && System.currentTimeMillis() < deadline) AuthHost.run(20)
        @OptIn(ExperimentalCoroutinesApi::class)
        val created = signUp.getCompleted()
        check(created is Result.Success) { "sign-up failed: $created" }
        synchronized(LocalBackend.lock) {
            LocalBackend.accounts[LocalBackend.currentUid]!!["emailVerified"] = true
            LocalBackend.save()
        }
        FirebaseAuth.getInstance().currentUser!!.reload()
    }

    /** The device has an internet connection. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    fun start(): MainActivity {
        signUp()
        return AppHost.start() as MainActivity
    }

    /** The screen the main graph shows. */
    fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** The screen's view binding (the views it names), as the screen holds it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> bound(screen: Fragment): T {
        val field = screen.javaClass.declaredFields.first { it.type.simpleName.endsWith("Binding") }
        return field.apply { isAccessible = true }.get(screen) as T
    }

    fun click(view: View) {
        view.performClick()
        AuthHost.run(200)
    }

    /**
     * A finger's tap on the word the screen shows: scrolled into view as a person would, then
     * pressed and released at its centre through the activity's window, so it reaches whatever
     * lies there.
     */
    fun tap(main: MainActivity, word: String) {
        fun find(view: View): TextView? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == word -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val root = main.window.decorView
        val label = find(root) ?: throw AssertionError("\"$word\" not shown")
        label.requestRectangleOnScreen(Rect(0, 0, label.width, label.height), true)
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val x = at[0] + label.width / 2f
        val y = at[1] + label.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        AuthHost.run(200)
    }

    /** Runs the looper until the main graph shows a screen of the given class. */
    fun <T : Fragment> waitFor(main: MainActivity, type: Class<T>): T {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            AuthHost.run(50)
            val shown = runCatching { screen(main) }.getOrNull()
            if (type.isInstance(shown)) return type.cast(shown)!!
            Thread.sleep(20)
        }
        throw AssertionError("${type.simpleName} not shown; showing ${runCatching { screen(main) }.getOrNull()}")
    }
}
