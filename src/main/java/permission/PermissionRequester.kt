package permission

/**
 * One step of a permission request chain: request() asks for its permission or skips it,
 * requestPermissions() starts the asking, and next() hands on to the following step.
 */
interface PermissionRequester {
    fun request()

    fun requestPermissions(permissions: List<String>)

    fun next()
}
