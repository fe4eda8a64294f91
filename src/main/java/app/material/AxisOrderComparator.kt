/*
 * Orders Axis objects by their order value, smallest first.
 */
package app.material

import br.org.ralretec.edu.data.model.Axis

class AxisOrderComparator : Comparator<Axis> {
  override fun compare(o1: Axis, o2: Axis) = compareValues(o1.order, o2.order)
}
