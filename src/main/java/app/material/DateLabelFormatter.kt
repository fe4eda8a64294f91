/*
 * Returns the label at the x value's truncated index; an out-of-range value throws.
 */
package app.material

import com.github.mikephil.charting.formatter.ValueFormatter

class DateLabelFormatter(private val labels: List<String>) :
  ValueFormatter() {
  override fun getFormattedValue(value: Float): String {
    return labels[value.toInt()]
  }
}
