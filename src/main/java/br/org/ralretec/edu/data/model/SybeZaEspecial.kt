/*
 * Holds one record that Room keeps as a table row keyed by a random UUID string, and that
 * Firestore keeps as a document with short field names and no id field.
 */
package br.org.ralretec.edu.data.model

import androidx.room.PrimaryKey
import app.firestore.Entity
import java.util.Date
import java.util.UUID
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * A new record starts with question0 at 2, the other questions at 3 and createdAt null, until they
 * are set.
 */
@androidx.room.Entity
class SybeZaEspecial(
    @PrimaryKey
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
    var question3: Int = 3,

    ) : Entity<String>
