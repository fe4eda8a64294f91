/*
 * Indicator values per axis code; level, total and peso default to 1.
 */
package br.org.ralretec.edu.data.model

data class AxisIndicator(
        var axisCode: String = "",
        var level: Int = 1,
        var total: Int = 1,
        var peso: Float = 1F)
