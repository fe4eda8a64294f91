/*
 * Moves the schema from version 15 to 16 by adding a non-null integer min_version_code column to
 * da_bundles, with existing rows set to 50.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class BundleMinVersionCodeMigration: Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE da_bundles ADD COLUMN min_version_code INTEGER NOT NULL DEFAULT 50;")
    }
}
