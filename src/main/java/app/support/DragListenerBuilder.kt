/*
 * Holds the current DragEvent and one View callback per drag action, each a no-op by default, for
 * createOnDragListener to set and call.
 */
package app.support

import android.view.DragEvent
import android.view.View

class DragListenerBuilder {
	lateinit var event : DragEvent

	var startedAction :((View) -> Unit) = { }
	var endedAction : ((View) -> Unit) = { }
	var enteredAction : ((View) -> Unit) = { }
	var exitedAction : ((View) -> Unit) = { }
	var locationAction : ((View) -> Unit) = { }
	var dropAction : ((View) -> Unit) = { }
}
