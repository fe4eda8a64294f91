/*
 * Adds a school_year column to quiz_answer_histories. SQLite needs the non-null default here, and
 * every existing row gets 0.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE quiz_answer_histories ADD COLUMN school_year INTEGER NOT NULL DEFAULT 0;")
    }
}
