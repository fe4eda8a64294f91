/*
 * Upgrades the schema from version 31 to 32 by adding a nullable lastLogin text column to users,
 * so every existing row holds NULL there.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddLastLoginToUsers : Migration(31,32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE users " +
                    "ADD COLUMN lastLogin TEXT DEFAULT NULL;"
        )
    }
}
