/*
 * Firestore document model for a material request, storing axis, status ("pending" by default) and
 * email under one-letter keys, with a random UUID id by default.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import app.firestore.Entity
import java.util.UUID

class MaterialRequest(
    @get:DocumentId
    override var id: String = UUID.randomUUID().toString(),
    @JvmField @PropertyName("a") var axis: List<String> = emptyList(),
    @JvmField @PropertyName("s") var status: String = "pending",
    @JvmField @PropertyName("e") var email: String? = null
): Entity<String>
