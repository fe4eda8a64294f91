package app.database.migrations

import database.SqlDatabase
import migration.DatabaseMigration

class UserAnonymousFlagMigration : DatabaseMigration(16, 17) {
    override fun migrate(database: SqlDatabase) {
        // NOT NULL requires the default, so every existing user starts with 0.
        database.execSQL("ALTER TABLE users ADD COLUMN is_anonymous INTEGER NOT NULL DEFAULT 0;")
    }
}
