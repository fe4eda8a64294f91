/*
 * Moves version 12 to 13 by replacing the HTML description text of question_titles rows 8 and 10.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class QuestionTitlesUpdateMigration : Migration(12, 13) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The backslashed quotes are Kotlin escapes, so SQL receives plain double quotes inside
        // the single-quoted literal.
        database.execSQL("UPDATE question_titles SET description = '<h1><b>QUAL FIGURA COMEÇA COM A LETRA <font color=\"#47CDFF\"><u>P</u></font>?</b></h1>' WHERE ID = 8;")
        database.execSQL("UPDATE question_titles SET description = '<h1><b>QUAL FIGURA COMEÇA COM A LETRA <font color=\"#47CDFF\"><u>T</u></font>?</b></h1>' WHERE ID = 10;")
    }
}
