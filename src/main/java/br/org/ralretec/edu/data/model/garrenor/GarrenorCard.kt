package br.org.ralretec.edu.data.model.garrenor

import app.firestore.Entity
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import java.util.UUID

/**
 * id comes from Entity<String>. Keys are per document: "d" here is description, but in
 * GarrenorAnswer it is date. Renaming a key stops existing documents from filling that field.
 */
data class GarrenorCard(

    @get:DocumentId
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @PropertyName("p")
    var position: Int = 0,

    @JvmField
    @PropertyName("u")
    var url: String? = null,

    @JvmField
    @PropertyName("t")
    var title: String = "",

    @JvmField
    @PropertyName("d")
    var description: String = "",

    @JvmField
    @PropertyName("tp")
    var type: EnumGarrenorCard = EnumGarrenorCard.SYMPTOM_CARD
) : Entity<String>
