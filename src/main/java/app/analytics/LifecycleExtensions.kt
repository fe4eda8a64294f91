package app.analytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs the block once on the view's lifecycle scope: it starts when the view is STARTED, is paused
 * while the view is below STARTED and goes on where it was on return (a collector is not started
 * again, so a value it already handled is not handed to it twice). It ends with the view. Call it
 * once the view exists. The returned job ends it sooner.
 */
@Suppress("DEPRECATION")
fun Fragment.launchOnViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job {
    return viewLifecycleOwner.lifecycleScope.launchWhenStarted(block)
}
