package util.pool

/**
 * Synchronized pool of objects.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    /**
     * A private lock, so outside code synchronizing on the pool cannot contend with it.
     */
    private val mLock = Any()

    override fun acquire(): T? = synchronized(mLock) { super.acquire() }

    /**
     * The duplicate check and the insert happen under one lock.
     */
    override fun release(instance: T): Boolean = synchronized(mLock) { super.release(instance) }

}
