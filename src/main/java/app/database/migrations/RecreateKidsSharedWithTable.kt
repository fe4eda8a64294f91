/*
 * Upgrades version 23 to 24 by replacing kids_shared_with with a new layout and carrying no rows
 * over. The new layout adds the destination user's name, email and avatar, drops untilAt and
 * ownerOrg, uses created_at in place of createdAt, and makes ownerName nullable.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RecreateKidsSharedWithTable : Migration(23,24) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Without IF EXISTS this throws when the table is missing, so it depends on the 22-to-23
        // step having created it. Every existing share row is deleted here.
        database.execSQL("DROP TABLE kids_shared_with")

        // The table was just dropped, so IF NOT EXISTS always creates it here. created_at,
        // destUserName, destUserEmail and ownerName are the columns that may be NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS kids_shared_with (" +
                    "id TEXT not null primary key, " +
                    "created_at TEXT, " +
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
