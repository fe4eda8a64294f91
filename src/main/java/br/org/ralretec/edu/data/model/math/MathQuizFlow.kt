package br.org.ralretec.edu.data.model.math

import com.google.firebase.firestore.PropertyName

/**
 * @onSuccessQuestionId -> next question id
 */
open class MathQuizFlow(var id:String="",
                   @JvmField @PropertyName("current_question_id") var currentQuestionId :String? =null,
                   @JvmField @PropertyName("domain_code") var domainCode :String ="",
                   @JvmField @PropertyName("school_year") var schoolYear :Int=0,
                   var level:Int=0,
                   @JvmField @PropertyName("on_success") var onSuccessQuestionId :String? =null,
                   @JvmField @PropertyName("on_fail") var onFailQuestionId :String? =null
) {
}
