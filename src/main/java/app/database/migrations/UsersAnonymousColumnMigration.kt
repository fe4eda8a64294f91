/*
 * Upgrades 16 to 17 by adding is_anonymous to users; existing rows get 0 from the required
 * default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UsersAnonymousColumnMigration : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE users ADD COLUMN is_anonymous INTEGER NOT NULL DEFAULT 0;")
    }
}
