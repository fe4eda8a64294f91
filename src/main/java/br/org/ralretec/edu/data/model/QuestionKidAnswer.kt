/*
 * Records one child's answer to one question as a Firestore document. Most fields are stored under
 * short keys, and the child and quiz ids stay out of the stored data.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * Each new answer gets a random UUID id unless one is given. The getter of id is excluded from
 * storage. Axis has no annotation, so it is stored under its own name.
 */
data class QuestionKidAnswer(
        @get:Exclude
        override var id: String = UUID.randomUUID().toString(),
        @field:Exclude
        @get:Exclude
        var kidId : String? = null,
        @field:Exclude
        @get:Exclude
        var quizId: String? = null,
        @JvmField
        @field:PropertyName("q_i")
        var questionId: Int = 0,
        @JvmField
        @field:PropertyName("o_i")
        var optionSelectedId: Int? = null,
        @JvmField
        @field:PropertyName("i")
        var iscorrect: Boolean = false,
        @JvmField
        @field:PropertyName("d")
        var date: Date? = null,
        @JvmField
        @field:PropertyName("s_y")
        var schoolYear: Int = 0,
        @JvmField
        @field:PropertyName("v_c")
        var versionCode: Int = 0,
        var axis: String? = null
) : Entity<String>
