package br.org.ralretec.edu.data.model.digital_activity

import br.org.ralretec.edu.data.model.QuestionOptionType
import lj.h_2
import lj.o_2
import app.remote.Identifiable
import java.util.Date
import java.util.UUID

/**
 * Each answer built without an id gets a fresh random UUID, so two default-built answers compare
 * unequal as data classes.
 */
data class DAQuestionAnswer(
        @get:h_2 override var id: String = UUID.randomUUID().toString(),

        @get:h_2 var kidId: String = "",
        @get:h_2 var bundleId: String = "",

        @field:o_2("q_i")
        @JvmField var questionId: String = "",
        @field:o_2("o_i")
        @JvmField var optionSelectedId: String? = null,
        @field:o_2("i")
        @JvmField var isCorrect: Boolean = false,
        @field:o_2("d")
        @JvmField var date: Date? = null,
        @field:o_2("s_y")
        @JvmField var schoolYear: Int = 0,

        var type: QuestionOptionType? = null
): Identifiable<String>
