package br.org.ralretec.edu.data.model.garrenor

import app.firestore.Entity
import br.org.ralretec.edu.domain.enums.EnumUserType
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.DocumentId
import java.util.UUID

/**
 * Unlike GarrenorCard, title may be null here. A stored document lacking "r" or "u_t" reads back
 * as MEDIUM and PARENTS through the defaults, so a missing value looks the same as a real one.
 */
data class GarrenorCardResult(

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
    var title: String? = null,

    @JvmField
    @PropertyName("d")
    var description: String = "",

    @JvmField
    @PropertyName("tp")
    var type: EnumGarrenorCardResult = EnumGarrenorCardResult.CARD,

    @JvmField
    @PropertyName("r")
    var risk: EnumGarrenorRisk = EnumGarrenorRisk.MEDIUM,

    @JvmField
    @PropertyName("u_t")
    var userType: EnumUserType = EnumUserType.PARENTS,

    @JvmField
    @PropertyName("s_y")
    var schoolYear: Int = 0,

    @JvmField
    @PropertyName("l")
    var link: String? = null

) : Entity<String>
