/*
 * Orders math options by ascending position; loadCorrectOptions uses it to sort the correct
 * options.
 */
package app.garderel

import br.org.ralretec.edu.data.model.math.MathOption
import java.util.Comparator

class PositionComparator: Comparator<MathOption> {
    override fun compare(o1: MathOption, o2: MathOption): Int {
        return compareValues(o1.position, o2.position)
    }

}
