/*
 * Runs on upgrade from schema version 18 to 19 and empties eight tables with unconditional
 * deletes, leaving their structure unchanged; rows are removed one table at a time in the order
 * listed.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ClearSyncedDataMigration : Migration(18, 19) {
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
