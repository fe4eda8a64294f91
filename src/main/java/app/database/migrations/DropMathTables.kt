/*
 * Upgrades version 25 to 26 by dropping nine math tables, which deletes all of their rows with no
 * copy kept.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DropMathTables : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS on each statement lets this step pass on databases where some of these tables
        // were never created, instead of throwing and failing the whole upgrade.
        database.execSQL("DROP TABLE IF EXISTS math_files")
        database.execSQL("DROP TABLE IF EXISTS math_axis")
        database.execSQL("DROP TABLE IF EXISTS math_domains")
        database.execSQL("DROP TABLE IF EXISTS math_models")
        database.execSQL("DROP TABLE IF EXISTS math_questions")
        database.execSQL("DROP TABLE IF EXISTS math_quiz_answer_histories")
        database.execSQL("DROP TABLE IF EXISTS math_quiz_axis_results")
        database.execSQL("DROP TABLE IF EXISTS math_quiz_flow")
        database.execSQL("DROP TABLE IF EXISTS math_quiz_sync")
    }
}
