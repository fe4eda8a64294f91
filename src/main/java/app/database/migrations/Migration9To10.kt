/*
 * Rebuilds the digital activity schema for version 10 from scratch. Every listed table is dropped
 * and then recreated empty with TEXT ids, so no digital activity, quiz answer history or
 * sybeza_covid row survives. The new layout hangs off da_bundles: da_quiz, da_questions and
 * da_quiz_answers point to a bundle, and titles and options point to a question and optionally to
 * da_files. da_questions.question_type_id points to a code in da_question_types, which is seeded
 * here. Several tables are created before the tables they reference, which SQLite allows at CREATE
 * time.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Every drop uses IF EXISTS, so the sequence runs whichever of these tables an older
        // schema had. Dropping them all first also lets the plain CREATE statements below, which
        // lack IF NOT EXISTS, run without a name clash.
        database.execSQL("DROP TABLE IF EXISTS da_bundles;")
        database.execSQL("DROP TABLE IF EXISTS da_files;")
        database.execSQL("DROP TABLE IF EXISTS da_questions;")
        // quiz_answer_histories is dropped here as well, so every stored answer history is lost.
        // It is recreated below with the same columns Migration6To7 gave it, plus ON DELETE
        // CASCADE on question_id.
        database.execSQL("DROP TABLE IF EXISTS quiz_answer_histories;")
        // da_quiz_answers comes back with a TEXT option_id and a column named isCorrect. SQLite
        // column names are case-insensitive, so queries that write iscorrect still match.
        database.execSQL("DROP TABLE IF EXISTS da_quiz_answers;")
        database.execSQL("DROP TABLE IF EXISTS da_question_options;")
        database.execSQL("DROP TABLE IF EXISTS da_question_titles;")
        // da_question_types is recreated keyed by a TEXT code and refilled below.
        database.execSQL("DROP TABLE IF EXISTS da_question_types;")

        // digital_activities has no successor in this migration. da_quiz is recreated keyed to a
        // bundle instead of an activity.
        database.execSQL("DROP TABLE IF EXISTS da_quiz;")
        database.execSQL("DROP TABLE IF EXISTS digital_activities;")
        // sybeza_covid is recreated with four required integer columns, question0 to question3,
        // alongside kid_id and created_at.
        database.execSQL("DROP TABLE IF EXISTS sybeza_covid;")

        // socioemocional Covid
        database.execSQL("create table sybeza_covid(id TEXT not null primary key, created_at TEXT,kid_id TEXT not null, question0 INTEGER not null, question1 INTEGER not null, question2 INTEGER not null, question3 INTEGER not null);")

        // da_quiz
        database.execSQL("create table da_quiz( id TEXT not null primary key, kid_id TEXT not null, created_at TEXT, school_year INTEGER not null, duration INTEGER not null, stars INTEGER not null, bundle_id TEXT not null references da_bundles (id));")

        // da_quiz_answers
        database.execSQL("create table da_quiz_answers(id TEXT not null primary key, kid_id TEXT not null, bundle_id TEXT not null references da_bundles (id) on delete cascade, da_question_id TEXT not null references da_questions (id) on delete cascade, option_id TEXT, isCorrect INTEGER not null, date TEXT, school_year INTEGER not null);")

        // da_questions
        database.execSQL("create table da_questions( id TEXT not null primary key, title TEXT not null, description TEXT not null, rules TEXT not null, position INTEGER not null, school_year INTEGER not null, bundle_id TEXT not null references da_bundles (id) on delete cascade, question_type_id TEXT not null references da_question_types (code));")

        // quiz_answer_histories
        database.execSQL("create table quiz_answer_histories(id TEXT not null primary key, kid_id TEXT, quiz_id TEXT, question_id INTEGER not null references questions (id) on delete cascade, option_id INTEGER, iscorrect INTEGER not null, date TEXT, school_year INTEGER not null);")

        // da_question_types
        database.execSQL("create table da_question_types(code TEXT not null primary key, description TEXT not null);")
        // Seeds the codes that da_questions.question_type_id must match, MODEL1 to MODEL40. With
        // foreign key enforcement on, a question whose type is MODEL41, or model12 in lower case,
        // cannot be inserted, because SQLite compares TEXT keys case-sensitively by default.
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL1', 'Possui cinco alternativas de multipla escolha, com um título de vídeo.');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL2', 'Possui trés alternativas de ordenação por arrasto, com um título de vídeo');")
        // MODEL3 and MODEL4 carry the same description, so only the code tells them apart.
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL3', 'Possui quatro alternativas de escolha única, com um título de vídeo');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL4', 'Possui quatro alternativas de escolha única, com um título de vídeo');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL5', 'Possui seis alternativas de multipla única, com um título de vídeo');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL6', 'Possui seis alternativas de ordenação por arrasto, com um título de som');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL7', 'Possui seis alternativas de ordenação por arrasto, com dois títulos: um sonoro e outro textual');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL8', 'Possui quatro de única escolha, com dois títulos: um sonoro e outro textual');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL9', 'Possui seis alternativas de multipla escolha, com um título de vídeo');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL10', 'Possui quatro alternativas de escolha única, com três títulos: sonoro, textual e imagem');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL11', 'Possui até quatro alternativas de escolha única, com até três títulos: um sonoro, um textual e uma imagem (opcional)');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL12', 'Possui N cards, com dois títulos: um sonoro e uma imagem');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL13', 'Possui N cards, com um título sonoro e dois a 4 imagens guia: um sonoro e até quatro imagens');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL14', 'Possui N cards, com três títulos: um sonoro, um textual e uma imagem');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL15', 'Modelo de Vídeo apenas');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL16', 'Modelo de letras');")
        // From MODEL17 on, every type gets the same placeholder description. These rows still
        // matter, because only codes present here satisfy the foreign key from da_questions.
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL17', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL18', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL19', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL20', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL21', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL22', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL23', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL24', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL25', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL26', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL27', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL28', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL29', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL30', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL31', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL32', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL33', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL34', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL35', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL36', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL37', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL38', 'Sem descrição');")
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL39', 'Sem descrição');")
        // With foreign key enforcement on, deleting a bundle cascades to its questions and
        // answers, and deleting a question cascades to its titles, options and answers. da_quiz
        // references da_bundles without ON DELETE CASCADE, so a bundle that still has da_quiz rows
        // cannot be deleted, and the same holds for a da_files row still used by a title or
        // option.
        database.execSQL("INSERT INTO da_question_types (code, description) VALUES ('MODEL40', 'Sem descrição');")


        // da_question_titles
        database.execSQL("create table da_question_titles(id TEXT not null primary key, position INTEGER not null, description TEXT, da_question_id TEXT not null references da_questions (id) on delete cascade, file_id TEXT references da_files (id), da_title_type_id TEXT not null);")

        // da_question_options
        database.execSQL("create table da_question_options(id TEXT not null primary key, description TEXT, isCorrect INTEGER not null, position INTEGER not null, da_question_id TEXT not null references da_questions (id) on delete cascade, image_id TEXT references da_files (id), sound_id TEXT references da_files (id));")

        // da_files
        database.execSQL("create table da_files(id TEXT not null primary key, description TEXT, path TEXT, type TEXT not null);")

        // da_bundles
        database.execSQL("create table da_bundles( id TEXT not null primary key, title TEXT not null, avatar TEXT not null, position INTEGER not null, url TEXT, updatedAt TEXT, needDownload INTEGER not null, level INTEGER not null, schoolYear INTEGER not null, stars INTEGER not null, enable INTEGER not null, available INTEGER not null, duration INTEGER not null, axis_code TEXT not null references axis (code));")
    }
}
