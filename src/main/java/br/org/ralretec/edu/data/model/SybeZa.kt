package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * One socio-emotional record of a kid, stored in the socioemotionals table and collection.
 */
class SybeZa(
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
    var status: Int = 3

) : Entity<String>
