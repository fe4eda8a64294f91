/*
 * Version 37 to 38: sets the description of question option 161 to the lowercase name, which the
 * 38-to-39 step then replaces.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FixJoaoDescription : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("update question_options set description = 'joão' where id = 161;")
    }
}
