/*
 * Contract a screen host implements for lifecycle, permission requests, messages and observing its
 * ScreenState flow.
 */
package app.state

import kotlinx.coroutines.flow.StateFlow

interface StateHandler {

    fun start()

    fun stop()

    fun requestPermissions(permissions: Array<String>)

    fun showMessage(message: String)

    fun observeState(): StateFlow<ScreenState>
}
