/*
 * Defines the sole shown subclass of GenericBase as a singleton, typed Any?.
 */
package app.base

object EmptyBase : GenericBase<Any?>()
