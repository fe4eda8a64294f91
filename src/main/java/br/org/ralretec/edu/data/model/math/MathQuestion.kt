package br.org.ralretec.edu.data.model.math

import lj.o_2

/**
 * Open so MathQuestionWithRelation can extend it; level and position default to -1, and the lists
 * default empty.
 */
open class MathQuestion(
    var id: String = "",
    @o_2("axis_id") @JvmField var axisId: String? = null,
    @o_2("model_id") @JvmField var modelId: String? = null,
    var title: String? = null,
    var level: Int = -1,
    @o_2("planet_id") var bundleId: String? = null,
    var position: Int = -1,
    var rules: List<MathRules> = listOf(),
    var titles: List<MathTitle> = listOf(),
    var options: List<MathOption> = listOf()
)
