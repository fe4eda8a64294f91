/*
 * Axis identified by code, carrying its domain's code and an optional loaded Domain.
 */
package br.org.ralretec.edu.data.model

data class Axis(
        override var code: String = "",
        var description: String = "",
        var info: String = "",
        var colorHex: String = "",
        var order: Int = 0,
        var domainCode: String = "",
        var domain: Domain? = null) : AxisInterface
