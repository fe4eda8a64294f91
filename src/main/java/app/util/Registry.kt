package app.util

/**
 * A registry made fresh by each create(); getRegistry() hands every caller its own.
 */
class Registry private constructor() {
    companion object {
        fun create(): Registry = Registry()
    }
}
