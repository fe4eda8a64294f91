/*
 * Room entity for questions_types, with an id key, a code and a description.
 */
package br.org.ralretec.edu.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questions_types")
data class QuestionType(
    @PrimaryKey
    var id: Int = 1,
    var code: String = "",
    var description: String = "",
)
