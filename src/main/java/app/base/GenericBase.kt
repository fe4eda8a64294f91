/*
 * Sealed generic base with no members, so subclasses stay in this package and module.
 */
package app.base

sealed class GenericBase<T>
