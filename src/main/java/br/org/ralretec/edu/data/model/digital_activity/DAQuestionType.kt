/*
 * Pairs a question type code with its readable description.
 */
package br.org.ralretec.edu.data.model.digital_activity

data class DAQuestionType(
    var code: String = "",
    var description: String = ""
)
