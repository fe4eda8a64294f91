/*
 * Describes a positioned title item, typed AUDIO by default, with position -1 until set.
 */
package br.org.ralretec.edu.data.model.math

import com.google.firebase.firestore.PropertyName

import com.google.gson.annotations.SerializedName

/**
 * fileId is annotated with the file_id name for both Firestore and Gson.
 */
class MathTitle(@PropertyName("file_id") @SerializedName("file_id") var fileId:String? =null,
                var asset: MathAsset?=null,
                var position: Int?=-1,
                var description:String? =null,
                var type :String ="AUDIO"
) {
}
