/*
 * Describes one answer option of a question: its order, text, whether it is correct, and its
 * optional image, sound and type.
 */
package br.org.ralretec.edu.data.model

/**
 * The option keeps both the raw ids (imageId, soundId, typeId) and the resolved image, sound and
 * type objects. The class does not link the ids to the objects.
 */
data class QuestionOption(var id: Int = 1,
                          var order: Int = 0,
                          var description: String = "",
                          var iscorrect: Boolean = false,
                          var questionId: Int = 1,
                          var imageId: Int? = null,
                          var soundId: Int? = null,
                          var typeId: Int = 0,
                          var image: File? = null,
                          var sound: File? = null,
                          var type: QuestionOptionType? = null)
