/*
 * Adapts ActionModeHandler to ActionMode.Callback2 by forwarding each menu event to it unchanged.
 * It also supplies the handler's contentRect, which the platform uses to place a floating action
 * mode.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class Callback2Adapter(
    private val callback: ActionModeHandler
): ActionMode.Callback2() {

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

    override fun onGetContentRect(
        mode: ActionMode?,
        view: View?,
        rect: Rect?
    ) {
        // Compose Rect edges are floats, and toInt truncates toward zero, so a left edge of 10.7
        // becomes 10. Nothing is written when rect is null.
        val contentRect = callback.contentRect
        rect?.set(contentRect.left.toInt(), contentRect.top.toInt(), contentRect.right.toInt(), contentRect.bottom.toInt())
    }

}
