/*
 * Firestore model of an additional material, stored under short field names through @PropertyName
 * on public fields. The id is filled from the document id on reads and defaults to a random UUID
 * for new objects.
 */
package br.org.ralretec.edu.data.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import app.firestore.Entity
import java.util.Date
import java.util.UUID

class AdditionalMaterial(
    @get:DocumentId
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("a")
    var age: String? = null,

    @JvmField
    @PropertyName("c")
    var category: String? = null,

    @JvmField
    @PropertyName("c_a")
    var createdAt: Date? = null,

    @JvmField
    @PropertyName("d")
    var description: String? = null,

    var dc: Boolean = false,

    @JvmField
    @PropertyName("i")
    var image: String? = null,

    @JvmField
    @PropertyName("t")
    var title: String? = null,

    @JvmField
    @PropertyName("u")
    var url: String? = null

) : Entity<String> {

    /**
     * Equality and hash use only id, so two copies of one document stay equal in sets after other
     * fields change.
     */
    override fun equals(other: Any?): Boolean {
        return other is AdditionalMaterial && this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {

        const val AGE_ADULTS = "A"
    }

}
