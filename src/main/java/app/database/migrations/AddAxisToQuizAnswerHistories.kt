/*
 * Version 35 to 36: adds a nullable axis text column to quiz_answer_histories, leaving existing
 * rows at NULL.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddAxisToQuizAnswerHistories : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE quiz_answer_histories ADD COLUMN axis TEXT DEFAULT NULL")
    }
}
