/*
 * Upgrades version 26 to 27 by adding a nullable next_bundle_id text column to da_bundles, leaving
 * every existing row with NULL in it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddNextBundleIdToDaBundles : Migration(26,27) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE da_bundles " +
                    "ADD COLUMN next_bundle_id TEXT DEFAULT NULL;"
        )
    }
}
