/*
 * Upgrades version 32 to 33 by correcting Portuguese wording in question_titles and
 * question_options. Some statements match rows by their exact old description, changing every row
 * with that text and none with any other. The rest target fixed ids. Because matching is by text,
 * a row whose old wording differs even in spacing or punctuation is left untouched. Several
 * id-based values set here are rewritten again by the 33-to-34 step, so on a device that runs both
 * steps the later values win.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UpdateQuestionTexts : Migration(32,33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Example: a row reading 'Leia a fábula e responda a pergunta.' becomes 'Leia a fábula e
        // responda à pergunta.'. Running the statement again finds no match and changes nothing.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = 'Leia a fábula e responda à pergunta.' " +
                    "WHERE description ='Leia a fábula e responda a pergunta.'"
        )
        // This applies the same à correction to the generic text instruction. SQLite compares text
        // exactly and case-sensitively by default, so any variant spelling is not touched.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = 'Leia o texto e responda à pergunta.' " +
                    "WHERE description ='Leia o texto e responda a pergunta.'"
        )
        // This sets the fox-and-grapes passage for id 150 with no break after the title. The
        // 33-to-34 step overwrites it with a version that has a <br/> there.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = " +
                    "'<h1>A RAPOSA E A UVA</h1>Era uma vez uma raposa que estava sem comer havia muitos dias. Ela foi passear no pomar e encontrou um lindo cacho de uvas.<br/><br/>" +
                    "O cacho estava no alto de uma parreira, e a raposa decidiu se esforçar para apanhá-lo. Ela deu muitos pulos para tentar alcançar, mas, depois de muitas tentativas, ficou exausta " +
                    "e continuava faminta. Então, a raposa deu de ombros e resolveu ir embora.<br/><br/>" +
                    "Desapontada, a raposa disse:<br/><br/>" +
                    "— Estas uvas estão verdes mesmo... Nem quero mais comê-las.' " +
                    "WHERE id = 150"
        )
        // The question text uses curly quotes, which need no escaping inside the single-quoted SQL
        // literal.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = 'O que quer dizer “a raposa deu de ombros e resolveu ir embora”?' " +
                    "WHERE id = 148"
        )
        // This sets the crow-and-fox passage for id 139. The 33-to-34 step replaces it with its
        // own copy.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = " +
                    "'O CORVO E A RAPOSA</h1> Certo dia, um corvo estava comendo queijo em cima de uma árvore quando uma raposa apareceu.<br/><br/>" +
                    "— Olá, senhor corvo. — disse a raposa — Você é muito bonito. Que bela cor! Será que, além de ser um pássaro tão bonito e elegante, você também sabe cantar?<br/><br/>" +
                    "O corvo ficou todo vaidoso e decidiu mostrar à raposa que sabia cantar. Melhor ainda: ele sabia crocitar!<br/><br/>" +
                    "— Cróóó!<br/><br/>" +
                    "Ao abrir o bico para crocitar, o queijo caiu no chão.<br/><br/>" +
                    "— Senhor corvo, me entregou o queijo de bandeja! Agora eu tenho certeza: voz bonita você tem, mas inteligência eu já não sei.' " +
                    "WHERE id = 139"
        )
        // This sets the same text for id 147, which the 33-to-34 step also replaces.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = " +
                    "'O CORVO E A RAPOSA</h1> Certo dia, um corvo estava comendo queijo em cima de uma árvore quando uma raposa apareceu.<br/><br/>" +
                    "— Olá, senhor corvo. — disse a raposa — Você é muito bonito. Que bela cor! Será que, além de ser um pássaro tão bonito e elegante, você também sabe cantar?<br/><br/>" +
                    "O corvo ficou todo vaidoso e decidiu mostrar à raposa que sabia cantar. Melhor ainda: ele sabia crocitar!<br/><br/>" +
                    "— Cróóó!<br/><br/>" +
                    "Ao abrir o bico para crocitar, o queijo caiu no chão.<br/><br/>" +
                    "— Senhor corvo, me entregou o queijo de bandeja! Agora eu tenho certeza: voz bonita você tem, mas inteligência eu já não sei.' " +
                    "WHERE id = 147"
        )
        // Question 145 is updated by id rather than by old text, so it changes whatever the row
        // held before.
        database.execSQL(
            "UPDATE question_titles " +
                    "SET description = 'O que quer dizer “entregar o queijo de bandeja”?' " +
                    "WHERE id = 145"
        )
        // This moves option wording from past to present tense in every row holding the old
        // sentence, across all questions that share it.
        database.execSQL(
            "UPDATE question_options " +
                    "SET description = 'Porque ele não sabe cantar.' " +
                    "WHERE description = 'Porque ele não sabia cantar.'"
        )
        // This makes the same tense change for the cheese option. Rows with any other text stay as
        // they are.
        database.execSQL(
            "UPDATE question_options " +
                    "SET description = 'Porque ele não gosta de queijo.' " +
                    "WHERE description = 'Porque ele não gostava de queijo.'"
        )
        // Option 373 is set without a trailing period here. The 33-to-34 step adds one.
        database.execSQL(
            "UPDATE question_options " +
                    "SET description = 'A raposa achou melhor esquecer a uva' " +
                    "WHERE id = 373"
        )
        // This does the same for option 375, whose period is also added by the 33-to-34 step.
        database.execSQL(
            "UPDATE question_options " +
                    "SET description = 'A raposa lembrou que tinha outro compromisso' " +
                    "WHERE id = 375"
        )
    }
}
