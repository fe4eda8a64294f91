package br.org.ralretec.edu.data.model.math

import lj.o_2

/**
 * @onSuccessQuestionId -> next question id
 */
open class MathQuizFlow(var id:String="",
                   @o_2("current_question_id") var currentQuestionId :String? =null,
                   @o_2("domain_code") var domainCode :String ="",
                   @o_2("school_year") var schoolYear :Int=0,
                   var level:Int=0,
                   @o_2("on_success") var onSuccessQuestionId :String? =null,
                   @o_2("on_fail") var onFailQuestionId :String? =null
) {
}
