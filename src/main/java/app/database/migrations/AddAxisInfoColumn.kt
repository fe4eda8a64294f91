/*
 * Moves the schema from version 3 to 4 by adding an info column to axis, then writing a Portuguese
 * explanation into it for each of the three axis codes ES, EA and LC.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddAxisInfoColumn : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite refuses to add a NOT NULL column without a default, so DEFAULT gives every
        // existing row a value; rows whose code matches none of the updates below keep it.
        database.execSQL("ALTER TABLE axis ADD COLUMN info TEXT NOT NULL DEFAULT '';")

        // Each update matches by code, so a code that is absent simply changes no rows and raises
        // no error.
        database.execSQL("UPDATE axis SET info = 'É a capacidade de identificar e manipular os sons das palavras, como as rimas e as sílabas. Essa habilidade é fundamental para a alfabetização porque o aluno deve entender que as palavras são formadas por unidades menores, que são os sons, para que em uma etapa seguinte ele aprenda que os sons são representados por letras.' WHERE code = 'ES';")
        database.execSQL("UPDATE axis SET info = 'Para ler e escrever utilizamos um sistema de escrita chamado alfabético. Esse sistema é composto por símbolos, regras e convenções que devem ser aprendidos na escola.' WHERE code = 'EA';")
        database.execSQL("UPDATE axis SET info = 'Ler é algo maior do que apenas decifrar palavras. Para que um aluno seja um bom leitor ele precisa conseguir ler de forma precisa, com boa entonação e fluência, além compreender o texto. Antes mesmo de aprender a ler, a habilidade de compreensão vai sendo desenvolvida por meio da compreensão de histórias orais.' WHERE code = 'LC';")
    }
}
