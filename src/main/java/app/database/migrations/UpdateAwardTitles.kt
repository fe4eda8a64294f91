/*
 * Upgrades version 27 to 28 by rewriting the titles of the awards with codes first_quiz and
 * fifth_quiz.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UpdateAwardTitles : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A code with no matching row updates nothing and raises no error.
        database.execSQL("UPDATE awards SET title = '1ª Prova' WHERE code = 'first_quiz';")
        database.execSQL("UPDATE awards SET title = '5ª Prova' WHERE code = 'fifth_quiz';")
    }
}
