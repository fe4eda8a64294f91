package base

/**
 * Base of the models; each subclass says at construction whether it is a model (BaseModel passes true).
 */
abstract class BaseEntity(val isModel: Boolean)
