/*
 * Moves the schema from version 13 to 14 by replacing the Portuguese description text of five
 * recommendations rows, each picked by ID. Every new text carries <b> tags and one or more %1$s
 * placeholders in Java format syntax, so each occurrence in a text is filled from the same first
 * argument when the text is formatted.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class RecommendationDescriptionsMigration : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // In Kotlin source, \$ escapes the dollar sign, so the stored text holds the literal %1$s.
        // Without the backslash, Kotlin would read $s as a template that interpolates a variable
        // named s.
        database.execSQL(
            "UPDATE recommendations SET description = 'Apesar de <b>%1\$s</b> ter " +
                    "alcançado nível desejado de consciência fonológica, essa habilidade deve " +
                    "continuar sendo estimulada. Utilize brincadeiras com trava-línguas, " +
                    "parlendas e cantigas de roda para criar momentos em que você e <b>%1\$s</b> " +
                    "possam interagir e brincar com a linguagem e seus sons. Além disso, ajude " +
                    "<b>%1\$s</b> a perceber características estruturais e sonoras do texto. " +
                    "Para isso, a leitura de poesia é muito importante. Leia poemas em voz alta " +
                    "com <b>%1\$s</b>, identificando aliterações, rimas e ritmos.' WHERE ID = 40;"
        )
        // The text is spliced into a single-quoted SQL literal, so any apostrophe added to it must
        // be doubled, or the statement fails to parse.
        database.execSQL(
            "UPDATE recommendations SET " +
                    "description = 'Como <b>%1\$s</b> teve um desempenho dentro do esperado em " +
                    "consciência fonológica, é importante que <b>%1\$s</b> continue se " +
                    "aprimorando na leitura, descobrindo as características estruturais e sonoras " +
                    "do texto. Para isso, a leitura de poesia é muito importante. Incentive " +
                    "<b>%1\$s</b> a ler poemas em voz alta, identificando aliterações, rimas e ritmos.' " +
                    "WHERE ID = 84;"
        )
        // This text has a single %1$s, while the others repeat it up to four times. All of them
        // still need exactly one format argument.
        database.execSQL(
            "UPDATE recommendations SET " +
                    "description = 'Apesar de ter alcançado nível desejado de sistema de escrita " +
                    "alfabética (SEA), é muito importante que <b>%1\$s</b> continue aprendendo e " +
                    "praticando as regras e convenções da língua portuguesa.' WHERE ID = 56;"
        )
        // Like the other updates, this matches on ID alone, so it relies on row 57 already holding
        // the recommendation it is meant to replace.
        database.execSQL(
            "UPDATE recommendations SET " +
                    "description = 'A prática de ler e escrever é fundamental para garantir que " +
                    "<b>%1\$s</b> continue aprendendo e aperfeiçoando as competências já " +
                    "adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte " +
                    "de seu cotidiano.' WHERE ID = 57;"
        )
        // Row 85 keeps its other columns. Only description is overwritten.
        database.execSQL(
            "UPDATE recommendations SET " +
                    "description = 'Nesta fase, é importante que <b>%1\$s</b> perceba que vivemos " +
                    "em um mundo com letras. Mostre a <b>%1\$s</b> que as letras estão presentes " +
                    "nas ruas, nas embalagens, em revistas e jornais, por exemplo. É muito " +
                    "importante que <b>%1\$s</b> desenvolva o interesse por elas.' WHERE ID = 85;"
        )
    }
}
