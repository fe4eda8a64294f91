package br.org.ralretec.edu.data.model

/**
 * A relation holder that maps itself to its entity with the related objects attached.
 */
interface BaseMapper<T> {
    fun map(): T
}
