/*
 * Upgrades version 28 to 29 by adding a teacherClassId column to kids, which is NULL in every row
 * already present.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddTeacherClassIdToKids : Migration(28,29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE kids " +
                    "ADD COLUMN teacherClassId  TEXT[] DEFAULT NULL;"
        )
    }
}
