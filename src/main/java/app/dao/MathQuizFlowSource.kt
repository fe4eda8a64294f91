/*
 * Suspending lookups of a math quiz flow by type and axis, optionally narrowed to one kid for
 * answering, plus single questions by id.
 */
package app.dao

import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathQuizFlowWithRelations

interface MathQuizFlowSource {
    suspend fun getMathQuizFlow(type: String, axis: Int): MathQuizFlowWithRelations?
    suspend fun getMathQuizFlowForAnswer(type: String, axis: Int, kidId: String): MathQuizFlowWithRelations?
    suspend fun getMathQuestion(id: String?): MathQuestion?
}
