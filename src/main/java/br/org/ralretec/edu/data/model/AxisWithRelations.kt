package br.org.ralretec.edu.data.model

/**
 * Both fields stay null until they are populated.
 */
class AxisWithRelations {

    var axis: Axis? = null

    var domain: Domain? = null

    fun map(): Axis? = mapAxis()

    // Attaches the related domain to the axis before returning it.
    fun mapAxis() =
        axis?.let {
            // This mutates the stored axis in place, and a null domain overwrites any domain it
            // already had.
            it.domain = domain
            axis
        }
}
