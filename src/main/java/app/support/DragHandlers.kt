/*
 * Holds one callback per drag phase, each a no-op until replaced, which the listener from
 * createDragListener calls with the view the event targets. Callers register them through the
 * on... setters or the receiver-style wrappers before any event arrives.
 */
package app.support

import android.view.DragEvent
import android.view.View

/**
 * Interface para melhor responder as ações de DragEvent
 */
class DragHandlers {

    /**
     * Set by the listener just before each handler runs, so a handler may read it; reading it
     * before the first event throws.
     */
    lateinit var event: DragEvent

    var startedHandler: (view: View) -> Unit = {}

    var enteredHandler: (view: View) -> Unit = {}

    var exitedHandler: (view: View) -> Unit = {}

    /**
     * No registering method sets this one; assign the field directly.
     */
    var locationHandler: (view: View) -> Unit = {}

    var dropHandler: (view: View) -> Unit = {}

    var endedHandler: (view: View) -> Unit = {}

    fun onDragStarted(action: (view: View) -> Unit) {
        startedHandler = action
    }

    fun onDragEntered(action: (view: View) -> Unit) {
        enteredHandler = action
    }

    fun onDragExited(action: (view: View) -> Unit) {
        exitedHandler = action
    }

    fun onDrop(action: (view: View) -> Unit) {
        dropHandler = action
    }

    fun onDragEnded(action: (view: View) -> Unit) {
        endedHandler = action
    }

    // The same handlers with the view as receiver: started { }, entered { }, exited { }, dropped { }, ended { }.
    fun started(action: View?.() -> Unit) = onDragStarted { it.action() }

    fun entered(action: View?.() -> Unit) = onDragEntered { it.action() }

    fun exited(action: View?.() -> Unit) = onDragExited { it.action() }

    fun dropped(action: View?.() -> Unit) = onDrop { it.action() }

    fun ended(action: View?.() -> Unit) = onDragEnded { it.action() }

}
