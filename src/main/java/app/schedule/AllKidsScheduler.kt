/*
 * Schedules every kid as new at once, flagging as access each kid whose userId differs from the
 * current user's id; startDate is ignored.
 */
package app.schedule

import app.kids.KidEntry
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User

internal class AllKidsScheduler : KidScheduler {

    override fun schedule(kids: List<Kid>, actualUser: User, startDate: String?): List<KidEntry> {
        return kids.map { KidEntry(it, isNew = true, isAccess = it.userId != actualUser.id) }
    }

}
