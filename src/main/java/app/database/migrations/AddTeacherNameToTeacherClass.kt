/*
 * Upgrades version 30 to 31 by adding a nullable teacherName text column to the teacher_class
 * table that the 29-to-30 step creates.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddTeacherNameToTeacherClass : Migration(30,31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE teacher_class " +
                    "ADD COLUMN teacherName TEXT DEFAULT NULL;"
        )
    }
}
