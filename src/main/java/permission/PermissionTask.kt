package permission

/**
 * Base of the chain's tasks. PermissionTaskChain links each task to the one added after it;
 * next() runs that one, and after the last task the chain is done.
 */
abstract class PermissionTask(val builder: PermissionBuilder) : PermissionRequester {
    var nextTask: PermissionTask? = null

    override fun next() {
        nextTask?.request()
    }
}
