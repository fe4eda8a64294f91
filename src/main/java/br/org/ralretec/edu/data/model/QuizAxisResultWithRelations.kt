/*
 * Groups a stored axis result with its related axis and question records, and map attaches their
 * mapped forms to that result.
 */
package br.org.ralretec.edu.data.model

class QuizAxisResultWithRelations {
    var quizAxisResult: QuizAxisResult? = null

    var axis: AxisWithRelations? = null
    var lastAnsweredQuestion: QuestionWithRelations? = null

    var lastQuestionOfCurrentAxis: QuestionWithRelations? = null

    fun map(): QuizAxisResult? {
        // apply changes and returns the same stored result, setting a relation to null when it is
        // absent; a null stored result gives null.
        val kar: QuizAxisResult? = quizAxisResult?.apply {
            lastAnsweredQuestion = this@QuizAxisResultWithRelations.lastAnsweredQuestion?.map()

            lastQuestionOfCurrentAxis = this@QuizAxisResultWithRelations.lastQuestionOfCurrentAxis?.map()

            axis = this@QuizAxisResultWithRelations.axis?.map()
        }

        return kar
    }
}
