/*
 * Binds a SavedStateRegistry to its owner's lifecycle. performAttach must run while the lifecycle
 * is still INITIALIZED; it registers a StateRestoreObserver and attaches the registry.
 * performRestore attaches first if that has not happened, and must run before STARTED. Saving goes
 * straight to the registry.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class SavedStateController (
    private val owner: SavedStateOwner
) {

    companion object {
        @JvmStatic
        fun create (owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()
    private var attached = false

    fun performAttach() {
        val lifecycle: Lifecycle = owner.lifecycle

        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.addObserver(StateRestoreObserver(owner))
        savedStateRegistry.performAttach(lifecycle)
        // This flag lets performRestore attach only once, and only when needed.
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            performAttach()
        }
        val lifecycle: Lifecycle = owner.lifecycle
        // Restoring is allowed only in INITIALIZED or CREATED; STARTED or later throws an
        // IllegalStateException.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            error("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }
}
