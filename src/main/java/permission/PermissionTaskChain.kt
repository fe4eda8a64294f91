/*
 * Holds permission tasks as a singly linked list by keeping its head and tail.
 */
package permission

internal class PermissionTaskChain {
    private var head: PermissionTask? = null
    private var tail: PermissionTask? = null

    /**
     * Appends by pointing the old tail's nextTask at the new task. The first task added becomes
     * the head as well as the tail.
     */
    fun add(task: PermissionTask) {
        if (head == null) {
            head = task
        }
        if (tail != null) {
            tail!!.nextTask = task
        }
        tail = task
    }

    /**
     * Starts only the head task; later tasks are reached through the nextTask links. On an empty
     * chain it does nothing.
     */
    fun run() {
        if (head != null) {
            head!!.request()
        }
    }
}
