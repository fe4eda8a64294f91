/*
 * Upgrades schema version 15 to 16 by adding min_version_code to da_bundles, filling existing rows
 * with 50.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DaBundlesMinVersionMigration : Migration(15, 16) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE da_bundles ADD COLUMN min_version_code INTEGER NOT NULL DEFAULT 50;")
    }
}
