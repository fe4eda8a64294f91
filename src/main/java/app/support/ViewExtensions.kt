/*
 * Holds two View helpers. moveViewTo moves a view into another ViewGroup and makes it visible.
 * createDragListener turns a DragHandlers setup block into an OnDragListener that routes each drag
 * action to its handler.
 */
package app.support

import android.view.DragEvent
import android.view.View
import android.view.ViewGroup

fun View.moveViewTo(to: ViewGroup) {
    val parent = this.parent as? ViewGroup
    // Returning early when the view is already in the target avoids removing and re-adding it.
    // addView throws for a view that still has a parent, which is why the removal comes first.
    if (parent == to) return
    parent?.removeView(this)
    to.addView(this)
    bringToFront()
    visibility = View.VISIBLE
    invalidate()
    to.invalidate()
    parent?.invalidate()
}

fun createDragListener(
    initializer: DragHandlers.() -> Unit,
): View.OnDragListener =
    object : View.OnDragListener {

        // Built once per listener, so the initializer runs once rather than on every event.
        val handlers = DragHandlers().also(initializer)

        override fun onDrag(
            view: View,
            event: DragEvent?,
        ): Boolean {
            event?.let {
                // Stored before dispatch so that the handler can read the current event from its
                // DragHandlers.
                handlers.event = it

                when (it.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        handlers.startedHandler(
                            view,
                        )
                        return true
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        handlers.enteredHandler(
                            view,
                        )
                        return true
                    }

                    DragEvent.ACTION_DRAG_LOCATION -> {
                        handlers.locationHandler(
                            view,
                        )
                        return true
                    }

                    DragEvent.ACTION_DRAG_EXITED -> {
                        handlers.exitedHandler(
                            view,
                        )
                        return true
                    }

                    DragEvent.ACTION_DROP -> {
                        handlers.dropHandler(
                            view,
                        )
                        return true
                    }

                    DragEvent.ACTION_DRAG_ENDED -> {
                        handlers.endedHandler(
                            view,
                        )
                        return true
                    }
                    else -> {}
                }
            }
            // Known actions return true, which on ACTION_DRAG_STARTED keeps the view receiving
            // this drag's later events; a null event or any other action returns false.
            return false
        }

    }
