/*
 * Rebuilds kids_shared_with for version 24 by dropping it and creating it again with a new column
 * set, so every row stored under version 23 is discarded rather than carried over.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23To24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Without IF EXISTS this throws if the table is missing, and that fails the whole
        // migration.
        database.execSQL("DROP TABLE kids_shared_with")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS kids_shared_with (" +
                    "id TEXT not null primary key, " +
                    "created_at TEXT, "+
                    "kidId TEXT not null, " +
                    "ownerId TEXT not null, " +
                    "dest_userId TEXT not null, " +
                    "destUserAvatar TEXT not null, " +
                    "destUserName TEXT, " +
                    "destUserEmail TEXT, " +
                    "role  TEXT not null, " +
                    "ownerName TEXT, " +
                    "ownerEmail TEXT not null, " +
                    "ownerAvatar TEXT not null" +
                    ")"
        )
    }
}
