/*
 * Pairs an answer with its question; both start null.
 */
package br.org.ralretec.edu.data.model.digital_activity

class DAQuestionAnswerWithRelations {
    var answer: DAQuestionAnswer? = null

    var question: DAQuestion? = null
}
