/*
 * Base class for models: a BaseEntity constructed with the flag true.
 */
package base

abstract class BaseModel : BaseEntity(true)
