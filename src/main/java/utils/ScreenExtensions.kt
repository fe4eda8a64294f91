package utils

import android.app.Activity
import androidx.fragment.app.Fragment
import app.util.playTabSound

/**
 * Shows title as the title of the fragment's screen (the activity's title, which its action bar
 * shows).
 */
fun setScreenTitle(fragment: Fragment, title: String) {
    fragment.activity?.title = title
}

/**
 * Called when the user switches tabs inside a screen; answers with the tab sound, as the other
 * tab and option switches do.
 */
fun Activity.notifyTabChanged() {
    playTabSound()
}
