/*
 * Extends an axis result with an axis and two question objects carried alongside it, all null
 * until assigned.
 */
package br.org.ralretec.edu.data.model

import br.org.ralretec.edu.data.model.math.MathAxis
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation

class MathQuizAxisResultWithRelations : MathQuizAxisResult() {
    var axis: MathAxis? = null
    var lastAnsweredQuestion: MathQuestionWithRelation? = null
    var lastQuestionOfCurrentAxis: MathQuestionWithRelation? = null

}
