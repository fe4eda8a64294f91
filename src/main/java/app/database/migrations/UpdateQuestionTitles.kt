/*
 * Version 7 to 8: deletes the order-3 titles of questions 95 and 96, adds the same order-3 reading
 * prompt to questions 89 through 92, and sets questions 87 and 88 to question type 1.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UpdateQuestionTitles : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The deletes match on both question and order, so a question that has no order-3 title is
        // left untouched.
        database.execSQL("DELETE FROM question_titles WHERE question_id = 95 and \"order\" = 3");
        database.execSQL("DELETE FROM question_titles WHERE question_id = 96 and \"order\" = 3");
        // The id is omitted so the table assigns it. Nothing checks for an existing order-3 title,
        // so each insert always adds a new row with title type 3.
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 89, 3)");
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 90, 3)");
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 91, 3)");
        database.execSQL("INSERT INTO question_titles(\"order\", description, question_id, question_title_type_id) VALUES (3, 'Leia a fábula e responda a pergunta.', 92, 3)");
        database.execSQL("UPDATE questions set question_type_id = 1 where id in (87, 88)");
    }
}
