/*
 * Room result class that loads a QuestionTitle with its file and title type; map() copies both
 * onto the title's ignored fields and returns the same object.
 */
package br.org.ralretec.edu.data.model

import androidx.room.Embedded
import androidx.room.Relation

class QuestionTitleWithRelations {
    @Embedded
    var title: QuestionTitle? = null

    @Relation(
        parentColumn = "file_id",
        entityColumn = "id",
        entity = File::class
    )
    var file: FileWithRelations? = null

    @Relation(
        parentColumn = "question_title_type_id",
        entityColumn = "id"
    )
    var type: QuestionTitleType? = null

    fun map(): QuestionTitle? {
        title?.file = file?.map()
        title?.type = type
        return title
    }
}
