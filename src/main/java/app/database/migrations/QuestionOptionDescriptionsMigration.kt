/*
 * Moves the schema from version 14 to 15 by rewriting the description of the two question_options
 * rows with ID 2 and 7. A missing ID changes zero rows without error.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class QuestionOptionDescriptionsMigration : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE question_options SET description = 'p' WHERE ID = 2;")
        database.execSQL("UPDATE question_options SET description = 'd' WHERE ID = 7;")
    }
}
