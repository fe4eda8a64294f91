/*
 * Adds an axis to a question; reading axis before it is set throws.
 */
package br.org.ralretec.edu.data.model.math

class MathQuestionWithRelation : MathQuestion() {
    lateinit var axis: MathAxis
}
