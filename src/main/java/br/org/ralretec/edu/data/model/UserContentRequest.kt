/*
 * Firestore entity for a content request that stores only its status under key "s", starting as
 * "pending"; the id stays off the document.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.UUID

class UserContentRequest(

    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("s")
    var status: String = "pending"

) : Entity<String>
