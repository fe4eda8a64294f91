/*
 * Holds a Firestore model record with its rules; appCodeVersion maps to app_code_version, and
 * orientation defaults to LANDSCAPE.
 */
package br.org.ralretec.edu.data.model.math

import com.google.firebase.firestore.PropertyName

data class MathModels(
    var id: String = "",
    var description: String? = null,

    @PropertyName("app_code_version")
    @JvmField
    var appCodeVersion: Int = 0,

    var orientation: String? = "LANDSCAPE",

    var rules: List<MathRules> = listOf()
)
