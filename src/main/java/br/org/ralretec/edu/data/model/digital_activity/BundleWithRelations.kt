/*
 * Pairs a bundle with its axis relation and copies the mapped axis into the bundle.
 */
package br.org.ralretec.edu.data.model.digital_activity

import br.org.ralretec.edu.data.model.AxisWithRelations

class BundleWithRelations {
    var bundle: DABundle? = null

    var axis: AxisWithRelations? = null

    fun map(): DABundle? {
        // Overwrites the axis on the same bundle instance; a null axis clears it.
        bundle?.axis = axis?.map()
        return bundle
    }
}
