package navigation

import android.view.View
import androidx.navigation.findNavController

/**
 * Navigation from a view, through the NavController of the NavHost that holds it.
 */
class Navigator(private val view: View) {

    /**
     * Goes up one destination; returns false when there is nothing to go back to.
     */
    fun navigateBack(): Boolean = view.findNavController().navigateUp()
}

fun View.navigator() = Navigator(this)
