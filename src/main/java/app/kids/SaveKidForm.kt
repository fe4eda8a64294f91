/*
 * Kid form input. A schoolYear of -1 means no year has been chosen.
 */
package app.kids

data class SaveKidForm(
    val name: String = "",
    val avatar: String = "ic_avatar9",
    val schoolYear: Int = -1,
    val isAuthorized: Boolean = false
)
