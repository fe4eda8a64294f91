/*
 * Pairs a domain code with its description; both default to empty strings.
 */
package br.org.ralretec.edu.data.model.math

data class MathDomain(
    var code: String = "",
    var description: String = ""
)
