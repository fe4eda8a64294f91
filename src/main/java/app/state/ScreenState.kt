/*
 * Closed set of screen states: loading, success, error and empty.
 */
package app.state

sealed class ScreenState {
    object Loading : ScreenState()
    object Success : ScreenState()
    object Error : ScreenState()
    object Empty : ScreenState()
}
