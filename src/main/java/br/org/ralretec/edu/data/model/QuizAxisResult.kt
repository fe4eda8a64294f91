/*
 * Stores one axis's outcome within a quiz, linked by quizId, as a Firestore entity with short
 * field names: percent score, summary, kid level, duration and whether the last answer was
 * correct. The axis and question objects are set from related records by
 * QuizAxisResultWithRelations.map.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import app.firestore.Entity
import java.util.Date
import java.util.UUID

data class QuizAxisResult(
    @get:Exclude override var id: String = UUID.randomUUID().toString(),
    var quizId: String? = null,
    @PropertyName("a_c")
    @JvmField
    var axisCode: String? = null,
    @Exclude
    @PropertyName("l_a_q_i")
    @JvmField
    var lastAnsweredQuestionId: Int? = null,
    @Exclude
    @PropertyName("l_q_c_a_i")
    @JvmField
    var lastQuestionOfCurrentAxisId: Int? = null,
    @PropertyName("c_a")
    @JvmField
    var createdAt: Date? = null,
    @PropertyName("d")
    @JvmField
    var duration: Long = 0,
    @PropertyName("i")
    @JvmField
    var lastAnswerIscorrect: Boolean = false,
    @PropertyName("p")
    @JvmField
    var percent: Int = 0,
    @PropertyName("r")
    @JvmField
    var resume: String? = null,
    @PropertyName("k_l")
    @JvmField
    var kidLvl: String? = null,
    var axis: Axis? = null,
    var lastAnsweredQuestion: Question? = null,
    var lastQuestionOfCurrentAxis: Question? = null
) : Entity<String>, AxisResult
