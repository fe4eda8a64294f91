/*
 * Delivers only the first value emitted after registration to the given observer, for as long as
 * the lifecycle owner allows.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observa um LiveData apenas uma vez.
 */
fun <T : Any> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removes the wrapper itself, not the caller's observer, so later values never arrive.
            removeObserver(this)
        }
    })
}
