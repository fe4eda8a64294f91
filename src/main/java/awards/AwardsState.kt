package awards

import br.org.ralretec.edu.data.model.Award

/**
 * A kid's awards screen: every award, and the codes of the ones the kid has unlocked.
 */
data class AwardsState(
    val awards: List<Award>,
    val unlockedCodes: List<String>
)
