/*
 * Stores a volunteer entry in Firestore with app version, school year and optional kid and user
 * ids.
 */
package br.org.ralretec.edu.data.model.garrenor

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date
import java.util.UUID

/**
 * A null createdAt is set by the server on write; schoolYear defaults to -1, not 0.
 */
class GarrenorVolunteer(

    var id: String = UUID.randomUUID().toString(),

    @JvmField
    @ServerTimestamp
    @field:PropertyName("c_a")
    var createdAt: Date? = null,

    @JvmField
    @field:PropertyName("a_v")
    var versionCode: Int = 66,

    @JvmField
    @field:PropertyName("s_y")
    var schoolYear: Int = -1,

    var kidId: String? = null,
    var userId: String? = null
)
