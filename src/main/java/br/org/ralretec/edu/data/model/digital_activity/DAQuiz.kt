/*
 * Records one quiz result for a kid as a Firestore entity, storing most fields under short
 * property names.
 */
package br.org.ralretec.edu.data.model.digital_activity

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * The id getter is excluded from Firestore fields, and its default is a random UUID, so each new
 * instance gets a fresh identifier.
 */
data class DAQuiz(
    @get:Exclude override var id: String = UUID.randomUUID().toString(),
    var kidId: String = "",
    @JvmField
    @PropertyName("c_a")
    var createdAt: Date? = null,
    @JvmField
    @PropertyName("s_y")
    var schoolYear: Int = 0,
    @JvmField
    @PropertyName("d")
    var duration: Long = 0,
    @JvmField
    @PropertyName("s")
    var stars: Int = 0,
    var bundleId: String = "",
) : Entity<String>
