/*
 * One stack card's ids, text, selection flag and whether its text shows.
 */
package callavel.quiz.adapters

class StackViewModel(
    val optionId: String,
    val imageId: String?,
    val description: String?,
    val selected: Boolean,
    val audioId: String? = null,
    val textVisible: Boolean = false
)
