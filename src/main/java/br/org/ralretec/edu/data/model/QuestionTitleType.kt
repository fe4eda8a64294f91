/*
 * Room entity for questions_titles_types; its id, code and description have no defaults.
 */
package br.org.ralretec.edu.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questions_titles_types")
data class QuestionTitleType(
    @PrimaryKey
    var id: Int,
    var code: String,
    var description: String,
)
