package app.schedule

import app.kids.KidEntry
import app.state.daysBetween
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.User
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * KidScheduler where only the oldest kid is marked as new, and only until `days` days have passed
 * since the later of its creation date and the start date; every other kid is not new.
 */
internal class DateGatedScheduler(private val days: Int) : KidScheduler {

    @Throws(ParseException::class)
    override fun schedule(kids: List<Kid>, actualUser: User, startDate: String?): List<KidEntry> {
        // Ascending by createdAt, so index 0 is the oldest kid; first() throws on an empty list.
        val actualKids = kids.sortedWith(CreatedAtComparator())
        val today = Calendar.getInstance().time
        val first = actualKids.first()
        // A null start date uses this default; an empty string is handled later by orDefaultDate.
        val startingAt = startDate
            ?: "01/01/2024"
        val unlockDate = findUnlockDate(first, startingAt)

        // On or after the unlock date no kid is new, including the oldest.
        return if (today.before(unlockDate)) {
            val now = Date()
            val days = now.daysBetween(today, unlockDate)
            actualKids
                .mapIndexed { i, kid ->
                    if (i == 0) {
                        KidEntry(kid, isNew = true, daysToReleaseNextKid = days)
                    } else {
                        KidEntry(kid, isNew = false)
                    }
                }
        } else {
            actualKids.map { KidEntry(it, isNew = false) }
        }
    }

    /**
     * Later of the kid's creation date and the start date, plus `days` days.
     */
    @Throws(ParseException::class)
    fun findUnlockDate(kid: Kid, startingAt: String): Date {
        val created = Calendar.getInstance()
        val start = Calendar.getInstance()
        created.time = kid.createdAt as Date
        // Unparseable text throws ParseException, which schedule declares. Example: created
        // 10/03/2024, start 01/01/2024, days 7 gives 17/03/2024.
        start.time = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(orDefaultDate(startingAt)) as Date
        // On equal dates the creation date is used, which gives the same result.
        return if (created.before(start)) {
            start.add(Calendar.DAY_OF_YEAR, days)
            start.time
        } else {
            created.add(Calendar.DAY_OF_YEAR, days)
            created.time
        }
    }

    fun orDefaultDate(startDate: String): String = if (startDate.isEmpty()) "01/01/2024" else startDate

    /**
     * Sorts by createdAt
     */
    private class CreatedAtComparator : Comparator<Kid> {
        override fun compare(a: Kid, b: Kid): Int {
            return compareValues(a.createdAt, b.createdAt)
        }
    }

    companion object

}
