/*
 * Upgrades content data from version 20 to 21 without changing the schema. It adds image file
 * rows, attaches them to questions as titles, switches some questions and options to image types,
 * and adjusts the case and wording of option and title texts. New titles find their file through
 * INSERT ... SELECT on name and type_id, so they never assume the id a new files row received.
 * Updates pick their rows either by axis_code, order and category or by fixed ids. The order of
 * steps matters: a file must be inserted before anything looks it up, and lowercasing must run
 * before the statements that restore capital letters.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class QuestionImagesMigration20To21 : Migration(20, 21) {
    /**
     * No statement reads a result, so a filter that matches no rows changes nothing and raises no
     * error; failures come only from SQL errors or constraint violations.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // type_id 3 is used for every image file this method inserts and later looks up. Each
        // lookup filters on both name and type_id, so the two must agree.
        database.execSQL("INSERT INTO files(name, type_id) VALUES ('cabra', 3)")
        database.execSQL("INSERT INTO files(name, type_id) VALUES ('menina_magra', 3)")
        // Takes the id of the 'cabra' file inserted above and uses it for a title on question 19,
        // with order 1 and title type 4. Two matching 'cabra' rows of type 3 would produce two
        // titles, and none would produce no title at all.
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem cabra', 19, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'cabra'"
        )
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem menina magra', 20, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'menina_magra'"
        )
        // The subquery returns every EA question with order 13, whatever its category, so each of
        // them gets question_type_id 14.
        database.execSQL(
            "UPDATE questions SET question_type_id = 14 " +
                    "WHERE id IN (" +
                    "SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 13)"
        )

        database.execSQL("INSERT INTO files(name, type_id) VALUES ('prato', 3)")
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem prato', 29, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'prato'"
        )
        // This method inserts no 'rato' file, so the title is created only if a 'rato' row of type
        // 3 already exists; otherwise the SELECT returns nothing and no title is added.
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem rato', 30, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'rato'"
        )
        database.execSQL(
            "UPDATE questions SET question_type_id = 14 " +
                    "WHERE id IN (" +
                    "SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 15)"
        )

        database.execSQL("INSERT INTO files(name, type_id) VALUES ('telhado', 3)")
        database.execSQL("INSERT INTO files(name, type_id) VALUES ('minhoca', 3)")

        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem telhado', 23, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'telhado'"
        )
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem minhoca', 24, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'minhoca'"
        )

        // LOWER CASE OPTIONS
        database.execSQL(
            "UPDATE question_options SET description = lower(description) " +
                    "WHERE id IN (SELECT qo.id FROM question_options qo WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 18))"
        )
        // SQLite's built-in lower() folds only ASCII letters, so accented capital letters keep
        // their case in these lowercasing updates.
        database.execSQL(
            "UPDATE question_options SET description = lower(description) " +
                    "WHERE id IN (SELECT qo.id FROM question_options qo WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 19))"
        )

        // The subquery returns every title row of the category A question at order 20, so each of
        // them gets this text, not just one.
        database.execSQL(
            "UPDATE question_titles SET description = '<h1><b>Maria correu na rua.</h1></b>' " +
                    "WHERE id IN (SELECT qt.id FROM question_titles qt WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 20 AND q.category = 'A'))"
        )
        database.execSQL(
            "UPDATE question_titles SET description = '<h1><b>João andou para escola.</h1></b>' " +
                    "WHERE id IN (SELECT qt.id FROM question_titles qt WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 20 AND q.category = 'B'))"
        )
        // Lowercases all options of the order 20 questions, names included. The two statements
        // after it must run later, because they match the lowercased forms. Example: an option
        // 'Maria' becomes 'maria' here and is set back to 'Maria' below.
        database.execSQL(
            "UPDATE question_options SET description = lower(description) " +
                    "WHERE id IN (SELECT qo.id FROM question_options qo WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 20))"
        )
        // Matches the exact text 'maria', so any option that did not end up in that form is left
        // as it is.
        database.execSQL(
            "UPDATE question_options SET description = 'Maria' " +
                    "WHERE id IN (SELECT qo.id FROM question_options qo WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 20) AND qo.description = 'maria')"
        )
        database.execSQL(
            "UPDATE question_options SET description = 'João' " +
                    "WHERE id IN (SELECT qo.id FROM question_options qo WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 20) AND qo.description = 'joão')"
        )

        // Inserts eight files in one multi-row VALUES list. The option updates below fetch each
        // file by name, so this insert must run before them.
        database.execSQL(
            "INSERT INTO files(name, type_id) VALUES " +
                    "('escrita_galo', 3), ('escrita_gato', 3), ('escrita_gota', 3), ('escrita_miau', 3), " +
                    "('escrita_pano', 3), ('escrita_pato', 3), ('escrita_pote', 3), ('escrita_quack', 3)"
        )

        val spellQuestion = "(SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 6)"
        // Left open: each statement appends its description filter and the closing parenthesis
        val soundsSpellQuestions = "(SELECT qo.id FROM question_options qo WHERE qo.question_id IN $spellQuestion"
        // With the template expanded, the filter reads id IN (SELECT qo.id FROM question_options
        // qo WHERE qo.question_id IN (...order = 6) AND qo.description = 'GALO'), so the qo alias
        // resolves inside the subquery. Matching uses exact uppercase text, and the description
        // itself is left unchanged. If no escrita_galo file existed, the scalar subquery would
        // return NULL and image_id would be set to NULL.
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_galo' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'GALO')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_gato' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'GATO')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_gota' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'GOTA')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_miau' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'MIAU')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_pano' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'PANO')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_pato' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'PATO')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_pote' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'POTE')"
        )
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_quack' AND type_id = 3) " +
                    "WHERE id IN $soundsSpellQuestions AND qo.description = 'QUACK')"
        )

        // Lowercases the options of the order 21 questions. Unlike at order 20, no names get their
        // capitals back afterwards.
        database.execSQL(
            "UPDATE question_options SET description = lower(description) " +
                    "WHERE id IN (SELECT qo.id FROM question_options qo WHERE question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'EA' AND q.`order` = 21))"
        )

        // A single file serves both question 93 and question 94, so the two inserts below share
        // one file id.
        database.execSQL("INSERT INTO files(name, type_id) VALUES ('mico_leao_dourado', 3)")
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem mico-leao-dourado', 93, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'mico_leao_dourado'"
        )
        database.execSQL(
            "INSERT INTO question_titles(`order`, description, question_id, file_id, question_title_type_id) " +
                    "SELECT 1, 'imagem mico-leao-dourado', 94, f.id, 4 FROM files f WHERE f.type_id = 3 AND f.name = 'mico_leao_dourado'"
        )

        // Points the 'intro' titles of LC question 16 at file id 336 directly, with no lookup by
        // name, so the result depends on whichever files row holds that id in the existing data.
        database.execSQL(
            "UPDATE question_titles SET file_id = 336 " +
                    "WHERE id IN (" +
                    "SELECT qt.id FROM questions q INNER JOIN question_titles qt ON q.id = qt.question_id " +
                    "WHERE q.axis_code = 'LC' AND q.`order` = 16 AND qt.description = 'intro');"
        )
        // The join reaches the title rows through question_id and keeps only the title at order 3
        // of each LC question with order 16.
        database.execSQL(
            "UPDATE question_titles SET description = 'Leia o texto e responda a pergunta.' " +
                    "WHERE id IN (" +
                    "SELECT qt.id FROM questions q INNER JOIN question_titles qt ON q.id = qt.question_id " +
                    "WHERE q.axis_code = 'LC' AND q.`order` = 16 AND qt.`order` = 3);"
        )
        // These six updates select options by primary key alone. Each one changes exactly one row
        // if that id exists and nothing otherwise, whichever question the row belongs to.
        database.execSQL("UPDATE question_options SET description = 'óculos' WHERE id = 149;")
        database.execSQL("UPDATE question_options SET description = 'ôculos' WHERE id = 150;")
        database.execSQL("UPDATE question_options SET description = 'xaminé' WHERE id = 170;")
        database.execSQL("UPDATE question_options SET description = 'xápeu' WHERE id = 176;")
        database.execSQL("UPDATE question_options SET description = 'relógio' WHERE id = 173;")
        database.execSQL("UPDATE question_options SET description = 'erói' WHERE id = 172;")
    }
}
