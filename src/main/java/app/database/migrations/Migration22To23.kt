/*
 * Adds the kids_shared_with table at version 23. IF NOT EXISTS leaves an existing table of that
 * name, and its columns, untouched. Only ownerOrg may be null.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration22To23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS kids_shared_with (id TEXT NOT NULL PRIMARY KEY, dest_userId TEXT NOT NULL, createdAt TEXT NOT NULL, untilAt TEXT NOT NULL, kidId TEXT NOT NULL, role TEXT NOT NULL, ownerId TEXT NOT NULL, ownerName TEXT NOT NULL, ownerOrg TEXT, ownerEmail TEXT NOT NULL, ownerAvatar TEXT NOT NULL)")
    }
}
