/*
 * Holds one quiz question with its axis, order, school year and level, plus its type, answer
 * options and titles.
 */
package br.org.ralretec.edu.data.model

/**
 * Every parameter has a default, so the class can be built with no arguments. The class itself
 * does not link questionTypeId to questionType.
 */
data class Question(var id: Int = 0,
                    var axisCode: String = "",
                    var order: Int = 0,
                    var category: String = "",
                    var schoolYear: Int = 1,
                    var level: Int = 1,
                    var description: String = "",
                    var questionTypeId: Int = 1,
                    var questionType: QuestionType? = null,
                    var questionOptions: List<QuestionOption> = emptyList(),
                    var questionTitles: List<QuestionTitle> = emptyList())
