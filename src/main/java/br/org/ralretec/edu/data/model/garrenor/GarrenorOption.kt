/*
 * One answer choice with its position, title and score, stored in Firestore under the keys p, t
 * and s.
 */
package br.org.ralretec.edu.data.model.garrenor

import com.google.firebase.firestore.PropertyName
import java.util.UUID

class GarrenorOption(

    var id: String = UUID.randomUUID().toString(),

    @JvmField
    @field:PropertyName("p")
    var position: Int = 0,

    @JvmField
    @field:PropertyName("t")
    var title: String = "",

    @JvmField
    @field:PropertyName("s")
    var score: Int = 0
)
