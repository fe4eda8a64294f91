/*
 * Moves the schema from version 6 to 7. It drops and recreates the digital-activity tables and
 * socioemotionals empty, adds da_quiz, and rebuilds quiz_answer_histories without keeping its
 * rows. It rebuilds quiz_axis_results and quizzes while copying their rows across. Finally it
 * rewrites one stored resume text and seeds question types 21 to 28. Each rebuild creates a _new
 * table, copies rows if needed, drops the old table and renames the new one, since SQLite's ALTER
 * TABLE cannot change the definition of existing columns.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Segue o fluxo da rotina abaixo
 * 1. Exclusão das tabelas de atividades digitais
 * 2. Criação das tabelas novamente
 * 3. Criação da tabela da_quiz, com a contagem de estrelas.
 */
class RecreateIxbeVikSchema : Migration(6, 7) {
    /**
     * The statements depend on their order: in each rebuild the new table must exist and be filled
     * before the old one is dropped, and the rename comes last so the table ends up under the name
     * the rest of the app queries.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. Exclusão
        database.execSQL("DROP TABLE IF EXISTS digital_activities;")
        // IF EXISTS makes each drop succeed whether or not the table is present. None of these six
        // tables has its rows copied, so all of their data is discarded and the recreated tables
        // start empty. They are recreated in an order where some tables name a table not yet
        // created in their references clause, which SQLite accepts at create time.
        database.execSQL("DROP TABLE IF EXISTS da_question_options;")
        database.execSQL("DROP TABLE IF EXISTS da_question_titles;")
        database.execSQL("DROP TABLE IF EXISTS da_questions;")
        database.execSQL("DROP TABLE IF EXISTS da_quiz_answers;")
        database.execSQL("DROP TABLE IF EXISTS socioemotionals;")

        // 2. Recriação

        // da_question_options
        database.execSQL("create table da_question_options (id INTEGER not null primary key autoincrement, \"order\" INTEGER not null, description TEXT not null, iscorrect INTEGER not null, da_question_id INTEGER not null references da_questions (id), image_name TEXT, sound_name TEXT, question_option_type_id INTEGER not null references question_option_types (id));")

        // da_question_titles
        database.execSQL("create table da_question_titles ( id INTEGER not null primary key autoincrement, \"order\" INTEGER not null, description TEXT not null, da_question_id INTEGER not null references da_questions (id), file_name TEXT, question_title_type_id INTEGER not null references question_title_types (id));")

        // da_questions
        database.execSQL("create table da_questions (id INTEGER not null primary key, level INTEGER not null, description TEXT not null, position INTEGER not null, school_year INTEGER not null, digital_activity_id TEXT not null references digital_activities (id), question_type_id INTEGER not null references question_types (id));")

        // da_quiz_answers
        database.execSQL("create table da_quiz_answers (id TEXT not null primary key, kid_id TEXT not null, digital_activity_result_id TEXT not null references digital_activities (id), da_question_id TEXT not null references da_questions (id), option_id INTEGER, iscorrect INTEGER not null, date TEXT, school_year INTEGER not null);")

        // digital_activities
        database.execSQL("create table digital_activities( id TEXT not null primary key, title TEXT not null, avatar TEXT not null, position INTEGER not null, url TEXT, updatedAt TEXT, needDownload INTEGER not null, level INTEGER not null, stars INTEGER not null, avaiable INTEGER not null, duration INTEGER not null, axis_code TEXT not null references axis (code));")

        // socioemotionals
        database.execSQL("create table socioemotionals (id TEXT not null primary key, kid_id TEXT not null, created_at TEXT, status INTEGER not null);")

        // 3. Criação da tabela da_quiz, com a contagem de estrelas
        database.execSQL("create table da_quiz ( id TEXT not null primary key references digital_activities (id), kid_id TEXT not null, created_at TEXT, school_year INTEGER not null, duration INTEGER not null, stars INTEGER not null );")

        // 4. Recriação da Tabela de Exercicio de Historico
        database.execSQL("create table quiz_answer_histories_new(id TEXT not null primary key, kid_id TEXT, quiz_id TEXT, question_id INTEGER not null references questions (id), option_id INTEGER, iscorrect INTEGER not null, date TEXT, school_year INTEGER not null);")

        // The new history table is never filled from the old one, so every existing
        // quiz_answer_histories row is gone once this drop runs.
        database.execSQL("DROP TABLE quiz_answer_histories")

        // The rename gives the rebuilt table the old name, so queries against
        // quiz_answer_histories work unchanged.
        database.execSQL("ALTER TABLE quiz_answer_histories_new RENAME TO quiz_answer_histories")

        //5. Recriação da Tabela de rexercicio de resultado de eixo
        database.execSQL("create table quiz_axis_results_new(" +
                "id TEXT not null primary key, " +
                "quiz_id TEXT references quizzes (id), " +
                "axis_code TEXT references axis (code), " +
                "last_answered_question_id INTEGER references questions (id), " +
                "last_question_of_current_axis_id INTEGER references questions (id), " +
                "created_at TEXT, " +
                "duration INTEGER not null, " +
                "lastAnswerIscorrect INTEGER not null, " +
                "percent INTEGER not null, " +
                "resume TEXT, " +
                "kid_lvl TEXT" +
                ");")

        // The same eleven columns are listed in the same order on both sides, so each old row
        // keeps its values position for position. Because duration, lastAnswerIscorrect and
        // percent are NOT NULL in the new table, an old row with NULL in any of them makes this
        // insert fail and stops the migration.
        database.execSQL("INSERT INTO quiz_axis_results_new (" +
                "id, quiz_id, axis_code, last_answered_question_id, last_question_of_current_axis_id, created_at , duration, lastAnswerIscorrect, percent, resume, kid_lvl" +
                ")" +
                " SELECT " +
                "id, quiz_id, axis_code, last_answered_question_id, last_question_of_current_axis_id, created_at , duration, lastAnswerIscorrect, percent, resume, kid_lvl " +
                "FROM quiz_axis_results")

        // This drop has to come after the copy above, because the copy reads from this table.
        database.execSQL("DROP TABLE quiz_axis_results")
        database.execSQL("ALTER TABLE quiz_axis_results_new RENAME TO quiz_axis_results")

        // 6. Recriação da Tabela quizzes

        database.execSQL("create table quizzes_new(id TEXT not null primary key, kid_id TEXT not null, domain_code TEXT references domains (code), created_at TEXT, school_year INTEGER not null, duration INTEGER not null, sync INTEGER not null default 1);")

        // sync is left out of the column list, so every copied quiz takes its default of 1.
        // kid_id, school_year and duration are NOT NULL here, so an old row with NULL in any of
        // them makes the copy fail.
        database.execSQL("INSERT INTO quizzes_new(id, kid_id, domain_code, created_at, school_year, duration) SELECT id, kid_id, domain_code, created_at, school_year, duration FROM quizzes")

        // Same drop-then-rename step as the other rebuilds: once the copy is done, the old quizzes
        // table is dropped and the new one takes its name.
        database.execSQL("DROP TABLE quizzes")
        database.execSQL("ALTER TABLE quizzes_new RENAME TO quizzes")

        //TEXTOS ALTERADOS NO EXERCÍCIOS ANTIGOS

        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão de texto</b>, <b>%1\$s</b> ainda precisa trabalhar com livros que tenham textos simples e bastante ilustração. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.' WHERE kid_lvl = 'LVL2' AND school_year = 1 AND axis_code = 'LC';")

        // Ids are given explicitly so that id N pairs with code ModelN; for example, id 24 gets
        // Model24. An id that already exists in question_types makes that insert fail with a
        // constraint error.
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
