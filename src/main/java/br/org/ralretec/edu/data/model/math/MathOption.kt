/*
 * Holds one answer option, readable by both Firestore and Gson through paired snake_case
 * annotations on imageId and soundId; isCorrect defaults to true.
 */
package br.org.ralretec.edu.data.model.math

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class MathOption(

    @PropertyName("image_id")
    @SerializedName("image_id")
    @JvmField
    var imageId: String? = null,

    @PropertyName("sound_id")
    @SerializedName("sound_id")
    @JvmField
    var soundId: String? = null,

    var description: String? = null,

    var isCorrect: Boolean = true,

    var position: Int? = 0
)
