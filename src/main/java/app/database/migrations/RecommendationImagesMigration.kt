/*
 * Moves the schema from version 19 to 20 by reworking MATH recommendations with plain SQL run in
 * order. First every MATH row at LVL1 is moved to LVL0. Then an image name is set on MATH rows,
 * chosen by axis_code and, on the MNO axis, also by how the description begins. Finally four rows
 * of one new MNO recommendation are inserted. None of the image updates filters on kid_lvl, so the
 * level change does not alter which rows they reach.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class RecommendationImagesMigration : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // After this step no MATH row is LVL1. The last insert below adds one back at school year
        // 1.
        database.execSQL("UPDATE recommendations SET kid_lvl = 'LVL0' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND kid_lvl = 'LVL1');")
        // LIKE with a trailing % matches descriptions that start with the given text. SQLite's
        // LIKE folds only ASCII letter case by default, so accented letters such as the í in
        // 'Quando possível%' must match exactly. A row matched by more than one statement keeps
        // the image from the later one.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat1' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Ao enumerar elementos%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat2' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Ajude%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat3' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Atividades%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat4' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Quando possível%');")
        // On the MGE, MME and MMC axes, every MATH row of the axis gets the same image, whatever
        // its description or level.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat5' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MGE');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat6' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MME');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat7' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MMC');")

        // The image numbers are not assigned in statement order: mat10 and mat11 are set before
        // mat9, and mat8 goes to the whole MSP axis last. MNO rows whose description starts with
        // none of the seven prefixes keep the image they already had.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat10' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Para aprender a contar, é importante%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat11' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Foque poucos números de cada vez%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat9' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Também é importante que%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat8' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MSP');")


        //adding recommendations
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 0, 'LVL0', 'MNO', 'recommendation_mat12');")
        // Together with the insert above, four rows share this text and the mat12 image and differ
        // only in school_year and kid_lvl: (0, LVL0), (0, IDEAL), (1, LVL0) and (1, LVL1). The id
        // column is not listed, so the table must fill it on its own. The description starts with
        // 'Atenção', so none of the LIKE prefixes above would match these rows.
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 0, 'IDEAL', 'MNO', 'recommendation_mat12');")
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 1, 'LVL0', 'MNO', 'recommendation_mat12');")
        // This row brings back a MATH LVL1 entry right after the first update turned all of them
        // into LVL0. Running that update again would move this row too.
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 1, 'LVL1', 'MNO', 'recommendation_mat12');")
    }
}
