/*
 * Firestore entity recording a kid id, a creation date and an integer status under short document
 * keys.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import app.firestore.Entity
import java.util.Date
import java.util.UUID

class Sybeza(
    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("c_a")
    var createdAt: Date? = null,
    @JvmField
    @PropertyName("kidId")
    var kidId: String = "",
    @JvmField
    @PropertyName("s")
    var status :Int = 3

) : Entity<String>
