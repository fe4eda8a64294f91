/*
 * Describes a category of extra content as a Firestore entity, stored under one-letter field
 * names, with equality and hashing based on id alone.
 */
package br.org.ralretec.edu.data.model

import app.firestore.Entity
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import java.util.UUID

/**
 * Firestore fills id from the document id on read; a locally built instance gets a random UUID.
 */
data class ExtraCategory(

             @get:DocumentId
             override var id: String = UUID.randomUUID().toString(),
             @JvmField
             @field:PropertyName("d")
             var description: String ="",
             @JvmField
             @field:PropertyName("n")
             var name: String ="",
             @JvmField
             @field:PropertyName("t")
             var type: ExtraType=ExtraType.VIDEO,
             @JvmField
             @field:PropertyName("i")
             var thumbNail: String ="",
             @JvmField
             @field:PropertyName("o")
             var order: Int = 0,
             ): Entity<String> {

    // Categories are identified by id alone
    override fun equals(other: Any?): Boolean = other is ExtraCategory && id == other.id

    /**
     * Hashes id only, matching equals, so copies with edited fields still match in sets and maps.
     */
    override fun hashCode(): Int = id.hashCode()
}
