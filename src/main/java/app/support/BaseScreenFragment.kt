/*
 * On every resume, logs a Firebase Analytics SCREEN_VIEW event carrying the subclass's screenName
 * and runtime class name; any exception is printed and swallowed, so resuming continues.
 */
package app.support

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseScreenFragment : Fragment() {
	abstract val screenName: String
	override fun onResume() {
		super.onResume()
		try {
			val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
			val bundle = Bundle()
			bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
			bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
