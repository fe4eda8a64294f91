/*
 * Holds one kid's answer to a math question as a Firestore record. The id, kidId and quizId values
 * stay out of the stored data. The @JvmField properties are written under their @PropertyName
 * keys, while bundleId and axisId keep their own names.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * Every parameter has a default, so a no-argument constructor exists for Firestore and for
 * subclasses. Each new instance gets a random UUID id unless one is passed.
 */
open class MathQuestionKidAnswer(
    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),

    @field:Exclude
    @get:Exclude
    var kidId: String? = null,
    @field:Exclude
    @get:Exclude
    var quizId: String? = null,
    var bundleId: String? = null,
    @JvmField
    @PropertyName("q_i")
    var questionId: String = "",
    @JvmField
    @PropertyName("o_i")
    var optionSelectedId: Int? = null,
    @JvmField
    @PropertyName("i")
    var iscorrect: Boolean = false,
    @JvmField
    @PropertyName("d")
    var date: Date? = null,
    @JvmField
    @PropertyName("s_y")
    var schoolYear: Int = 0,
    @JvmField
    @PropertyName("v_c")
    var versionCode: Int = 0,
    var axisId: String? = null
) : Entity<String>
