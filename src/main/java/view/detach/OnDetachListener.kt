package view.detach

/**
 * Told when the view it was added to is detached (see DetachListeners.notifyDetached).
 */
fun interface OnDetachListener {
  fun onDetached()
}
