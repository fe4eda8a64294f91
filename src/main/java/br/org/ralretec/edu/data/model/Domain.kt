/*
 * Pairs a code with its description; both default to empty strings.
 */
package br.org.ralretec.edu.data.model

data class Domain(
        var code: String = "",
        var description: String = ""
)
