/*
 * Keeps a SavedStateRegistryOwner in a view tag and finds the nearest one by walking up the view
 * hierarchy.
 */
package savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

fun View.findViewTreeOwner(): SavedStateRegistryOwner? {
    // The walk checks this view first, then each ancestor. It stops at the first parent that is
    // not a View.
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
        .firstOrNull()
}

fun View.setViewTreeOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
