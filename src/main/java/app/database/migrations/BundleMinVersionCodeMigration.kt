package app.database.migrations

import database.SqlDatabase
import migration.DatabaseMigration

class BundleMinVersionCodeMigration: DatabaseMigration(15, 16) {
    override fun migrate(database: SqlDatabase) {
        // SQLite needs a default to add a NOT NULL column, so existing bundles get 50.
        database.execSQL("ALTER TABLE da_bundles ADD COLUMN min_version_code INTEGER NOT NULL DEFAULT 50;")
    }
}
