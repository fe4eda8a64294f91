package util.pool

/**
 * Pool of objects.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    /**
     * Slots 0 until size hold pooled instances; all higher slots stay null.
     */
    private val pool: Array<Any?>

    private var size: Int = 0

    init {
        require(maxPoolSize > 0) {
            "The max pool size must be > 0"
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    operator fun contains(instance: T): Boolean {
        // Uses identity, so equal but distinct objects count as different.
        for (i in 0 until size) if (pool[i] === instance) return true
        return false
    }

    override fun acquire(): T? = if (size > 0) {
        // Takes from the top, returning the most recently released instance first.
        val lastInstance = --size
        @Suppress("UNCHECKED_CAST")
        val instance = pool[lastInstance] as T
        pool[lastInstance] = null
        instance
    } else null

    /**
     * @throws IllegalStateException If the instance is already in the pool.
     */
    override fun release(instance: T): Boolean {
        // Linear scan over the pooled instances.
        check(instance !in this) { "Already in the pool!" }
        // When full, the instance is not kept.
        return if (size < pool.size) {
            pool[size++] = instance
            true
        } else false
    }
}
