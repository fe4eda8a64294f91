/*
 * Holds a media asset's Firestore data; defaults on every property give Firestore a no-argument
 * constructor, and updatedAt reads the updated_at field.
 */
package br.org.ralretec.edu.data.model.math

import com.google.firebase.firestore.PropertyName
import java.util.Date

data class MathAsset(
    var id: String = "",
    var description: String? = null,
    var extension: String? = null,
    var type: String = "IMAGE",
    var url: String? = null,
    @PropertyName("updated_at") @JvmField var updatedAt: Date? = null,
    var size: Int = 0,
    var mime: String? = null,
    var needDownload: Boolean = true
)
