package app.kids

import br.org.ralretec.edu.data.model.Kid

/**
 * A kid as the kid lists show it: isNew when the schedule lets it be used now, isAccess when it
 * was shared with the user by another one, and the days left before the next kid is released.
 */
data class KidEntry(
    val kid: Kid,
    val isNew: Boolean,
    val isAccess: Boolean = false,
    val daysToReleaseNextKid: Int = 0
)
