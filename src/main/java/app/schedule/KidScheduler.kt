/*
 * Contract for turning a non-empty kid list into display entries for the current user, with an
 * optional start date.
 */
package app.schedule

import app.kids.KidEntry
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User
import java.text.ParseException

interface KidScheduler {
    /**
     * @param kids non-empty
     */
    @Throws(ParseException::class)
    fun schedule(kids: List<Kid>, actualUser: User, startDate: String?): List<KidEntry>
}
