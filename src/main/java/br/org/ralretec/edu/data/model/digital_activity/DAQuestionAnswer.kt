/*
 * Records one answer to a question for Firestore: the public fields are stored under short keys,
 * and id, kidId and bundleId have excluded getters, so they stay out of the stored fields.
 */
package br.org.ralretec.edu.data.model.digital_activity

import br.org.ralretec.edu.data.model.QuestionOptionType
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import app.firestore.Entity
import java.util.Date
import java.util.UUID

/**
 * id defaults to a new random UUID, so each new answer gets its own id unless one is assigned.
 */
data class DAQuestionAnswer(
        @get:Exclude override var id: String = UUID.randomUUID().toString(),

        @get:Exclude var kidId: String = "",
        @get:Exclude var bundleId: String = "",

        @field:PropertyName("q_i")
        @JvmField var questionId: String = "",
        @field:PropertyName("o_i")
        @JvmField var optionSelectedId: String? = null,
        @field:PropertyName("i")
        @JvmField var isCorrect: Boolean = false,
        @field:PropertyName("d")
        @JvmField var date: Date? = null,
        @field:PropertyName("s_y")
        @JvmField var schoolYear: Int = 0,

        var type: QuestionOptionType? = null
): Entity<String>
