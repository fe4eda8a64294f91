/*
 * Describes one title of a question, ordered by position; Gson maps the question, file and
 * titleType keys onto the renamed fields.
 */
package br.org.ralretec.edu.data.model.digital_activity

import com.google.gson.annotations.SerializedName

/**
 * The file field is transient, so Gson skips it and only fileId is serialized.
 */
data class DAQuestionTitle(
    var id: String = "",
    var position: Int = 1,
    var description: String? = null,
    @SerializedName("question") var questionId: String = "",
    @SerializedName("file") var fileId: String? = null,
    @Transient var file: DAFile? = null,
    @SerializedName("titleType") var typeId: String = "",
)
