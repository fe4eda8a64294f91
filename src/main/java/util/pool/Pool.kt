package util.pool

/**
 * Interface for managing a pool of objects.
 *
 * @param T The pooled type.
 */
interface Pool<T : Any> {

    /**
     * acquire an object from the pool, or null if the pool is empty
     */
    fun acquire(): T?

    /**
     * release an object into the pool, returning whether it was pooled
     */
    fun release(instance: T): Boolean

}
