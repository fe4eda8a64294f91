/*
 * Room entity stored in questions_options_types, with an id key, a code and a description.
 */
package br.org.ralretec.edu.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questions_options_types")
data class QuestionOptionType(
    @PrimaryKey
    var id: Int = 1,
    var code: String = "",
    var description: String = "",
)
