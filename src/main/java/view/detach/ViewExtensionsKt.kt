/*
 * Keeps each view's detach listeners and a detached flag in view tags, and creates the listener
 * holder on first access. Notifying walks either a whole subtree or only the direct children, and
 * the flag can be checked on every ancestor.
 */
package view.detach

import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.R
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

val ListenersTagKey = R.id.detach_listeners_tag

fun View.addOnDetachListener(listener: OnDetachListener) {
  detachListeners.addListener(listener)
}

fun View.notifyDetachedRecursively() {
  // allViews includes this view itself as well as all of its descendants.
  allViews.forEach { it.detachListeners.notifyDetached() }
}

fun ViewGroup.notifyChildrenDetached() {
  // Only direct children are notified; deeper descendants are skipped.
  children.forEach { it.detachListeners.notifyDetached() }
}

/**
 * Reading this property creates and stores a holder if none exists, so even notify or remove calls
 * leave a tag on the view.
 */
val View.detachListeners: DetachListeners
  get() {
    val existing = getTag(ListenersTagKey) as? DetachListeners
    if (existing != null) return existing
    val created = DetachListeners()
    setTag(ListenersTagKey, created)
    return created
  }

val DetachedTagKey = R.id.detached_tag

/**
 * A view whose tag was never set counts as not detached.
 */
val View.isDetached: Boolean
  get() = getTag(DetachedTagKey) as? Boolean ?: false

val View.hasDetachedAncestor: Boolean
  get() = ancestors.any { it is View && it.isDetached }

fun View.removeOnDetachListener(listener: OnDetachListener) {
  detachListeners.removeListener(listener)
}

fun View.setDetached(state: Boolean) {
  setTag(DetachedTagKey, state)
}
