/*
 * Moves the schema to version 7 in four stages. It drops and recreates the digital activity tables
 * and socioemotionals empty, and it rebuilds quiz_answer_histories, quiz_axis_results and quizzes
 * under their own names with new column definitions. It then rewrites one quiz_axis_resumes text
 * and seeds eight question_types rows. Each rebuild follows the steps create new table, copy if
 * wanted, drop old, rename, because SQLite's ALTER TABLE cannot change a column's type or primary
 * key. The statements run in sequence and share no state beyond the tables themselves.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS lets these drops succeed whether or not an earlier version created the tables.
        // All six are created again empty below, so their stored rows are not kept.
        database.execSQL("DROP TABLE IF EXISTS digital_activities;")
        database.execSQL("DROP TABLE IF EXISTS da_question_options;")
        database.execSQL("DROP TABLE IF EXISTS da_question_titles;")
        database.execSQL("DROP TABLE IF EXISTS da_questions;")
        database.execSQL("DROP TABLE IF EXISTS da_quiz_answers;")
        database.execSQL("DROP TABLE IF EXISTS socioemotionals;")

        // da_question_options references da_questions before that table exists again. SQLite
        // accepts such forward references at CREATE time.
        database.execSQL("create table da_question_options (id INTEGER not null primary key autoincrement, \"order\" INTEGER not null, description TEXT not null, iscorrect INTEGER not null, da_question_id INTEGER not null references da_questions (id), image_name TEXT, sound_name TEXT, question_option_type_id INTEGER not null references question_option_types (id));")

        database.execSQL("create table da_question_titles ( id INTEGER not null primary key autoincrement, \"order\" INTEGER not null, description TEXT not null, da_question_id INTEGER not null references da_questions (id), file_name TEXT, question_title_type_id INTEGER not null references question_title_types (id));")

        database.execSQL("create table da_questions (id INTEGER not null primary key, level INTEGER not null, description TEXT not null, position INTEGER not null, school_year INTEGER not null, digital_activity_id TEXT not null references digital_activities (id), question_type_id INTEGER not null references question_types (id));")
        database.execSQL("create table da_quiz_answers (id TEXT not null primary key, kid_id TEXT not null, digital_activity_result_id TEXT not null references digital_activities (id), da_question_id TEXT not null references da_questions (id), option_id INTEGER, iscorrect INTEGER not null, date TEXT, school_year INTEGER not null);")

        database.execSQL("create table digital_activities( id TEXT not null primary key, title TEXT not null, avatar TEXT not null, position INTEGER not null, url TEXT, updatedAt TEXT, needDownload INTEGER not null, level INTEGER not null, stars INTEGER not null, avaiable INTEGER not null, duration INTEGER not null, axis_code TEXT not null references axis (code));")

        database.execSQL("create table socioemotionals (id TEXT not null primary key, kid_id TEXT not null, created_at TEXT, status INTEGER not null);")
        // Because id is both the primary key and a reference to digital_activities, da_quiz holds
        // at most one row per activity.
        database.execSQL("create table da_quiz ( id TEXT not null primary key references digital_activities (id), kid_id TEXT not null, created_at TEXT, school_year INTEGER not null, duration INTEGER not null, stars INTEGER not null );")

        // Recria quiz_answer_histories com id TEXT (sem copiar os dados)
        database.execSQL("create table quiz_answer_histories_new(id TEXT not null primary key, kid_id TEXT, quiz_id TEXT, question_id INTEGER not null references questions (id), option_id INTEGER, iscorrect INTEGER not null, date TEXT, school_year INTEGER not null);")
        // The new table must exist before the old one is dropped, and the rename needs the old
        // name to be free, so these steps cannot be reordered.
        database.execSQL("DROP TABLE quiz_answer_histories")
        database.execSQL("ALTER TABLE quiz_answer_histories_new RENAME TO quiz_answer_histories")

        // Recria quiz_axis_results com id TEXT, copiando os dados
        database.execSQL("create table quiz_axis_results_new(id TEXT not null primary key, quiz_id TEXT references quizzes (id), axis_code TEXT references axis (code), last_answered_question_id INTEGER references questions (id), last_question_of_current_axis_id INTEGER references questions (id), created_at TEXT, duration INTEGER not null, lastAnswerIscorrect INTEGER not null, percent INTEGER not null, resume TEXT, kid_lvl TEXT);")

        // Rows are copied column by column. Old integer ids land in the TEXT primary key, where
        // SQLite's TEXT affinity stores them as text, so id 5 becomes '5'.
        database.execSQL("INSERT INTO quiz_axis_results_new " +
                "(id, quiz_id, axis_code, last_answered_question_id, last_question_of_current_axis_id, created_at , duration, lastAnswerIscorrect, percent, resume, kid_lvl) " +
                "SELECT id, quiz_id, axis_code, last_answered_question_id, last_question_of_current_axis_id, created_at , duration, lastAnswerIscorrect, percent, resume, kid_lvl " +
                "FROM quiz_axis_results")

        database.execSQL("DROP TABLE quiz_axis_results")
        database.execSQL("ALTER TABLE quiz_axis_results_new RENAME TO quiz_axis_results")

        // Recria quizzes com id TEXT e a coluna sync, copiando os dados
        database.execSQL("create table quizzes_new(id TEXT not null primary key, kid_id TEXT not null, domain_code TEXT references domains (code), created_at TEXT, school_year INTEGER not null, duration INTEGER not null, sync INTEGER not null default 1);")
        // sync is left out of the column list, so every copied quiz takes the default 1. An old
        // row whose kid_id is null would break the NOT NULL constraint and abort the copy.
        database.execSQL("INSERT INTO quizzes_new(id, kid_id, domain_code, created_at, school_year, duration) SELECT id, kid_id, domain_code, created_at, school_year, duration FROM quizzes")
        database.execSQL("DROP TABLE quizzes")
        database.execSQL("ALTER TABLE quizzes_new RENAME TO quizzes")


        // The \$ escape keeps Kotlin from reading $s as a string template, so the stored text
        // contains %1$s twice, both positional references to the first format argument. Only the
        // LVL2, school year 1, LC resume is touched.
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão de texto</b>, <b>%1\$s</b> ainda precisa trabalhar com livros que tenham textos simples e bastante ilustração. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.' WHERE kid_lvl = 'LVL2' AND school_year = 1 AND axis_code = 'LC';")


        // Ids are given explicitly, so these rows take 21 to 28 whatever ids already exist. Code
        // and description carry the same value.
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (21,'Model21', 'Model21')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (22,'Model22', 'Model22')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (23,'Model23', 'Model23')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (24,'Model24', 'Model24')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (25,'Model25', 'Model25')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (26,'Model26', 'Model26')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (27,'Model27', 'Model27')")
        database.execSQL("INSERT INTO question_types (id, code, description) VALUES (28,'Model28', 'Model28')")
    }
}
