/*
 * Version 5 to 6: moves every ES question at order 4 in school year 0 to order 3; the subquery
 * only selects the matching ids.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ReorderSoundQuestion: Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE questions SET \"order\" = 3 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'ES' AND \"order\" = 4 AND school_year = 0);")
    }
}
