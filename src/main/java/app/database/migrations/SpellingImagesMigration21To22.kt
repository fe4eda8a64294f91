/*
 * Moves content from version 21 to 22 by registering new image and audio files and pointing
 * existing question options and one title at them. Target options are found by filtering questions
 * on axis_code, order and sometimes category, then taking the option whose description holds a
 * given text; file ids come from scalar subqueries on name and type_id. The multi-row insert runs
 * first, since every later lookup needs its files row. The twelve EA order 7 updates also blank
 * the description they match on, so they find their rows only the first time they run.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SpellingImagesMigration21To22 : Migration(21, 22) {
    /**
     * Rows are changed in place and nothing is deleted. A file lookup that matches no files row
     * sets image_id or file_id to NULL on the rows being updated.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The ten escrita_ files and ovo_casca use type_id 3 and carry no extension.
        // title_silence.mp3 uses type_id 1 and keeps its extension in the name, and the title
        // update at the end looks it up with exactly that name and type_id 1.
        database.execSQL(
            "INSERT INTO files(name, type_id) VALUES " +
                    "('escrita_ma', 3), ('escrita_no', 3), ('escrita_pa', 3), ('escrita_po', 3), " +
                    "('escrita_ra', 3), ('escrita_ro', 3), ('escrita_sa', 3), ('escrita_so', 3), " +
                    "('escrita_ta', 3), ('escrita_to', 3), ('ovo_casca', 3), ('title_silence.mp3', 1);"
        )

        // UPDATE QUESTION OPTION EA 7A
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_ra' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'A') " +
                    "AND qo.description = 'RA');"
        )
        // Sets description to '' in the same statement that filters on description = 'TO'. SQLite
        // evaluates the WHERE against the old values, so the match works, but a second run would
        // find no 'TO' option left.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_to' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'A') " +
                    "AND qo.description = 'TO');"
        )
        // Each statement in this group targets a different description, so their order among
        // themselves does not matter; all six depend only on the files insert having run.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_ta' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'A') " +
                    "AND qo.description = 'TA');"
        )
        // The inner question filter has no alias, but that SELECT reads a single table, so
        // axis_code, order and category resolve to questions.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_pa' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'A') " +
                    "AND qo.description = 'PA');"
        )
        // Sets question_option_type_id to 3 together with image_id, the same type value the 20 to
        // 21 step gave the spelling options there.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_ro' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'A') " +
                    "AND qo.description = 'RO');"
        )
        // If the category A question has several options reading 'MA', every one of them gets the
        // same image.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_ma' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'A') " +
                    "AND qo.description = 'MA');"
        )

        // UPDATE QUESTION OPTION EA 7B
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_sa' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'B') " +
                    "AND qo.description = 'SA');"
        )
        // Category B uses its own set of texts, though it shares RA and TO with category A.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_po' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'B') " +
                    "AND qo.description = 'PO');"
        )
        // Reuses the escrita_ra file that category A already points at, so both options reference
        // the same files id; the insert above added only one such row.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_ra' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'B') " +
                    "AND qo.description = 'RA');"
        )
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_to' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'B') " +
                    "AND qo.description = 'TO');"
        )
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_so' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'B') " +
                    "AND qo.description = 'SO');"
        )
        // Last of the blanking updates. The LC 6 update after it keeps the 'Ovo' text and only
        // adds an image. The LC 5B update then sets the file of the order 0 title to the silence
        // audio, looked up with type_id 1.
        database.execSQL(
            "UPDATE question_options SET description = '', question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'escrita_no' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'EA' AND `order` = 7 AND category = 'B') " +
                    "AND qo.description = 'NO');"
        )

        // UPDATE QUESTION OPTION LC 6
        database.execSQL(
            "UPDATE question_options SET question_option_type_id = 3, image_id = (SELECT id FROM files WHERE name = 'ovo_casca' AND type_id = 3) " +
                    "WHERE id IN (" +
                    "SELECT qo.id FROM question_options qo WHERE qo.question_id IN (SELECT q.id FROM questions q WHERE axis_code = 'LC' AND `order` = 6) " +
                    "AND qo.description = 'Ovo');"
        )

        // UPDATE QUESTION TITLE LC 5B
        database.execSQL(
            "UPDATE question_titles SET file_id = (SELECT id FROM files WHERE name = 'title_silence.mp3' AND type_id = 1) " +
                    "WHERE id IN (" +
                    "SELECT qt.id FROM question_titles qt WHERE qt.question_id IN (SELECT q.id FROM questions q WHERE q.axis_code = 'LC' AND q.`order` = 5 AND q.category = 'B') AND qt.`order` = 0);"
        )
    }
}
