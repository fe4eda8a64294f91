/*
 * Holds one card's id, optional image and audio paths, text and display flags; textShown defaults
 * to false.
 */
package app.quiz.adapter

class OptionItem(
    val optionId: String,
    val imagePath: String?,
    val text: String?,
    val draggable: Boolean,
    val audioPath: String? = null,
    val textShown: Boolean = false
)
