/*
 * Pairs a maximum score with a risk level for a user type, school year and version, stored in
 * Firestore.
 */
package br.org.ralretec.edu.data.model.garrenor

import br.org.ralretec.edu.domain.enums.EnumUserType
import com.google.firebase.firestore.PropertyName
import java.util.UUID

/**
 * schoolYear is stored under u_s, whereas GarrenorQuestion and GarrenorResult use s_y for a field
 * of the same name.
 */
class GarrenorRisk(

    var id: String = UUID.randomUUID().toString(),

    @JvmField
    @field:PropertyName("s_m")
    var scoreMax: Int = 0,

    @JvmField
    @field:PropertyName("l")
    var level: EnumGarrenorRisk = EnumGarrenorRisk.MEDIUM,

    @JvmField
    @field:PropertyName("u_t")
    var userType: EnumUserType = EnumUserType.PARENTS,

    @JvmField
    @field:PropertyName("u_s")
    var schoolYear: Int = 0,

    @JvmField
    @field:PropertyName("v")
    var version: Int = 0
)
