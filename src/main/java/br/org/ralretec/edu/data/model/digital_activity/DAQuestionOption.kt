/*
 * Describes one option read with Gson: question, image and sound arrive as IDs, and the transient
 * image and sound files stay null after parsing.
 */
package br.org.ralretec.edu.data.model.digital_activity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isCorrect defaults to true, so an option built without that value counts as correct.
 */
data class DAQuestionOption(
        var id: String = "",
        var description: String? = null,
        var isCorrect: Boolean = true,
        var position: Int = 1,

        @SerializedName("question")
        var questionId: String = "",
        @SerializedName("image")
        var imageId: String? = null,
        @SerializedName("sound")
        var soundId: String? = null,

        @Expose(deserialize = false, serialize = false)
        @Transient var image: DAFile? = null,
        @Expose(deserialize = false, serialize = false)
        @Transient var sound: DAFile? = null
)
