/*
 * Holds one quiz axis result as a Firestore record that also implements AxisResult. The id stays
 * out of the stored data. Most @JvmField properties are written under their @PropertyName keys.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

open class MathQuizAxisResult(
    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),
    var quizId: String? = null,
    @JvmField
    @PropertyName("a_c")
    var axisCode: String? = null,
    @JvmField
    @Exclude
    @PropertyName("l_a_q_i")
    var lastAnsweredQuestionId: String? = null,
    @JvmField
    @Exclude
    @PropertyName("l_q_c_a_i")
    var lastQuestionOfCurrentAxisId: String? = null,
    @JvmField
    @PropertyName("c_a")
    var createdAt: Date? = null,
    @JvmField
    @PropertyName("d")
    var duration: Long = 0L,
    @JvmField
    @PropertyName("i")
    var lastAnswerIscorrect: Boolean = false,
    @JvmField
    @PropertyName("p")
    var percent: Int = 0,
    @JvmField
    @PropertyName("r")
    var resume: String? = null,
    @JvmField
    @PropertyName("k_l")
    var kidLvl: String? = null
) : Entity<String>, AxisResult
