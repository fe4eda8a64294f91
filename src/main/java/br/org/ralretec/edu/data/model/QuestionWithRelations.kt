/*
 * Room result class that loads a Question with its axis, question type, titles and options; map()
 * attaches these onto the embedded question and returns it.
 */
package br.org.ralretec.edu.data.model

import androidx.room.Embedded
import androidx.room.Relation

class QuestionWithRelations {

    @Embedded
    var question: Question? = null

    @Relation(
        parentColumn = "axis_id",
        entityColumn = "id"
    )
    /**
     * Room loads this, but map() does not copy it onto the question.
     */
    var axis: AxisWithRelations? = null

    @Relation(
        parentColumn = "question_type_id",
        entityColumn = "id"
    )
    var questionType: QuestionType? = null



    @Relation(
        parentColumn = "id",
        entityColumn = "question_id",
        entity = QuestionTitle::class
    )
    var questionTitles: List<QuestionTitleWithRelations>? = null

    @Relation(
        parentColumn = "id",
        entityColumn = "question_id",
        entity = QuestionOption::class
    )
    var questionOptions: List<QuestionOptionWithRelations>? = null

    fun map(): Question? {
        question?.questionType = questionType
        // Null results from the nested map() calls are dropped, and a missing list becomes empty,
        // so a mapped question never has null titles or options.
        question?.questionTitles = questionTitles?.map { it.map() }?.mapNotNull { it }
            ?: listOf()
        question?.questionOptions = questionOptions?.map { it.map() }?.mapNotNull { it }
            ?: listOf()
        return question
    }
}
