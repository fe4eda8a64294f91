/*
 * Gathers a loaded quiz with its domain and axis results; map folds them onto the quiz.
 */
package br.org.ralretec.edu.data.model

class QuizWithRelations {

    var quiz: Quiz? = null
    var domain: Domain? = null
    var kars: List<QuizAxisResultWithRelations>? = null
    var mKars: List<MathQuizAxisResultWithRelations>? = null

    fun map(): Quiz? {

        // Each kars element is converted through its own map and nulls are dropped; mKars and
        // domain are copied as they are.
        quiz?.kars = kars?.mapNotNull { it.map() }
        quiz?.mKars = mKars
        quiz?.domain = domain

        // The quiz is changed in place and returned; if quiz is null the ?. assignments do nothing
        // and null comes back, and a null kars or mKars overwrites the quiz's list with null.
        return quiz
    }

}
