/*
 * Holds optional copy, paste, cut and select-all callbacks plus a content rectangle, and drives an
 * action-mode menu with them. onCreateMenu adds an item only for each non-null callback, keyed by
 * a companion id. onItemClicked dispatches on those same ids, so each id must stay paired with its
 * callback.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class ActionModeHandler(
    var contentRect: Rect = Rect.Zero,
    var copyAction: (() -> Unit)? = null,
    var pasteAction: (() -> Unit)? = null,
    var cutAction: (() -> Unit)? = null,
    var selectAllAction: (() -> Unit)? = null
) {

    /**
     * A null item throws at the !! check. An unknown id returns false and leaves the mode open. A
     * known id runs its callback if one is set, then finishes the mode; for example, PASTE with
     * pasteAction null still finishes the mode and returns true.
     */
    fun onItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when(item!!.itemId) {
            COPY -> copyAction?.invoke()
            PASTE -> pasteAction?.invoke()
            CUT -> cutAction?.invoke()
            SELECT_ALL -> selectAllAction?.invoke()
            else -> return false
        }

        mode?.finish()

        return true
    }

    /**
     * Both arguments must be non-null or requireNotNull throws. The order arguments 0 to 3 fix the
     * menu order as copy, paste, cut, select all.
     */
    fun onCreateMenu(mode: ActionMode?, menu: Menu?): Boolean {
        requireNotNull(menu)
        requireNotNull(mode)

        copyAction?.run {
            menu.add(Menu.NONE, COPY, 0, android.R.string.copy)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        pasteAction?.run {
            menu.add(Menu.NONE, PASTE, 1, android.R.string.paste)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        cutAction?.run {
            menu.add(Menu.NONE, CUT, 2, android.R.string.cut)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        selectAllAction?.run {
            menu.add(Menu.NONE, SELECT_ALL, 3, android.R.string.selectAll)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        return true
    }

    /**
     * Returning false tells the platform the menu was not changed.
     */
    fun onPrepare(): Boolean {
        return false
    }

    fun onDestroy() {

    }

    companion object {
        const val COPY = 0
        const val PASTE = 1
        const val CUT = 2
        const val SELECT_ALL = 3
    }
}
