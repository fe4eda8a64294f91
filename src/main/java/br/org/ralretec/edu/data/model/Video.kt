/*
 * Firestore video model whose stored fields use one-letter keys set by @PropertyName. The id stays
 * off the document, while dc and order have no annotations and map through their Kotlin accessors.
 * All parameters have defaults, so an empty instance can be created for deserialization.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.util.UUID

class Video(

    @get:Exclude
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("a")
    var category: String? = null,

    @JvmField
    @PropertyName("d")
    var duration: String? = null,

    var dc: Boolean = false,

    @JvmField
    @PropertyName("i")
    var thumbnail: String? = null,

    @JvmField
    @PropertyName("o")
    var orientation: String = "l",

    @JvmField
    @PropertyName("t")
    var title: String? = null,

    @JvmField
    @PropertyName("u")
    var url: String? = null,

    var order: Int = 999

) : Entity<String> {

    /**
     * Equality and hash use only id, so two Video objects with the same id but different titles
     * count as one in sets and maps.
     */
    override fun equals(other: Any?) = when (other) {
        is Video -> id == other.id
        else -> false
    }

    override fun hashCode() = id.hashCode()
}
