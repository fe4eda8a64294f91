/*
 * Picks a KidScheduler from three settings. Disabled gives every kid at once; date gating with
 * positive days gives the timed scheduler; otherwise it gives first-kid or all.
 */
package app.schedule

class SchedulerFactory {
    companion object {
        fun create(enabled: Boolean, dateGated: Boolean, days: Int): KidScheduler {
            val scheduler = if (!enabled){
                AllKidsScheduler()
            } else {
                // Days of zero or less falls back to FirstKidScheduler, e.g. create(true, true,
                // 0).
                if (dateGated && days > 0) {
                    DateGatedScheduler(days)
                } else if (dateGated) {
                    FirstKidScheduler()
                } else {
                    AllKidsScheduler()
                }
            }
            return scheduler
        }
    }
}
