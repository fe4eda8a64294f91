/*
 * Moves questions of axis ES and school year 0 from order 4 to order 3. The word order is quoted
 * because it is an SQL keyword.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 :Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("UPDATE questions SET \"order\" = 3 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'ES' AND \"order\" = 4 AND school_year = 0);")
    }
}
