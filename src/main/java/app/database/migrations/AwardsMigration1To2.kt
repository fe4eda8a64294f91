/*
 * Moves the database from schema version 1 to 2. It gives kids a nullable awards text column,
 * creates the awards table and fills it with six fixed rows, then rewrites stored question and
 * summary texts by row id. Each step is a raw SQL string passed to execSQL in sequence, and
 * nothing is read back, so the steps need only the kids, question_titles and quiz_axis_resumes
 * tables of version 1. Statement order matters only where two updates write the same rows; there
 * the later text is the one kept.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Declared with start version 1 and end version 2, so Room uses it only for that single step; a
 * database at any other version needs other migrations.
 */
class AwardsMigration1To2 : Migration(1, 2) {
    /**
     * The upgrade runs inside the open helper's transaction, so if any execSQL call throws, the
     * whole step is rolled back and the earlier statements leave no trace.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite accepts ADD COLUMN with NOT NULL only when a default is given, so the column
        // stays nullable and every existing kids row holds NULL in awards.
        database.execSQL("ALTER TABLE kids ADD COLUMN awards TEXT;")

        // ORDER is an SQL keyword, which is why "order" is quoted. code is the primary key, so a
        // second row with the same code fails. Room checks the migrated table against the schema
        // it expects for version 2, so the names, types and not-null flags here must stay in step
        // with it.
        database.execSQL(
            "create table awards(" +
                    "code TEXT not null primary key," +
                    "\"order\"      INTEGER not null," +
                    "title        TEXT    not null, " +
                    "description  TEXT    not null, " +
                    "icon_enable  TEXT    not null, " +
                    "icon_disable TEXT    not null, " +
                    "lottie       TEXT    not null, " +
                    "audio        TEXT    not null" +
                    ");"
        )

        // Seeds one award per statement, with order values running from 1 to 6 across the six
        // rows. Each row names an enabled icon, a disabled icon, a Lottie animation file and an
        // audio file. Running these inserts again on a filled table would throw a primary key
        // constraint error.
        database.execSQL("INSERT INTO awards (code, \"order\", title, description, icon_enable, icon_disable, lottie, audio) VALUES ('aptitude', 1, 'Início', 'Completou atividades iniciais', 'ic_badge1', 'ic_badge1_disable', 'lottie_badge_1.json', 'aptitude.mp3');")
        // first_quiz and fifth_quiz share medal.mp3, while each of the other four rows names its
        // own audio file.
        database.execSQL("INSERT INTO awards (code, \"order\", title, description, icon_enable, icon_disable, lottie, audio) VALUES ('first_quiz', 2, '1ª Avaliação', 'Completou a primeira avaliação', 'ic_badge2', 'ic_badge2_disable', 'lottie_badge_2.json', 'medal.mp3');")
        database.execSQL("INSERT INTO awards (code, \"order\", title, description, icon_enable, icon_disable, lottie, audio) VALUES ('fifth_quiz', 3, '5ª Avaliação', 'Completou 5 avaliações', 'ic_badge3', 'ic_badge3_disable', 'lottie_badge_3.json', 'medal.mp3');")
        database.execSQL("INSERT INTO awards (code, \"order\", title, description, icon_enable, icon_disable, lottie, audio) VALUES ('easy_peasy', 4, 'Vitorioso', 'Atingiu o nível esperado', 'ic_badge4', 'ic_badge4_disable', 'lottie_badge_4.json', 'easy_peasy.mp3');")
        database.execSQL("INSERT INTO awards (code, \"order\", title, description, icon_enable, icon_disable, lottie, audio) VALUES ('fighter', 5, 'Batalhador', 'Melhorou e atingiu o nível esperado', 'ic_badge5', 'ic_badge5_disable', 'lottie_badge_5.json', 'fighter.mp3');")
        database.execSQL("INSERT INTO awards (code, \"order\", title, description, icon_enable, icon_disable, lottie, audio) VALUES ('astro', 6, 'Astro', 'Acertou tudo de primeira!', 'ic_badge6', 'ic_badge6_disable', 'lottie_badge_6.json', 'astro.mp3');")

        // Matches Id 158 and 177. An id with no row is skipped by the WHERE, so a missing row
        // raises no error.
        database.execSQL("UPDATE question_titles SET description = 'Leia a fábula e responda a pergunta.' WHERE Id IN (158, 177);")
        // Writes the passage to rows 167 and 168, with <br/><br/> between paragraphs. The last
        // statement of migrate writes these same rows again, and its text is the one they keep.
        database.execSQL("UPDATE question_titles SET description = 'Depois do jantar o príncipe levou Narizinho à casa da melhor costureira do reino. Era uma aranha de Paris, que sabia fazer vestidos lindos, lindos até não poder mais! Ela mesma tecia a fazenda, ela mesma inventava as modas.<br/><br/>— Dona Aranha — disse o príncipe — quero que faça para esta ilustre dama o vestido mais bonito do mundo. Vou dar uma grande festa em sua honra e quero vê-la deslumbrar a corte. Disse e retirou-se.<br/><br/>Dona Aranha tomou da fita métrica e, ajudada por seis aranhinhas muito espertas, principiou a tomar as medidas. Depois teceu, depressa, depressa, uma fazenda cor-de-rosa com estrelinhas douradas, a coisa mais linda que se possa imaginar. Teceu também peças de fitas e peças de renda e peças de entremeio — até carretéis de linha de seda fabricou.<br/><br/>— Que beleza! — ia exclamando a menina, cada vez mais admirada dos prodígios da costureira. — Conheço muitas aranhas em casa de vovó, mas todas só sabem fazer teias de pegar moscas. Nenhuma é capaz de fazer nem um paninho de avental...<br/><br/>— É que tenho mil anos de idade— explicou dona Aranha, — e sou a costureira mais velha do mundo. Aprendi a fazer todas as coisas. Já trabalhei durante muito tempo no reino das fadas; fui quem fez o vestido de baile de Cinderela e quase todos os vestidos de casamento de quase todas as meninas que se casaram com príncipes encantados.' WHERE Id IN (167, 168);")

        // In Kotlin source, \$ escapes the dollar sign, so the stored text contains %1$s, a Java
        // format specifier for the first argument. It appears twice, so one call such as
        // String.format(text, name) fills both places with the same value.
        database.execSQL("UPDATE quiz_axis_resumes SET text = '<b>%1\$s</b> manifestou nível adequado de <b>leitura e compreensão de texto</b>. É muito importante que <b>%1\$s</b> continue desenvolvendo o hábito e o prazer pela leitura ao longo do tempo. O adulto pode ajudar nesse processo apresentando diferentes tipos de texto, conversando sobre a leitura e demonstrando interesse pelo mundo literário.' WHERE id = 9;")
        // Row 16 receives this identical string two statements later, so rows 6 and 16 end up with
        // the same text.
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, em relação ao <b>sistema de escrita alfabética</b>, <b>%1\$s</b> alcançou o nível desejado para o seu ano escolar. O sistema de escrita alfabética se refere ao domínio das regras e convenções da língua portuguesa.' WHERE id = 6;")

        database.execSQL("UPDATE quiz_axis_resumes SET text = 'Além disso, em relação ao <b>sistema de escrita alfabética</b>, <b>%1\$s</b> alcançou o nível desejado para o seu ano escolar. O sistema de escrita alfabética se refere ao domínio das regras e convenções da língua portuguesa.' WHERE id = 16;")

        // Runs last, so its text replaces what the earlier update wrote to rows 167 and 168. It
        // differs by a space before one dash and by a closing source line added after a final
        // <br/><br/>.
        database.execSQL("UPDATE question_titles SET description = 'Depois do jantar o príncipe levou Narizinho à casa da melhor costureira do reino. Era uma aranha de Paris, que sabia fazer vestidos lindos, lindos até não poder mais! Ela mesma tecia a fazenda, ela mesma inventava as modas.<br/><br/>— Dona Aranha — disse o príncipe — quero que faça para esta ilustre dama o vestido mais bonito do mundo. Vou dar uma grande festa em sua honra e quero vê-la deslumbrar a corte. Disse e retirou-se.<br/><br/>Dona Aranha tomou da fita métrica e, ajudada por seis aranhinhas muito espertas, principiou a tomar as medidas. Depois teceu, depressa, depressa, uma fazenda cor-de-rosa com estrelinhas douradas, a coisa mais linda que se possa imaginar. Teceu também peças de fitas e peças de renda e peças de entremeio — até carretéis de linha de seda fabricou.<br/><br/>— Que beleza! — ia exclamando a menina, cada vez mais admirada dos prodígios da costureira. — Conheço muitas aranhas em casa de vovó, mas todas só sabem fazer teias de pegar moscas. Nenhuma é capaz de fazer nem um paninho de avental...<br/><br/>— É que tenho mil anos de idade — explicou dona Aranha, — e sou a costureira mais velha do mundo. Aprendi a fazer todas as coisas. Já trabalhei durante muito tempo no reino das fadas; fui quem fez o vestido de baile de Cinderela e quase todos os vestidos de casamento de quase todas as meninas que se casaram com príncipes encantados.<br/><br/>Monteiro Lobato, Reinações de Narizinho, 1931.' WHERE Id IN (167, 168);")
    }
}
