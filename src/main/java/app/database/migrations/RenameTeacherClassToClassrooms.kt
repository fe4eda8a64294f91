/*
 * Version 34 to 35: renames teacher_class to classrooms in place, keeping its rows and columns.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RenameTeacherClassToClassrooms : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE teacher_class RENAME TO classrooms")
    }
}
