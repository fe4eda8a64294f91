/*
 * Upgrades version 33 to 34 by rewriting, by row id, the HTML descriptions of two fable passages
 * and two answer options. The crow-and-fox text goes to question_titles ids 139 and 147, the
 * fox-and-grapes text to ids 142 and 150, and options 373 and 375 get new wording. Because each
 * update targets a fixed id, it overwrites whatever the 32-to-33 step left in ids 139, 147, 150,
 * 373 and 375. A device upgrading from version 32 therefore ends with the values set here. An id
 * with no row is skipped without error.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UpdateCorvoRaposaTexts : Migration(33,34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This is the crow-and-fox passage for id 139: an <h1> title followed by paragraphs split
        // by <br/><br/>. The markup is stored as part of the description string.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET " +
                    "description = '<h1>O CORVO E A RAPOSA</h1><br/><br/> " +
                    "Certo dia, um corvo estava comendo queijo em cima de uma árvore quando uma raposa apareceu.<br/><br/>" +
                    "— Olá, senhor corvo. — disse a raposa — Você é muito bonito. Que bela cor! Será que, além de ser um pássaro tão bonito e elegante, você também sabe cantar?<br/><br/>" +
                    "O corvo ficou todo vaidoso e decidiu mostrar à raposa que sabia cantar. Melhor ainda: ele sabia crocitar!<br/><br/>" +
                    "— Cróóó!<br/><br/>" +
                    "Ao abrir o bico para crocitar, o queijo caiu no chão.<br/><br/>" +
                    "— Senhor corvo, me entregou o queijo de bandeja! Agora eu tenho certeza: voz bonita você tem, mas inteligência eu já não sei.' " +
                    "WHERE id =139"
        )
        // This is the same text as the statement above, for id 147. The two literals have to be
        // edited together if the passage is meant to read the same in both rows.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET " +
                    "description = '<h1>O CORVO E A RAPOSA</h1><br/><br/> " +
                    "Certo dia, um corvo estava comendo queijo em cima de uma árvore quando uma raposa apareceu.<br/><br/>" +
                    "— Olá, senhor corvo. — disse a raposa — Você é muito bonito. Que bela cor! Será que, além de ser um pássaro tão bonito e elegante, você também sabe cantar?<br/><br/>" +
                    "O corvo ficou todo vaidoso e decidiu mostrar à raposa que sabia cantar. Melhor ainda: ele sabia crocitar!<br/><br/>" +
                    "— Cróóó!<br/><br/>" +
                    "Ao abrir o bico para crocitar, o queijo caiu no chão.<br/><br/>" +
                    "— Senhor corvo, me entregou o queijo de bandeja! Agora eu tenho certeza: voz bonita você tem, mas inteligência eu já não sei.' " +
                    "WHERE id =147"
        )
        // This is the fox-and-grapes passage for id 142. Unlike the crow text, its title is
        // followed by a single <br/>.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET " +
                    "description = '<h1>A RAPOSA E A UVA</h1><br/>" +
                    "Era uma vez uma raposa que estava sem comer havia muitos dias. Ela foi passear no pomar e encontrou um lindo cacho de uvas.<br/><br/>" +
                    "O cacho estava no alto de uma parreira, e a raposa decidiu se esforçar para apanhá-lo. Ela deu muitos pulos para tentar alcançar, mas, depois de muitas tentativas, ficou exausta " +
                    "e continuava faminta. Então, a raposa deu de ombros e resolveu ir embora.<br/><br/>" +
                    "Desapontada, a raposa disse:<br/><br/>" +
                    "— Estas uvas estão verdes mesmo... Nem quero mais comê-las.' " +
                    "WHERE id =142"
        )
        // This is the same text for id 150. It replaces the version the 32-to-33 step wrote, which
        // had no <br/> after the title.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET " +
                    "description = '<h1>A RAPOSA E A UVA</h1><br/>" +
                    "Era uma vez uma raposa que estava sem comer havia muitos dias. Ela foi passear no pomar e encontrou um lindo cacho de uvas.<br/><br/>" +
                    "O cacho estava no alto de uma parreira, e a raposa decidiu se esforçar para apanhá-lo. Ela deu muitos pulos para tentar alcançar, mas, depois de muitas tentativas, ficou exausta " +
                    "e continuava faminta. Então, a raposa deu de ombros e resolveu ir embora.<br/><br/>" +
                    "Desapontada, a raposa disse:<br/><br/>" +
                    "— Estas uvas estão verdes mesmo... Nem quero mais comê-las.' " +
                    "WHERE id =150"
        )
        // Option 373 gets a trailing period here. The 32-to-33 step set the same sentence without
        // one.
        database.execSQL(
            "UPDATE question_options " +
                    "SET description = 'A raposa achou melhor esquecer a uva.' " +
                    "WHERE id =373"
        )
        // This does the same for option 375, so both edited options now end with a period.
        database.execSQL(
            "UPDATE question_options " +
                    "SET description = 'A raposa lembrou que tinha outro compromisso.' " +
                    "WHERE id =375"
        )
    }
}
