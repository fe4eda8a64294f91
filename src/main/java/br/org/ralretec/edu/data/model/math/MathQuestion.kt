/*
 * Holds a question read from Firestore, with its rules, titles and options.
 */
package br.org.ralretec.edu.data.model.math

import com.google.firebase.firestore.PropertyName

/**
 * bundleId maps to planet_id through getter and setter annotations; level and position default to
 * -1.
 */
open class MathQuestion(
    var id: String = "",
    @PropertyName("axis_id") @JvmField var axisId: String? = null,
    @PropertyName("model_id") @JvmField var modelId: String? = null,
    var title: String? = null,
    var level: Int = -1,
    @get:PropertyName("planet_id") @set:PropertyName("planet_id") var bundleId: String? = null,
    var position: Int = -1,
    var rules: List<MathRules> = listOf(),
    var titles: List<MathTitle> = listOf(),
    var options: List<MathOption> = listOf()
)
