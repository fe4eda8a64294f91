/*
 * Upgrades version 29 to 30 by creating teacher_class, with one row per class keyed by the text
 * classId and tied to a teacher through teacherId.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateTeacherClassTable : Migration(29,30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only avatar may be NULL and no column has a default, so every insert must give
        // numberOfStudents. teacherName is added later by the 30-to-31 step.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS teacher_class ( " +
                    "classId TEXT NOT NULL PRIMARY KEY," +
                    "className TEXT NOT NULL, " +
                    "classDescription TEXT NOT NULL, " +
                    "teacherId TEXT NOT NULL, " +
                    "createdAt TEXT NOT NULL, " +
                    "numberOfStudents INTEGER NOT NULL, " +
                    "avatar TEXT" +
                    ");"
        )
    }
}
