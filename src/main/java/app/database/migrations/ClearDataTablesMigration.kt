/*
 * Moves the schema from version 18 to 19 by deleting every row from eight tables, with no WHERE
 * clause. No table or column is dropped or altered, so only the stored data is lost and later
 * inserts still fit the existing schema.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class ClearDataTablesMigration : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM da_bundles;")
        database.execSQL("DELETE FROM da_question_options;")
        database.execSQL("DELETE FROM da_question_titles;")
        database.execSQL("DELETE FROM da_files;")
        database.execSQL("DELETE FROM da_questions;")
        database.execSQL("DELETE FROM da_quiz_answers;")
        database.execSQL("DELETE FROM math_quiz_sync;")
        database.execSQL("DELETE FROM math_files;")
    }
}
