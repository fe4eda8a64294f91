/*
 * Holds a question read with Gson: its bundle and question type come in as IDs under the "bundle"
 * and "questionType" keys, while the resolved type, options and titles are transient, so parsing
 * leaves them null.
 */
package br.org.ralretec.edu.data.model.digital_activity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so instances can be built with no arguments; position and
 * schoolYear start at 1.
 */
data class DAQuestion(
        var id: String = "",
        var title: String = "",
        var description: String = "",
        var rules: String = "",
        var position: Int = 1,
        var schoolYear: Int = 1,

        @SerializedName("bundle")
        var bundleId: String = "",
        @SerializedName("questionType")
        var questionTypeId: String = "",

        @Expose(deserialize = false, serialize = false)
        @Transient var questionType: DAQuestionType? = null,
        @Expose(deserialize = false, serialize = false)
        @Transient var options: List<DAQuestionOption>? = null,
        @Expose(deserialize = false, serialize = false)
        @Transient var titles: List<DAQuestionTitle>? = null
)
