/*
 * Orders kids by createdAt, earliest first, and marks only the earliest as new; the user and start
 * date are not used.
 */
package app.schedule

import app.kids.KidEntry
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User

internal class FirstKidScheduler : KidScheduler {
    override fun schedule(kids: List<Kid>, actualUser: User, startDate: String?): List<KidEntry> {
        // The sort is stable, so kids with equal createdAt keep their input order and only the
        // first of them is new.
        return kids.sortedWith(ByCreatedAtComparator()).mapIndexed { i, kid -> KidEntry(kid, i == 0) }
    }

    /**
     * Sorts by createdAt
     */
    private class ByCreatedAtComparator : Comparator<Kid> {
        override fun compare(a: Kid, b: Kid): Int {
            return compareValues(a.createdAt, b.createdAt)
        }
    }

    companion object
}
