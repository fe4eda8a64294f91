package br.org.ralretec.edu.data.model

import app.remote.Identifiable
import lj.h_2
import lj.o_2
import java.util.Date
import java.util.UUID

/**
 * Open and fully defaulted, so the relation subclass can call the no-argument constructor. Each
 * new answer gets its own random UUID id.
 */
open class MathQuestionKidAnswer(
    @get:h_2
    override var id: String = UUID.randomUUID().toString(),

    @field:h_2
    @get:h_2
    var kidId: String? = null,
    @field:h_2
    @get:h_2
    var quizId: String? = null,
    var bundleId: String? = null,
    @JvmField
    @o_2("q_i")
    var questionId: String = "",
    @JvmField
    @o_2("o_i")
    var optionSelectedId: Int? = null,
    @JvmField
    @o_2("i")
    var iscorrect: Boolean = false,
    @JvmField
    @o_2("d")
    var date: Date? = null,
    @JvmField
    @o_2("s_y")
    var schoolYear: Int = 0,
    @JvmField
    @o_2("v_c")
    var versionCode: Int = 0,
    var axisId: String? = null
) : Identifiable<String>
