package view.detach

class DetachListeners {

  private val listeners = ArrayList<OnDetachListener>()

  fun addListener(listener: OnDetachListener) {
    // Duplicates are kept, so a listener added twice is notified twice.
    listeners.add(listener)
  }

  fun notifyDetached() {
    // Walks backwards, so a listener may remove itself while being notified
    for (i in listeners.lastIndex downTo 0) {
      listeners[i].onDetached()
    }
  }

  fun removeListener(listener: OnDetachListener) {
    listeners.remove(listener)
  }
}
