/*
 * Pairs a category with a flag for whether it is selected.
 */
package app.caltalor

import br.org.ralretec.edu.data.model.ExtraCategory

data class ExtraCategoryDisplay(val extraCategory: ExtraCategory, var isSelected: Boolean = false)
