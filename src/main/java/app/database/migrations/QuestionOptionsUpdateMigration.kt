/*
 * Moves the database from version 14 to 15 by overwriting the description of question_options rows
 * 2 and 7.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class QuestionOptionsUpdateMigration: Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE question_options SET description = 'p' WHERE ID = 2;")
        database.execSQL("UPDATE question_options SET description = 'd' WHERE ID = 7;")
    }
}
