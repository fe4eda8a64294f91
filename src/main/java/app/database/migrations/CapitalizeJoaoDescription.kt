/*
 * Version 38 to 39: writes the capitalized name into the description of question option 161, over
 * the lowercase value that the 37-to-38 step set.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CapitalizeJoaoDescription : Migration(38, 39) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("update question_options set description = 'João' where id = 161;")
    }
}
