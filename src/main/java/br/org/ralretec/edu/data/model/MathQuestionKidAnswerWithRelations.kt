/*
 * Extends a stored answer with its axis and question objects, both null until assigned.
 */
package br.org.ralretec.edu.data.model

import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathQuestion

class MathQuestionKidAnswerWithRelations : MathQuestionKidAnswer() {
    var axis: MathAxis? = null
    var question: MathQuestion? = null
}
