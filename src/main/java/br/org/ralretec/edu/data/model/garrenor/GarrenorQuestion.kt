/*
 * Describes one question as a Firestore document whose category, position, title, school year,
 * user type and version sit under short keys.
 */
package br.org.ralretec.edu.data.model.garrenor

import br.org.ralretec.edu.domain.enums.EnumUserType
import com.google.firebase.firestore.PropertyName
import java.util.UUID

/**
 * id has no PropertyName and is stored as plain id; defaults let Firestore build an empty instance
 * first.
 */
class GarrenorQuestion(

    var id: String = UUID.randomUUID().toString(),

    @JvmField
    @field:PropertyName("c")
    var category: String = "",

    @JvmField
    @field:PropertyName("p")
    var position: Int = 0,

    @JvmField
    @field:PropertyName("t")
    var title: String = "",

    @JvmField
    @field:PropertyName("s_y")
    var schoolYear: Int = 0,

    @JvmField
    @field:PropertyName("u_t")
    var userType: EnumUserType = EnumUserType.PARENTS,

    @JvmField
    @field:PropertyName("v")
    var version: Int = 0
)
