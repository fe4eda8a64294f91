/*
 * Records one answer as a Firestore document, keeping the question title, chosen option text,
 * category, score and version under short keys.
 */
package br.org.ralretec.edu.data.model.garrenor

import br.org.ralretec.edu.domain.enums.EnumUserType
import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * All parameters have defaults, giving Firestore a no-argument constructor; the last three ids
 * lack PropertyName and are stored under their own names.
 */
class GarrenorAnswer(

    var id: String = UUID.randomUUID().toString(),

    @JvmField
    @field:PropertyName("d")
    var date: Date = Date(),

    @JvmField
    @field:PropertyName("q_t")
    var questionTitle: String = "",

    @JvmField
    @field:PropertyName("q_o")
    var questionOption: String = "",

    @JvmField
    @field:PropertyName("u_t")
    var userType: EnumUserType = EnumUserType.PARENTS,

    @JvmField
    @field:PropertyName("c")
    var category: String = "",

    @JvmField
    @field:PropertyName("s")
    var score: Int = 0,

    @JvmField
    @field:PropertyName("v")
    var version: Int = 0,

    @JvmField
    @field:PropertyName("a_v")
    var appVersion: Int = 66,

    var kidId: String? = null,
    var userId: String? = null,
    var volunteerAuthorizationId: String? = null
)
