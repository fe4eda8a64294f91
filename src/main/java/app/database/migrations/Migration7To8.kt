/*
 * Adjusts fixed quiz content. It removes the order 3 title from questions 95 and 96, adds an order
 * 3 title of type 3 to questions 89 through 92, and sets the question type of questions 87 and 88
 * to 1.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A delete that matches no row succeeds silently. The inserts below do not check for an
        // existing order 3 title.
        database.execSQL("DELETE FROM question_titles WHERE question_id = 95 and \"order\" = 3")
        database.execSQL("DELETE FROM question_titles WHERE question_id = 96 and \"order\" = 3")
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 89, 3)")
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 90, 3)")
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 91, 3)")
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 92, 3)")

        database.execSQL("UPDATE questions set question_type_id = 1 where id in (87, 88)")
    }
}
