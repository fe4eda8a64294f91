/*
 * Base fragment that logs a screen-view analytics event each time it resumes. The event carries
 * the subclass's screenName and its runtime simple class name, so each subclass only has to supply
 * screenName.
 */
package app.support

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

abstract class AnalyticsFragment : Fragment() {

    abstract val screenName: String

    override fun onResume() {
        super.onResume()
        // requireContext throws if the fragment is detached. That and any other Exception from the
        // analytics call are printed and not rethrown, so logging never interrupts onResume.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_NAME,
                screenName
            )
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                this::class.java.simpleName
            )
            firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
