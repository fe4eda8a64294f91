/*
 * Firestore entity storing a kid id, a creation date and four integer answers under the keys q0 to
 * q3.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import app.firestore.Entity
import java.util.Date
import java.util.UUID

/**
 * As in Sybeza, id is a random UUID excluded from storage; question0 defaults to 2 and the other
 * three to 3, so a new object written unchanged stores those values.
 */
class SybezaSpecial(
    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("c_a")
    var createdAt: Date? = null,
    @JvmField
    @PropertyName("kidId")
    var kidId: String = "",

    @JvmField
    @PropertyName("q0")
    var question0: Int = 2,

    @JvmField
    @PropertyName("q1")
    var question1: Int = 3,

    @JvmField
    @PropertyName("q2")
    var question2: Int = 3,

    @JvmField
    @PropertyName("q3")
    var question3: Int = 3

) : Entity<String>
