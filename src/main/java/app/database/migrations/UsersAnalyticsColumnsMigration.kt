/*
 * Upgrades version 11 to 12 by adding three integer flag columns to users.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UsersAnalyticsColumnsMigration : Migration(11, 12) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite requires a default for an added NOT NULL column, so existing users get 1 in each.
        database.execSQL("ALTER TABLE users ADD COLUMN analytics INTEGER NOT NULL DEFAULT 1;")
        database.execSQL("ALTER TABLE users ADD COLUMN crashlytics INTEGER NOT NULL DEFAULT 1;")
        database.execSQL("ALTER TABLE users ADD COLUMN notifications INTEGER NOT NULL DEFAULT 1;")
    }
}
