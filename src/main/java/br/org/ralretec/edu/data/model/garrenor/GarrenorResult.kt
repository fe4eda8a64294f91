package br.org.ralretec.edu.data.model.garrenor

import com.google.firebase.firestore.PropertyName
import java.util.Date
import java.util.UUID

/**
 * kidId is stored under "k_i" and is never null; an empty string stands for no kid. GarrenorAnswer
 * instead stores kidId under the plain name "kidId".
 */
class GarrenorResult(

    var id: String = UUID.randomUUID().toString(),

    @JvmField
    @field:PropertyName("d_t")
    var date: Date = Date(),

    @JvmField
    @field:PropertyName("r")
    var risk: EnumGarrenorRisk = EnumGarrenorRisk.MEDIUM,

    @JvmField
    @field:PropertyName("s_s")
    var scoreSum: Int = 0,

    @JvmField
    @field:PropertyName("s_m")
    var scoreMax: Int = 0,

    @JvmField
    @field:PropertyName("k_i")
    var kidId: String = "",

    @JvmField
    @field:PropertyName("s_y")
    var schoolYear: Int = 0
)
