/*
 * Extends the quiz flow record with nullable slots for its current, fail and success questions.
 */
package br.org.ralretec.edu.data.model.math

class MathQuizFlowWithRelations :MathQuizFlow() {

    var currentQuestion: MathQuestionWithRelation? = null

    var onFail: MathQuestionWithRelation? = null

    var onSuccess: MathQuestionWithRelation? = null
}
