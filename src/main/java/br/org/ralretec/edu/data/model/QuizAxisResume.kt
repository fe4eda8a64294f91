/*
 * Mutable holder pairing a summary text with level, school year and axis code.
 */
package br.org.ralretec.edu.data.model

data class QuizAxisResume (
    var id: Int = 1,
    var kidLvl: String = "",
    var schoolYear: Int = 1,
    var text: String = "",
    var axisCode: String = ""
)
