/*
 * Room entity for questions_titles rows, each linked to a question by question_id, with an
 * optional file and a title type; the file and type fields are @Ignore, so Room does not store
 * them, and QuestionTitleWithRelations.map() fills them.
 */
package br.org.ralretec.edu.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "questions_titles")
data class QuestionTitle(
    @PrimaryKey
    var id: Int = 1,
    var order: Int = 1,
    var description: String = "",
    @ColumnInfo(name = "question_id")
    var questionId: Int = 1,
    @ColumnInfo(name = "file_id")
    var fileId: Int? = null,
    @ColumnInfo(name = "question_title_type_id")
    var typeId: Int = 1,
    @Ignore
    var file: File? = null,
    @Ignore
    var type: QuestionTitleType? = null
)
