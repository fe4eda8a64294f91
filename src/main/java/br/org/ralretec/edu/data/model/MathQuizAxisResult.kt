package br.org.ralretec.edu.data.model

import app.remote.Identifiable
import lj.h_2
import lj.o_2
import java.util.Date
import java.util.UUID

/**
 * Open with all-default parameters so the relation subclass can call the no-argument constructor.
 * Duration and percent start at 0, and the id starts as a fresh UUID.
 */
open class MathQuizAxisResult(
    @get:h_2
    override var id: String = UUID.randomUUID().toString(),
    var quizId: String? = null,
    @JvmField
    @o_2("a_c")
    var axisCode: String? = null,
    @JvmField
    @h_2
    @o_2("l_a_q_i")
    var lastAnsweredQuestionId: String? = null,
    @JvmField
    @h_2
    @o_2("l_q_c_a_i")
    var lastQuestionOfCurrentAxisId: String? = null,
    @JvmField
    @o_2("c_a")
    var createdAt: Date? = null,
    @JvmField
    @o_2("d")
    var duration: Long = 0L,
    @JvmField
    @o_2("i")
    var lastAnswerIscorrect: Boolean = false,
    @JvmField
    @o_2("p")
    var percent: Int = 0,
    @JvmField
    @o_2("r")
    var resume: String? = null,
    @JvmField
    @o_2("k_l")
    var kidLvl: String? = null
) : Identifiable<String>, AxisResult
