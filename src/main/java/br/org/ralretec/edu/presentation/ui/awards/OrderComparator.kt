/*
 * Orders awards ascending by their order field, using compareValues.
 */
package br.org.ralretec.edu.presentation.ui.awards

import br.org.ralretec.edu.data.model.Award

internal class OrderComparator : Comparator<Award> {

    override fun compare(o1: Award, o2: Award): Int {
        return compareValues(o1.order, o2.order)
    }
}
