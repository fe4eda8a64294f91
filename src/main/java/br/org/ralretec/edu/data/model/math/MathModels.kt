package br.org.ralretec.edu.data.model.math

import lj.o_2

/**
 * Orientation is nullable even though it defaults to LANDSCAPE; rules default empty.
 */
data class MathModels(
    var id: String = "",
    var description: String? = null,

    @o_2("app_code_version")
    @JvmField
    var appCodeVersion: Int = 0,

    var orientation: String? = "LANDSCAPE",

    var rules: List<MathRules> = listOf()
)
