/*
 * Adapts ActionModeHandler to the plain ActionMode.Callback by forwarding the four menu events
 * unchanged. Unlike Callback2Adapter, it reports no content rectangle, so the handler's
 * contentRect goes unused on this path.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class CallbackAdapter(
    private val callback: ActionModeHandler
): ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onCreateMenu(mode, menu)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onPrepare()
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        return callback.onDestroy()
    }
}
