/*
 * Upgrades the database from version 19 to 20 by rewriting MATH rows in the recommendations table
 * and then adding four rows. It first moves every MATH LVL1 row to LVL0, then assigns image names
 * either by axis_code alone or, for the MNO axis, by how the description begins, and finally
 * inserts one shared MNO text for four school-year and level pairs. The statements run in order on
 * one table, so each step sees the rows left by the earlier ones.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UpdateRecommendationImagesMigration : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs before the inserts, so only rows present at version 19 are moved to LVL0. If the
        // LVL1 insert at the end came first, this statement would rewrite it to LVL0 too.
        database.execSQL("UPDATE recommendations SET kid_lvl = 'LVL0' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND kid_lvl = 'LVL1');")
        // MNO rows are told apart by the start of description, using LIKE with a trailing
        // wildcard; an MNO row matching none of the seven prefixes in this method keeps its
        // previous image.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat1' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Ao enumerar elementos%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat2' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Ajude%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat3' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Atividades%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat4' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Quando possível%');")
        // This axis-wide update, like those for MME, MMC and MSP, sets the same image on every
        // MATH row of that axis, whatever its kid_lvl or school_year.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat5' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MGE');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat6' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MME');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat7' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MMC');")
        // Image numbers do not follow statement order: this prefix gets mat10, while mat9 and mat8
        // are set later.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat10' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Para aprender a contar, é importante%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat11' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Foque poucos números de cada vez%');")
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat9' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MNO' AND description like 'Também é importante que%');")
        // Last update; it touches only existing rows, since the inserts below supply their own
        // image value.
        database.execSQL("UPDATE recommendations SET image = 'recommendation_mat8' WHERE id IN (SELECT id FROM recommendations WHERE domain_code = 'MATH' AND axis_code = 'MSP');")
        // The four inserts share text, domain, axis and image and differ only in school_year and
        // kid_lvl; this one is year 0 with LVL0.
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 0, 'LVL0', 'MNO', 'recommendation_mat12');")
        // Year 0 paired with IDEAL, a level value that the updates above never set or select.
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 0, 'IDEAL', 'MNO', 'recommendation_mat12');")
        // Year 1 with LVL0; with the next row, year 1 gets the text at LVL0 and LVL1, while year 0
        // gets it at LVL0 and IDEAL.
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 1, 'LVL0', 'MNO', 'recommendation_mat12');")
        // After this migration it is the only MATH row at LVL1, since every earlier one was moved
        // to LVL0.
        database.execSQL("INSERT INTO recommendations(description, domain_code, school_year, kid_lvl, axis_code, image) VALUES ('Atenção: a contagem e a enumeração de elementos não são a mesma coisa! Para contar, só é preciso listar os números na sequência correta. Mas, para enumerar elementos, a criança deve aplicar o conhecimento sobre os nomes dos números à tarefa de contar itens para descobrir uma quantidade. Para tal, é necessário ter um senso numérico mais bem desenvolvido. É possível que uma criança consiga contar até 20, mas ainda tenha dificuldade para enumerar 10 itens. Isto é normal e faz parte do desenvolvimento do pensamento matemático.', 'MATH', 1, 'LVL1', 'MNO', 'recommendation_mat12');")
    }
}
