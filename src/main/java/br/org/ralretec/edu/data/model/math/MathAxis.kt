/*
 * Holds an axis record from Firestore that fills the code property of AxisInterface; domainCode
 * and colorHex map to snake_case fields.
 */
package br.org.ralretec.edu.data.model.math

import br.org.ralretec.edu.data.model.AxisInterface
import com.google.firebase.firestore.PropertyName

data class MathAxis(
    var id: String = "",
    override var code: String = "",
    var name: String = "",
    @PropertyName("domain_code") @JvmField var domainCode: String = "",
    var description: String = "",
    @PropertyName("color_hex") @JvmField var colorHex: String = "",
    var position: Int = 0
) : AxisInterface
