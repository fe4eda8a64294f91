/*
 * Returns the label at the value's truncated index, wrapping with modulo; 4 with three labels
 * gives index 1.
 */
package app.material

import com.github.mikephil.charting.formatter.ValueFormatter

class LevelLabelFormatter(private val labels: List<String>) :
  ValueFormatter() {
  override fun getFormattedValue(value: Float): String {
    return labels[value.toInt() % labels.size]
  }
}
