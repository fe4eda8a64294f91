/*
 * Upgrades the database from schema version 4 to 5 by rebuilding the question tables around
 * integer keys and then editing quiz content in place. Questions are copied first so that their
 * autoincrement ids exist. The text ids still held by axis results, options and titles are then
 * resolved to those ids by splitting each old id into axis code, order number and category. Later
 * steps change school years, option texts and files, and move questions between order numbers,
 * each matching rows by the order values that earlier steps left. Summary texts for school year 0
 * are added and those for years 1 to 3 rewritten.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room calls migrate when it opens a database stored at version 4 for an app expecting version 5;
 * the constructor arguments name that step.
 */
class Migration4To5 : Migration(4, 5) {
    /**
     * Statements run through execSQL in the order written, and many of them depend on tables, ids
     * or order values produced by earlier ones, so they cannot be reordered freely. Room checks
     * the resulting tables against its entity definitions once this returns, so the column names,
     * types, nullability and foreign keys in the CREATE statements must match those entities. A
     * statement that fails throws out of migrate, and the upgrade does not complete.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping before creating means this table always starts empty in version 5, whatever
        // shape it had before, so no answer history rows are carried across. IF EXISTS keeps the
        // drop from failing on a database that never had the table.
        database.execSQL("DROP TABLE IF EXISTS quiz_answer_histories;")
        // question_id is now an INTEGER foreign key onto the integer ids that the questions
        // rebuild below assigns.
        database.execSQL("CREATE TABLE IF NOT EXISTS quiz_answer_histories (id TEXT NOT NULL PRIMARY KEY, kid_id TEXT NOT NULL, quiz_id TEXT NOT NULL, question_id INTEGER NOT NULL, option_id INTEGER, iscorrect INTEGER NOT NULL, date TEXT, school_year INTEGER NOT NULL DEFAULT 0, FOREIGN KEY (quiz_id) REFERENCES quizzes (id), FOREIGN KEY (question_id) REFERENCES questions (id));")
        // Clearing any table of this name first makes sure the CREATE below builds the new shape;
        // with IF NOT EXISTS alone, an existing table of another shape would be kept and the copy
        // could fail.
        database.execSQL("DROP TABLE IF EXISTS quiz_axis_results_new;")
        // Declaring the question id columns INTEGER does not convert the old ids: SQLite's INTEGER
        // affinity keeps a value that does not look like a number, such as 'ES3A', stored as text,
        // which the later lookup needs.
        database.execSQL("CREATE TABLE IF NOT EXISTS quiz_axis_results_new (id TEXT NOT NULL, quiz_id TEXT, axis_code TEXT, last_answered_question_id INTEGER, last_question_of_current_axis_id INTEGER, created_at TEXT, duration INTEGER NOT NULL DEFAULT 0, lastAnswerIscorrect INTEGER NOT NULL DEFAULT 0, percent INTEGER NOT NULL DEFAULT 0, resume TEXT, kid_lvl TEXT, PRIMARY KEY(id), FOREIGN KEY (axis_code) REFERENCES axis (code), FOREIGN KEY (last_answered_question_id) REFERENCES questions (id), FOREIGN KEY (last_question_of_current_axis_id) REFERENCES questions (id))")
        // Columns are listed by name, so the old table's column order does not matter, but each
        // listed column must exist in it. The question id columns are copied as stored and are
        // mapped to the new integer ids once the questions table has been rebuilt.
        database.execSQL("INSERT INTO quiz_axis_results_new (id, quiz_id, axis_code, last_answered_question_id, last_question_of_current_axis_id, created_at, duration, lastAnswerIscorrect, percent, resume, kid_lvl) SELECT id, quiz_id, axis_code, last_answered_question_id, last_question_of_current_axis_id, created_at, duration, lastAnswerIscorrect, percent, resume, kid_lvl FROM quiz_axis_results")
        // SQLite's ALTER TABLE cannot change column types or constraints, so each table here is
        // rebuilt by creating a copy, filling it, dropping the original and renaming the copy into
        // its place.
        database.execSQL("DROP TABLE quiz_axis_results")
        database.execSQL("ALTER TABLE quiz_axis_results_new RENAME TO quiz_axis_results")
        database.execSQL("DROP TABLE IF EXISTS questions_new;")
        // The id becomes an autoincrementing integer, and the parts packed into the old text id
        // get their own columns: axis_code, a numeric "order" and a one-character category.
        // "order" is quoted because ORDER is an SQL keyword; unquoted, the statement would not
        // parse.
        database.execSQL("CREATE TABLE IF NOT EXISTS questions_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, axis_code TEXT NOT NULL, \"order\" INTEGER NOT NULL, category TEXT NOT NULL, school_year INTEGER NOT NULL, level INTEGER NOT NULL, question_type_id INTEGER NOT NULL, description TEXT NOT NULL, FOREIGN KEY (axis_code) REFERENCES axis (code), FOREIGN KEY (question_type_id) REFERENCES question_types (id));")
        // Each old text id is split into parts, assuming a two-letter axis prefix and a single
        // trailing category character. For 'EA12B', SUBSTR(id, 3) gives '12B', SUBSTR(id, -1)
        // gives 'B', and TRIM('12B', 'B') strips that character from both ends to leave '12', cast
        // to order 12. TRIM removes every matching character at the ends, so a category that is a
        // digit would also remove equal order digits. Sorting by LENGTH(id) before id gives
        // natural order, 'EA2A' before 'EA10A', so new ids rise with the order number; plain text
        // sorting would put 'EA10A' first.
        database.execSQL("INSERT INTO questions_new (axis_code, \"order\" , category, school_year, level, question_type_id, description) SELECT axis_code, CAST(TRIM(SUBSTR(id, 3), SUBSTR(id, -1)) AS INTEGER), SUBSTR(id, -1), school_year, level, question_type_id, TRIM(description) FROM questions WHERE axis_code = 'EA' ORDER BY LENGTH(id), id;")
        // Separate statements per axis give all EA questions lower ids than ES ones, and ES lower
        // than LC. Only rows whose axis_code is exactly 'EA', 'ES' or 'LC' are copied; questions
        // under any other code are lost when the old table is dropped.
        database.execSQL("INSERT INTO questions_new (axis_code, \"order\" , category, school_year, level, question_type_id, description) SELECT axis_code, CAST(TRIM(SUBSTR(id, 3), SUBSTR(id, -1)) AS INTEGER), SUBSTR(id, -1), school_year, level, question_type_id, TRIM(description) FROM questions WHERE axis_code = 'ES' ORDER BY LENGTH(id), id;")
        database.execSQL("INSERT INTO questions_new (axis_code, \"order\" , category, school_year, level, question_type_id, description) SELECT axis_code, CAST(TRIM(SUBSTR(id, 3), SUBSTR(id, -1)) AS INTEGER), SUBSTR(id, -1), school_year, level, question_type_id, TRIM(description) FROM questions WHERE axis_code = 'LC' ORDER BY LENGTH(id), id;")
        database.execSQL("DROP TABLE questions;")
        // From here on questions has integer ids, and every step below that still holds an old
        // text id looks up the matching row in this renamed table.
        database.execSQL("ALTER TABLE questions_new RENAME TO questions;")
        // Resolves each stored old text id to the new integer id by matching the same three parts.
        // SUBSTR(x, 0, 3) returns the first two characters, because SQLite treats position 0 as
        // lying before the string: for 'ES3A' it yields axis 'ES', category 'A' and order 3. A
        // value with no matching question, including NULL, makes the subquery return NULL, which
        // these nullable columns accept. The axis is compared with '=', which is case-sensitive,
        // so an old id with a lower-case prefix finds no match.
        database.execSQL("UPDATE quiz_axis_results SET last_answered_question_id = (SELECT q.id FROM questions q WHERE q.axis_code = SUBSTR(quiz_axis_results.last_answered_question_id, 0, 3) AND q.category = SUBSTR(quiz_axis_results.last_answered_question_id, -1) AND q.\"order\" = CAST(TRIM(SUBSTR(quiz_axis_results.last_answered_question_id, 3), SUBSTR(quiz_axis_results.last_answered_question_id, -1)) AS INTEGER)), last_question_of_current_axis_id = (SELECT q.id FROM questions q WHERE q.axis_code = SUBSTR(quiz_axis_results.last_question_of_current_axis_id, 0, 3) AND q.category = SUBSTR(quiz_axis_results.last_question_of_current_axis_id, -1) AND q.\"order\" = CAST(TRIM(SUBSTR(quiz_axis_results.last_question_of_current_axis_id, 3), SUBSTR(quiz_axis_results.last_question_of_current_axis_id, -1)) AS INTEGER));")
        database.execSQL("DROP TABLE IF EXISTS question_options_new;")
        // Option rows do not keep their old ids; each gets a new autoincrement id in insertion
        // order, and question_id becomes an INTEGER foreign key onto questions.id.
        database.execSQL("CREATE TABLE IF NOT EXISTS question_options_new(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, question_id INTEGER NOT NULL, \"order\" INTEGER NOT NULL, description TEXT NOT NULL, iscorrect INTEGER NOT NULL, image_id INTEGER, sound_id INTEGER, question_option_type_id INTEGER NOT NULL, FOREIGN KEY (question_id) REFERENCES questions (id), FOREIGN KEY (image_id) REFERENCES files (id), FOREIGN KEY (sound_id) REFERENCES files (id), FOREIGN KEY (question_option_type_id) REFERENCES question_option_types (id));")
        // The nested SELECT resolves each option's old text question id as in the
        // quiz_axis_results update. LIKE is case-insensitive for ASCII in SQLite, so 'ea%' matches
        // both 'ea' and 'EA' prefixes. If no question matches, the subquery gives NULL, the NOT
        // NULL constraint on question_id rejects the row, and the statement fails, stopping the
        // migration. Descriptions are trimmed of surrounding spaces on the way.
        database.execSQL("INSERT INTO question_options_new (question_id, \"order\", description, iscorrect, image_id, sound_id, question_option_type_id) SELECT (SELECT id FROM questions WHERE axis_code = SUBSTR(qo.question_id, 0, 3) AND category = SUBSTR(qo.question_id, -1) AND \"order\" = CAST(TRIM(SUBSTR(qo.question_id, 3), SUBSTR(qo.question_id, -1)) AS INTEGER)), qo.\"order\", trim(qo.description), qo.iscorrect, qo.image_id, qo.sound_id, qo.question_option_type_id FROM question_options qo WHERE qo.question_id LIKE 'ea%' ORDER BY length(qo.question_id), qo.question_id;")
        // Sorting by LENGTH and then the id keeps options grouped by question in natural order, so
        // option ids rise with question ids; the order among options of one question is left to
        // SQLite.
        database.execSQL("INSERT INTO question_options_new (question_id, \"order\", description, iscorrect, image_id, sound_id, question_option_type_id) SELECT (SELECT id FROM questions WHERE axis_code = SUBSTR(qo.question_id, 0, 3) AND category = SUBSTR(qo.question_id, -1) AND \"order\" = CAST(TRIM(SUBSTR(qo.question_id, 3), SUBSTR(qo.question_id, -1)) AS INTEGER)), qo.\"order\", trim(qo.description), qo.iscorrect, qo.image_id, qo.sound_id, qo.question_option_type_id FROM question_options qo WHERE qo.question_id LIKE 'es%' ORDER BY length(qo.question_id), qo.question_id;")
        // Options whose old question id starts with none of the three prefixes are not copied and
        // disappear with the old table.
        database.execSQL("INSERT INTO question_options_new (question_id, \"order\", description, iscorrect, image_id, sound_id, question_option_type_id) SELECT (SELECT id FROM questions WHERE axis_code = SUBSTR(qo.question_id, 0, 3) AND category = SUBSTR(qo.question_id, -1) AND \"order\" = CAST(TRIM(SUBSTR(qo.question_id, 3), SUBSTR(qo.question_id, -1)) AS INTEGER)), qo.\"order\", trim(qo.description), qo.iscorrect, qo.image_id, qo.sound_id, qo.question_option_type_id FROM question_options qo WHERE qo.question_id LIKE 'lc%' ORDER BY length(qo.question_id), qo.question_id;")
        database.execSQL("DROP TABLE question_options;")
        database.execSQL("ALTER TABLE question_options_new RENAME TO question_options;")
        database.execSQL("DROP TABLE IF EXISTS question_titles_new;")
        // Titles are rebuilt the same way: question_id becomes an INTEGER foreign key, file_id
        // stays nullable, and old title ids are replaced by new autoincrement ids.
        database.execSQL("CREATE TABLE IF NOT EXISTS question_titles_new(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, question_id INTEGER NOT NULL, \"order\" INTEGER NOT NULL, description TEXT NOT NULL, file_id INTEGER, question_title_type_id INTEGER NOT NULL, FOREIGN KEY (question_id) REFERENCES questions (id), FOREIGN KEY (file_id) REFERENCES files (id), FOREIGN KEY (question_title_type_id) REFERENCES question_title_types (id));")
        // Resolved and filtered like the option copies: the prefix matches in any letter case, a
        // title whose question cannot be found yields NULL and fails on the NOT NULL question_id,
        // and descriptions are trimmed.
        database.execSQL("INSERT INTO question_titles_new (question_id, \"order\", description, file_id, question_title_type_id) SELECT (SELECT id FROM questions WHERE axis_code = SUBSTR(qt.question_id, 0, 3) AND category = SUBSTR(qt.question_id, -1) AND \"order\" = CAST(TRIM(SUBSTR(qt.question_id, 3), SUBSTR(qt.question_id, -1)) AS INTEGER)), qt.\"order\", trim(qt.description), qt.file_id, qt.question_title_type_id FROM question_titles qt WHERE qt.question_id LIKE 'ea%' ORDER BY length(qt.question_id), qt.question_id;")
        database.execSQL("INSERT INTO question_titles_new (question_id, \"order\", description, file_id, question_title_type_id) SELECT (SELECT id FROM questions WHERE axis_code = SUBSTR(qt.question_id, 0, 3) AND category = SUBSTR(qt.question_id, -1) AND \"order\" = CAST(TRIM(SUBSTR(qt.question_id, 3), SUBSTR(qt.question_id, -1)) AS INTEGER)), qt.\"order\", trim(qt.description), qt.file_id, qt.question_title_type_id FROM question_titles qt WHERE qt.question_id LIKE 'es%' ORDER BY length(qt.question_id), qt.question_id;")
        database.execSQL("INSERT INTO question_titles_new (question_id, \"order\", description, file_id, question_title_type_id) SELECT (SELECT id FROM questions WHERE axis_code = SUBSTR(qt.question_id, 0, 3) AND category = SUBSTR(qt.question_id, -1) AND \"order\" = CAST(TRIM(SUBSTR(qt.question_id, 3), SUBSTR(qt.question_id, -1)) AS INTEGER)), qt.\"order\", trim(qt.description), qt.file_id, qt.question_title_type_id FROM question_titles qt WHERE qt.question_id LIKE 'lc%' ORDER BY length(qt.question_id), qt.question_id;")
        database.execSQL("DROP TABLE question_titles;")
        // This is the last rebuild; every statement after it edits rows in place and finds
        // questions through axis_code, "order" and category on the new table.
        database.execSQL("ALTER TABLE question_titles_new RENAME TO question_titles;")


        // ES1 -> desenvolve consciência fonológica
        // ES2 -> desenvolve consciência fonológica
        database.execSQL("UPDATE questions SET school_year = 0 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'ES' AND \"order\" IN (1, 2, 4));")

        // ES3 -> substitui a palavra 'sapato' por 'sapo'
        database.execSQL("UPDATE question_options SET description = 'Imagem de um sapo', image_id = (SELECT id FROM files WHERE name LIKE '%sapo%' AND type_id = 3 LIMIT 1), sound_id = (SELECT id FROM files WHERE name LIKE '%sapo%' AND type_id = 1 LIMIT 1) WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'ES' AND \"order\" = 3 AND category = 'A') AND description LIKE '%sapato%');")

        // ES5 -> substitui a palavra 'amigo' por 'tomate'
        database.execSQL("UPDATE question_options SET description = 'Imagem de um tomate', image_id = (SELECT id FROM files WHERE name LIKE '%tomate%' AND type_id = 3 LIMIT 1), sound_id = (SELECT id FROM files WHERE name LIKE '%tomate%' AND type_id = 1 LIMIT 1) WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'ES' AND \"order\" = 5 AND category = 'B') AND description LIKE '%amigo%');")

        // Swaps orders 1 and 2 in two steps, relying on exactly two rows per order and on ids
        // rising with the original order, as the ordered copy assigned them. Say ES1A, ES1B, ES2A
        // and ES2B got ids 10, 11, 12 and 13: this line sets all four to order 2.
        database.execSQL("UPDATE questions SET \"order\" = 2 WHERE axis_code = 'ES' AND \"order\" = 1;")
        // The two highest ids at order 2, 13 and 12, are the original order 2 rows and go to order
        // 1, while 10 and 11 stay at 2. With three categories at one order, LIMIT 2 would leave
        // one of them at order 2.
        database.execSQL("UPDATE questions SET \"order\" = 1 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'ES' AND \"order\" = 2 ORDER BY id DESC LIMIT 2);")

        // A single move rather than a swap: rows at ES order 3 join those already at order 4, and
        // no ES row keeps order 3 afterwards.
        database.execSQL("UPDATE questions SET \"order\" = 4 WHERE axis_code = 'ES' AND \"order\" = 3;")

        // EA2 e EA3 -> desenvolve o sistema de escrita alphabetica
        // EA4 -> desenvolve o sistema de escrita alphabetica
        database.execSQL("UPDATE questions SET school_year = 0 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'EA' AND \"order\" IN (2, 3, 4));")

        // EA3 -> substitui a opção 'f' por 'S'
        database.execSQL("UPDATE question_options SET description = 'S' WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'EA' AND \"order\" = 3 AND category = 'A') AND description LIKE 'f');")

        // Swaps EA orders 1 and 4 with the same two-step move as for ES: all order 1 rows go to 4,
        // then the two highest ids at 4, which belong to the original order 4 questions, return to
        // 1.
        database.execSQL("UPDATE questions SET \"order\" = 4 WHERE axis_code = 'EA' AND \"order\" = 1;")
        database.execSQL("UPDATE questions SET \"order\" = 1 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'EA' AND \"order\" = 4 ORDER BY id DESC LIMIT 2);")

        // Swaps EA orders 7 and 9 the same way; the original order 7 rows stay at 9 because their
        // ids are lower than those of the original order 9 rows.
        database.execSQL("UPDATE questions SET \"order\" = 9 WHERE axis_code = 'EA' AND \"order\" = 7;")
        database.execSQL("UPDATE questions SET \"order\" = 7 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'EA' AND \"order\" = 9 ORDER BY id DESC LIMIT 2);")

        // Rotates EA orders 11 to 15, using 14 and 15 as shared holding slots. Tracing it: old 11
        // goes to 14 and old 12 to 15, old 13 drops to 11, then the two highest ids at 14 (old 14)
        // move to 12 and the two highest at 15 (old 15) move to 13.
        database.execSQL("UPDATE questions SET \"order\" = 14 WHERE axis_code = 'EA' AND \"order\" = 11;")
        database.execSQL("UPDATE questions SET \"order\" = 15 WHERE axis_code = 'EA' AND \"order\" = 12;")
        database.execSQL("UPDATE questions SET \"order\" = 11 WHERE axis_code = 'EA' AND \"order\" = 13;")
        // Final layout: 11 holds old 13, 12 old 14, 13 old 15, 14 old 11 and 15 old 12, so the
        // pair that came first now follows the other three.
        database.execSQL("UPDATE questions SET \"order\" = 12 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'EA' AND \"order\" = 14 ORDER BY id DESC LIMIT 2);")
        database.execSQL("UPDATE questions SET \"order\" = 13 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'EA' AND \"order\" = 15 ORDER BY id DESC LIMIT 2);")

        // LC1 LC2 LC3 e LC5 -> school_year 0
        database.execSQL("UPDATE questions SET school_year = 0 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" IN (1, 2, 3, 5));")

        // LC8 -> redefine as opções das categorias A e B
        // respostas: uma correta ("lápis" no trio A, "papel" no trio B), a demais, incorretas
        database.execSQL("UPDATE question_options SET description = 'Cueca', iscorrect = 0 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'A') AND \"order\" = 0);")
        // Each option is found by its "order" within the question, starting at 0, so the question
        // needs options at orders 0 to 3; a missing one is simply not updated, and nothing is
        // inserted. Setting iscorrect on each of them leaves only order 3 marked correct among
        // orders 0 to 3, whatever the flags were before.
        database.execSQL("UPDATE question_options SET description = 'Bota', iscorrect = 0 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'A') AND \"order\" = 1);")
        database.execSQL("UPDATE question_options SET description = 'Meia', iscorrect = 0 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'A') AND \"order\" = 2);")
        database.execSQL("UPDATE question_options SET description = 'Lápis', iscorrect = 1 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'A') AND \"order\" = 3);")


        // The category B options get the same treatment, with order 3 again the only one of the
        // four marked correct.
        database.execSQL("UPDATE question_options SET description = 'Vaca', iscorrect = 0 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'B') AND \"order\" = 0);")
        database.execSQL("UPDATE question_options SET description = 'Cachorro', iscorrect = 0 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'B') AND \"order\" = 1);")
        database.execSQL("UPDATE question_options SET description = 'Leão', iscorrect = 0 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'B') AND \"order\" = 2);")
        database.execSQL("UPDATE question_options SET description = 'Papel', iscorrect = 1 WHERE id in (SELECT id FROM question_options WHERE question_id in ( SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 8 AND category = 'B') AND \"order\" = 3);")


        // Swaps LC orders 4 and 5 with the two-step move; the original order 5 rows, set to school
        // year 0 above, end up at order 4.
        database.execSQL("UPDATE questions SET \"order\" = 5 WHERE axis_code = 'LC' AND \"order\" = 4;")
        database.execSQL("UPDATE questions SET \"order\" = 4 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 5 ORDER BY id DESC LIMIT 2);")

        // Rotates LC orders 11 to 13 through a shared slot, relying on ids rising with the
        // original order. After this line, 12 holds old 11 and old 12; the next line moves the two
        // highest ids at 12, old 12, to 13, and the last moves the two highest at 13, old 13, to
        // 11.
        database.execSQL("UPDATE questions SET \"order\" = 12 WHERE axis_code = 'LC' AND \"order\" = 11;")
        database.execSQL("UPDATE questions SET \"order\" = 13 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 12 ORDER BY id DESC LIMIT 2);")
        // End result: 11 holds old 13, 12 holds old 11, and 13 holds old 12.
        database.execSQL("UPDATE questions SET \"order\" = 11 WHERE id IN (SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 13 ORDER BY id DESC LIMIT 2);")


        // LC4 -> question_option_type_id = 2
        database.execSQL("UPDATE question_options SET question_option_type_id = 2 WHERE question_id IN (SELECT id FROM questions WHERE axis_code = 'LC' AND \"order\" = 4);")


        // --------------------------------------------------------------------------- //
        //                       inserção de resumos de quizzes                        //
        // --------------------------------------------------------------------------- //
        // ES
        // SCHOOL_YEAR == 0 -> desenvolve consciência fonológica
        database.execSQL("INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES ('LVL1', 0, 'Antes de iniciar o processo de alfabetização, é fundamental que a criança desenvolva a <b>consciência fonológica</b>. A consciência fonológica é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. De acordo com a atividade realizada, percebemos que <b>%1\$s</b> ainda está desenvolvendo consciência fonológica e irá se beneficiar de atividades e jogos que estimulem esse conhecimento.', 'ES');")
        // Year 0 gets only LVL1 and IDEAL rows, two per axis across these six inserts.
        database.execSQL("INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES ('IDEAL', 0, 'Antes de iniciar o processo de alfabetização, é fundamental que a criança desenvolva a <b>consciência fonológica</b>. A consciência fonológica é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. De acordo com a atividade realizada, percebemos que <b>%1\$s</b> demonstrou bom desempenho em consciência fonológica, sendo capaz de identificar os sons das palavras.', 'ES');")

        // EA
        // SCHOOL_YEAR == 0 -> desenvolve o conhecimento do sistema de escrita alfabética
        database.execSQL("INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES ('LVL1', 0, 'O <b>sistema de escrita alfabética</b> refere-se ao domínio das regras e convenções da língua portuguesa. Durante a educação infantil, a criança deve ter oportunidades para desenvolver competências que vão servir de base para a alfabetização. <b>%1\$s</b> ainda está assimilando esse conhecimento e precisa de mais prática para se apropriar do alfabeto, identificar as letras e reconhecer seus sons.', 'EA');")
        // The EA texts hold one placeholder; the LC ones below use %1$s twice, and both take the
        // same argument.
        database.execSQL("INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES ('IDEAL', 0, 'O <b>sistema de escrita alfabética</b> refere-se ao domínio das regras e convenções da língua portuguesa. Durante a educação infantil, a criança deve ter oportunidades para desenvolver competências que vão servir de base para a alfabetização.  <b>%1\$s</b> alcançou o nível desejado de conhecimento do sistema de escrita alfabética para sua faixa etária, demonstrando bom conhecimento sobre as letras e o alfabeto.', 'EA');")

        // LC
        // SCHOOL_YEAR == 0 -> desenvolve leitura e compreensão de texto
        database.execSQL("INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES ('LVL1', 0, 'A <b>habilidade de leitura e compreensão de texto</b> é desenvolvida e aperfeiçoada ao longo da vida. Na etapa da educação infantil, é importante que a criança tenha bastante oportunidade de ouvir histórias, manusear livros e se socializar. Verificamos que <b>%1\$s</b> está no início desse processo e ainda apresenta dificuldades para compreender narrativas e ilustrações. Ler e contar histórias para <b>%1\$s</b> e conversar sobre acontecimentos diários são maneiras de ajudar a desenvolver essas habilidades.', 'LC');")
        database.execSQL("INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES ('IDEAL', 0, 'A <b>habilidade de leitura e compreensão de texto</b> é desenvolvida e aperfeiçoada ao longo da vida. Na etapa da educação infantil, é importante que a criança tenha bastante oportunidade de ouvir histórias, manusear livros e se socializar. Verificamos que <b>%1\$s</b> manifestou nível de leitura e compreensão adequado para a educação infantil, sendo capaz de compreender histórias e ilustrações. É muito importante que <b>%1\$s</b> continue desenvolvendo o prazer pela leitura ao longo do tempo.', 'LC');")

        // ------------------------ //
        // --------- 1º ES -------- //
        // ------------------------ //

        // ES -> desenvolve consciência fonológica
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> precisa desenvolver a <b>consciência fonológica</b>. A <b>consciência fonológica</b> é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. Essa habilidade é fundamental para a alfabetização.' WHERE kid_lvl = 'LVL1' AND school_year = 1 AND axis_code = 'ES';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> está no processo de desenvolvimento da <b>consciência fonológica</b> e ainda precisa de mais prática nesta área. A <b>consciência fonológica</b> é fundamental para a alfabetização. Atividades de manipulação de sons e sílabas são importantes para avançar neste domínio.' WHERE kid_lvl = 'LVL2' AND school_year = 1 AND axis_code = 'ES';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> teve alto desempenho em <b>consciência fonológica</b>, sendo capaz de identificar e manipular os sons das palavras.' WHERE kid_lvl = 'IDEAL' AND school_year = 1 AND axis_code = 'ES';")

        // EA
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, é importante que <b>%1\$s</b> assimile o <b>princípio alfabético</b>, ou seja, o entendimento de que as letras representam os sons que formam as palavras. Para isso, é importante apropriar-se do alfabeto, identificar as letras e reconhecer seus sons.' WHERE kid_lvl = 'LVL1' AND school_year = 1 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, constatamos que <b>%1\$s</b> deve se apropriar do <b>sistema de escrita</b> da língua portuguesa, associando letras e sons para ler e escrever palavras simples. Nesta fase, é importante trabalhar a produção de sílabas usando consoantes e vogais.' WHERE kid_lvl = 'LVL2' AND school_year = 1 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, em relação ao <b>sistema de escrita alfabética (SEA)</b>, <b>%1\$s</b> alcançou o nível desejado para seu ano escolar. O <b>sistema de escrita alfabética</b> refere-se ao domínio das regras e convenções da língua portuguesa.' WHERE kid_lvl = 'IDEAL' AND school_year = 1 AND axis_code = 'EA';")

        // LC -> letramento e alfabetização
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> ainda está no início do processo de <b>letramento e alfabetização</b>. Para um bom desempenho em leitura, é necessário compreender o sentido do texto. Ler e contar histórias para a criança e conversar com ela sobre acontecimentos diários são maneiras de ajudá-la a desenvolver essas habilidades.' WHERE kid_lvl = 'LVL1' AND school_year = 1 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão de texto</b>, <b>%1\$s</b> ainda precisa trabalhar com livros que tenham textos simples e bastante ilustrações. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.' WHERE kid_lvl = 'LVL2' AND school_year = 1 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> manifestou nível adequado de <b>leitura e compreensão de texto</b>. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo. O adulto pode ajudar nesse processo apresentando-lhe diferentes tipos de texto, conversando sobre a leitura e demonstrando interesse pelo mundo literário.' WHERE kid_lvl = 'IDEAL' AND school_year = 1 AND axis_code = 'LC';")


        // ------------------------ //
        // --------- 2º ES -------- //
        // ------------------------ //
        // ES
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> precisa desenvolver a <b>consciência fonológica</b>. A <b>consciência fonológica</b> é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. Essa habilidade é fundamental para a alfabetização.' WHERE kid_lvl = 'LVL1' AND school_year = 2 AND axis_code = 'ES';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> está no processo de desenvolvimento da <b>consciência fonológica</b> e ainda precisa de mais prática nesta área. A <b>consciência fonológica</b> é fundamental para a alfabetização. Atividades de manipulação de sons e sílabas são importantes para avançar neste domínio.' WHERE kid_lvl = 'LVL2' AND school_year = 2 AND axis_code = 'ES';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> teve alto desempenho em <b>consciência fonológica</b>, sendo capaz de identificar e manipular os sons das palavras.' WHERE kid_lvl = 'IDEAL' AND school_year = 2 AND axis_code = 'ES';")

        // EA
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, é importante que <b>%1\$s</b> assimile o <b>princípio alfabético</b>, ou seja, o entendimento de que as letras representam os sons que formam as palavras. Para isso, é importante apropriar-se do alfabeto, identificar as letras e reconhecer seus sons.' WHERE kid_lvl = 'LVL1' AND school_year = 2 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, constatamos que <b>%1\$s</b> deve se apropriar do <b>sistema de escrita</b> da língua portuguesa, associando letras e sons para ler e escrever palavras simples. Nesta fase, é importante trabalhar a produção de sílabas usando consoantes e vogais.' WHERE kid_lvl = 'LVL2' AND school_year = 2 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, constatamos que <b>%1\$s</b> deve continuar a se apropriar do <b>sistema de escrita</b> da língua portuguesa, assimilando as regras e convenções de nossa língua. Nesta fase, é importante que <b>%1\$s</b> tenha muitas oportunidades de ler e escrever. O adulto pode ajudar ensinando essas regras de forma explícita e direta.' WHERE kid_lvl = 'LVL3' AND school_year = 2 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, em relação ao <b>sistema de escrita alfabética (SEA)</b>, <b>%1\$s</b> alcançou o nível desejado para seu ano escolar. O <b>sistema de escrita alfabética</b> refere-se ao domínio das regras e convenções da língua portuguesa.' WHERE kid_lvl = 'IDEAL' AND school_year = 2 AND axis_code = 'EA';")

        // LC -> letramento e alfabetização
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> ainda está no início do processo de <b>letramento e alfabetização</b>. Para um bom desempenho em leitura, é necessário compreender o sentido do texto. Ler e contar histórias para a criança e conversar com ela sobre acontecimentos diários são maneiras de ajudá-la a desenvolver essas habilidades.' WHERE kid_lvl = 'LVL1' AND school_year = 2 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão de texto</b>, <b>%1\$s</b> ainda precisa trabalhar com livros que tenham textos simples e bastante ilustração. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.' WHERE kid_lvl = 'LVL2' AND school_year = 2 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão</b>, <b>%1\$s</b> ainda precisa de mais experiência lendo e ouvindo diferentes tipos de texto. O adulto pode ajudar pedindo para <b>%1\$s</b> identificar o tópico central e recontar detalhes importantes de textos lidos. Também é importante praticar a leitura em voz alta para garantir que <b>%1\$s</b> leia de forma fluente, com velocidade e entonação adequadas. <b>%1\$s</b> ainda está formando sua identidade enquanto leitor(a), portanto o hábito de ler e o prazer pela leitura devem ser incentivados.' WHERE kid_lvl = 'LVL3' AND school_year = 2 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> manifestou nível adequado de <b>leitura e compreensão de texto</b>. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo. O adulto pode ajudar nesse processo apresentando diferentes tipos de texto, conversando sobre a leitura e demonstrando interesse pelo mundo literário.' WHERE kid_lvl = 'IDEAL' AND school_year = 2 AND axis_code = 'LC';")


        // ------------------------ //
        // --------- 3º ES -------- //
        // ------------------------ //
        // ES
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> precisa desenvolver a <b>consciência fonológica</b>. A <b>consciência fonológica</b> é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. Essa habilidade é fundamental para a alfabetização.' WHERE kid_lvl = 'LVL1' AND school_year = 3 AND axis_code = 'ES';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que <b>%1\$s</b> está no processo de desenvolvimento da <b>consciência fonológica</b> e ainda precisa de mais prática nesta área. A <b>consciência fonológica</b> é fundamental para a alfabetização. Atividades de manipulação de sons e sílabas são importantes para avançar neste domínio.' WHERE kid_lvl = 'LVL2' AND school_year = 3 AND axis_code = 'ES';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'De acordo com a atividade realizada, percebemos que a <b>consciência fonológica</b> de <b>%1\$s</b> está dentro do esperado. <b>%1\$s</b> é capaz de identificar e manipular os sons das palavras.' WHERE kid_lvl = 'IDEAL' AND school_year = 3 AND axis_code = 'ES';")

        // EA
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, é importante que <b>%1\$s</b> assimile o <b>princípio alfabético</b>, ou seja, o entendimento de que as letras representam os sons que formam as palavras. Para tal, é importante apropriar-se do alfabeto, identificar as letras e reconhecer seus sons.' WHERE kid_lvl = 'LVL1' AND school_year = 3 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, constatamos que <b>%1\$s</b> deve se apropriar do <b>sistema de escrita</b> da língua portuguesa, associando letras e sons para ler e escrever palavras simples. Nesta fase, é importante trabalhar a produção de sílabas usando consoantes e vogais.' WHERE kid_lvl = 'LVL2' AND school_year = 3 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, constatamos que <b>%1\$s</b> deve continuar a se apropriar do <b>sistema de escrita</b> da língua portuguesa, assimilando as regras e convenções de nossa língua. Nesta fase, é importante que <b>%1\$s</b> tenha muitas oportunidades de ler e escrever. O adulto pode ajudar ensinando essas regras de forma explícita e direta.' WHERE kid_lvl = 'LVL3' AND school_year = 3 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, constatamos que <b>%1\$s</b> precisa continuar a se apropriar de algumas <b>regras e convenções</b> da língua portuguesa. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que <b>%1\$s</b> tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.' WHERE kid_lvl = 'LVL4' AND school_year = 3 AND axis_code = 'EA';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, em relação ao <b>sistema de escrita alfabética (SEA)</b>, <b>%1\$s</b> alcançou o nível desejado para seu ano escolar. O <b>sistema de escrita alfabética</b> refere-se ao domínio das regras e convenções da língua portuguesa.' WHERE kid_lvl = 'IDEAL' AND school_year = 3 AND axis_code = 'EA';")

        // LC
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> ainda está no início do processo de <b>letramento e alfabetização</b>. Para um bom desempenho em leitura, é necessário compreender o sentido do texto. Ler e contar histórias para <b>%1\$s</b> e conversar sobre acontecimentos diários são maneiras de ajudar a desenvolver essas habilidades.' WHERE kid_lvl = 'LVL1' AND school_year = 3 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão de texto</b>, <b>%1\$s</b> ainda precisa trabalhar com textos simples e ilustrados. Entretanto, é importante oferecer livros com tópicos que interessem <b>%1\$s</b> e sejam apropriados para sua idade. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.' WHERE kid_lvl = 'LVL2' AND school_year = 3 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão</b>, <b>%1\$s</b> ainda precisa de mais experiência lendo e ouvindo diferentes tipos de texto. O adulto pode ajudar pedindo para <b>%1\$s</b> identificar o tópico central e recontar detalhes importantes de textos lidos. Também é importante praticar a leitura em voz alta para garantir que <b>%1\$s</b> leia de forma fluente, com velocidade e entonação adequadas. <b>%1\$s</b> ainda está formando sua identidade enquanto leitor(a), portanto o hábito de ler e o prazer pela leitura devem ser incentivados.' WHERE kid_lvl = 'LVL3' AND school_year = 3 AND axis_code = 'LC';")
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'No que se refere a <b>leitura e compreensão</b>, <b>%1\$s</b> ainda precisa de mais prática lendo diferentes tipos de texto. O adulto pode ajudar pedindo para <b>%1\$s</b> buscar informações explícitas e implícitas nos textos lidos. A prática da leitura em voz alta é importante para garantir que <b>%1\$s</b> leia de forma fluente, com velocidade e entonação adequadas. Ao se deparar com uma palavra desconhecida, <b>%1\$s</b> deve se basear no contexto para inferir seu significado ou recorrer a um dicionário. É fundamental que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura.' WHERE kid_lvl = 'LVL4' AND school_year = 3 AND axis_code = 'LC';")
        // Each text is an SQL string literal in single quotes, so an apostrophe added to any of
        // them must be doubled as ''; a single one would end the literal early, and the statement
        // would fail.
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> manifestou nível adequado de <b>leitura e compreensão de texto</b>. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo. O adulto pode ajudar nesse processo apresentando diferentes tipos de texto, conversando sobre a leitura e demonstrando interesse pelo mundo literário.' WHERE kid_lvl = 'IDEAL' AND school_year = 3 AND axis_code = 'LC';")
    }
}
