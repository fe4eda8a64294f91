/*
 * Upgrades version 24 to 25 by replacing the info text of three axis rows, chosen by the codes ES,
 * EA and LC, with new Portuguese descriptions. Each statement changes only rows with its code, and
 * a code with no row is skipped without error. The three statements are independent, so their
 * order does not affect the result.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UpdateAxisInfoTexts : Migration(24,25) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The text sits inside a single-quoted SQL literal. Any apostrophe added to it must be
        // doubled ('') or the statement fails to parse and the upgrade fails with it.
        database.execSQL(
            "UPDATE axis SET info = 'Refere-se à compreensão de que as palavras são formadas por sons. Portanto, engloba a capacidade de identificação e manipulação de palavras, sílabas, aliterações, rimas e fonemas. A consciência fonológica é tema de diversas pesquisas científicas e é considerada um importante preditor da habilidade leitora futura da criança.' WHERE code = 'ES'"
        )

        // This overwrites the whole previous info value for EA, not just part of it.
        database.execSQL(
            "UPDATE axis SET info = 'É a compreensão dos símbolos, regras e convenções da linguagem escrita. Isto inclui o desenvolvimento do princípio alfabético, que é a compreensão das relações entre grafemas e fonemas. Neste eixo, a criança aprende a decodificar sílabas, palavras e textos para, assim, desenvolver a leitura fluente.' WHERE code = 'EA'"
        )

        // This is the longest of the three texts. Like the others, it replaces any earlier info
        // for its code, so edits made to that row before the upgrade are lost.
        database.execSQL(
            "UPDATE axis SET info = 'Este eixo trabalha o desenvolvimento da leitura fluente e da compreensão leitora. A leitura fluente é a habilidade de ler com velocidade, precisão e prosódia. Ao desenvolver a fluência, o leitor pode se concentrar na compreensão do texto, que é o objetivo final da leitura. A compreensão de textos envolve o reconhecimento de palavras escritas e a compreensão da linguagem. Ela envolve fatores como vocabulário, conhecimento de mundo, habilidade de fazer inferências, estratégias de monitoramento, entre outros.' WHERE code = 'LC'"
        )
    }
}
