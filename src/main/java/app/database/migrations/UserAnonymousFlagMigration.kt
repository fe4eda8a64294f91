/*
 * Moves the schema from version 16 to 17 by adding a non-null integer is_anonymous column to
 * users, with existing rows set to 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class UserAnonymousFlagMigration : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE users ADD COLUMN is_anonymous INTEGER NOT NULL DEFAULT 0;")
    }
}
