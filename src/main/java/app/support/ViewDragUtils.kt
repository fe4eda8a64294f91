/*
 * Helpers for drag and drop. moveTo moves a view to a new parent. createOnDragListener wraps a
 * DragListenerBuilder that the initializer sets up once, stores each event in it and then calls
 * the action for that event.
 */
package app.support

import android.view.DragEvent
import android.view.View
import android.view.ViewGroup

/** moves a [View] to an other [ViewGroup] */
fun View.moveTo(to: ViewGroup) {
	val parent = this.parent as? ViewGroup
	if (parent == to)
		return // Already there
	// A view must leave its old parent before addView will accept it; a detached view has no
	// parent to remove.
	parent?.removeView(this)
	to.addView(this)
	this.bringToFront()
	this.visibility = View.VISIBLE
	this.invalidate()
	to.invalidate()
	parent?.invalidate()
}

/* constructing an OnDragListener: */
fun createOnDragListener(initializer : DragListenerBuilder.() -> Unit) : View.OnDragListener {
	val _onDragListener = object : View.OnDragListener {

		val builder : DragListenerBuilder = DragListenerBuilder()

		init {
			initializer(builder)
		}

		// Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the drag's
		// later events; a null event or any other action returns false.
		override fun onDrag(v : View, event : DragEvent?) : Boolean {
			event?.let {
				builder.event = it
				when (it.action) {
					DragEvent.ACTION_DRAG_STARTED -> { builder.startedAction(v) ; return true }
					DragEvent.ACTION_DRAG_ENTERED-> {	builder.enteredAction(v) ; return true  }
					DragEvent.ACTION_DRAG_EXITED -> {	builder.exitedAction(v) ; return true }
					DragEvent.ACTION_DROP -> {	builder.dropAction(v) ; return true }
					DragEvent.ACTION_DRAG_ENDED -> {  builder.endedAction(v) ; return true }
					DragEvent.ACTION_DRAG_LOCATION -> {  builder.locationAction(v) ; return true }
				}
			}

			return false
		}
	}

	return _onDragListener
}
