/*
 * Upgrades the database from version 10 to 11 by inserting 23 recommendation rows, ids 136 through
 * 158, and then rewriting one quiz axis resume text. Every inserted row has domain_code PORTUGUESE
 * and school_year 0, and the rows are grouped by axis_code ES, EA or LC and by kid_lvl LVL1 or
 * IDEAL. All work is a flat sequence of execSQL calls, one SQL statement per call, run in source
 * order.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The pair (10, 11) makes this the earliest step among these migrations, and
 * UsersAnalyticsColumnsMigration continues from 11 to 12.
 */
class RecommendationsInsertMigration: Migration(10, 11) {

    /**
     * Every insert names all seven columns and gives id explicitly, so the new rows take ids 136
     * to 158. Texts hold HTML tags and %1$s format placeholders; the \$ in the Kotlin source only
     * stops string templating, so the database stores a literal %1$s. An apostrophe added to any
     * text would have to be doubled ('') to keep the SQL literal intact.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // LVL1 - ES
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (136, 'Músicas infantis ajudam a desenvolver a consciência fonológica. Cante com <b>%1\$s</b>. Ajude <b>%1\$s</b> a perceber o ritmo das canções, batendo palmas e cantarolando.', 'PORTUGUESE', 0, 'ES', 'LVL1', 'recommendation_musica');")
        // Statements are independent: if one fails, execSQL throws and the statements after it in
        // this method do not run.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (137, 'Ajude <b>%1\$s</b> a encontrar semelhanças entre palavras. Comece buscando palavras que comecem com o mesmo som inicial de seu nome e de nomes conhecidos. Por exemplo: <b>Ca</b>du – <b>ca</b>deira – <b>ca</b>saco – <b>ca</b>chorro.', 'PORTUGUESE', 0, 'ES', 'LVL1', 'recommendation_semelhanca_entre_as_palavras');")
        // Both %1$s markers in row 138 refer to the first format argument, so formatting with a
        // single value X puts X in both bold spots.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (138, 'Brincadeiras como trava-línguas, parlendas e cantigas de roda são ótimas para estimular a consciência fonológica. <b>%1\$s</b> vai precisar de ajuda para perceber como os jogos sonoros são organizados nessas brincadeiras. Auxilie <b>%1\$s</b> a identificar rimas e palavras que começam com o mesmo som.', 'PORTUGUESE', 0, 'ES', 'LVL1', 'recommendation_trava_lingua');")

        // IDEAL - ES
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (139, 'Apesar de <b>%1\$s</b> ter alcançado nível desejado de consciência fonológica, é importante que essa habilidade continue sendo estimulada. Utilize brincadeiras como trava-línguas, parlendas e cantigas de roda para criar momentos em que você e <b>%1\$s</b> possam interagir e brincar com a linguagem e seus sons.', 'PORTUGUESE', 0, 'ES', 'IDEAL', 'recommendation_trava_lingua');")

        // LVL1 - EA
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (140, 'Nesta fase, é importante que <b>%1\$s</b> perceba que vivemos em um mundo com letras. Mostre a <b>%1\$s</b> que as letras estão presentes nas ruas, nas embalagens e em revistas e jornais, por exemplo.', 'PORTUGUESE', 0, 'EA', 'LVL1', 'recommendation_mundo_com_letras');")
        // Row 141 shares its image key recommendation_brincar_explorar with row 147, so image
        // values are not unique across rows.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (141, 'Crie oportunidades de brincar e explorar as letras e seus sons. Isso pode ser feito com jogos, como: <i>Procure no ambiente alguma coisa que começa com a letra A</i>. Nessas situações, é importante lembrar <b>%1\$s</b> do som que a letra faz: A letra A  faz o som <i>/aaa/</i>.', 'PORTUGUESE', 0, 'EA', 'LVL1', 'recommendation_brincar_explorar');")
        // Row 142 has exactly the same description and image as row 145; only id and kid_lvl
        // differ, so a text change to one does not reach the other.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (142, 'Auxilie <b>%1\$s</b> a identificar seu próprio nome em etiquetas e materiais escolares. Se <b>%1\$s</b> já reconhecer seu nome com facilidade, amplie para o nome de outras pessoas, como familiares, colegas e professores.', 'PORTUGUESE', 0, 'EA', 'LVL1', 'recommendation_nome_na_etiqueta');")
        // Row 143 closes the LVL1 EA group of four rows, 140 to 143, and uses its placeholder
        // once.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (143, 'Na seção de vídeos do aplicativo, você encontra recursos sobre a forma e o som das letras. Recomendamos assistir a esses vídeos para melhor ajudar <b>%1\$s</b>.', 'PORTUGUESE', 0, 'EA', 'LVL1', 'recommendation_videos_no_app');")

        // IDEAL - EA
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (144, 'Apesar de <b>%1\$s</b> ter mostrado conhecimento sobre as letras e seus sons, é muito importante que <b>%1\$s</b> tenha bastante oportunidade de continuar aprendendo sobre o sistema de escrita alfabética.', 'PORTUGUESE', 0, 'EA', 'IDEAL', 'recommendation_convencao_idioma');")
        // Row 145 repeats 142's text and image under kid_lvl IDEAL, so the EA axis carries this
        // advice at both levels.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (145, 'Auxilie <b>%1\$s</b> a identificar seu próprio nome em etiquetas e materiais escolares. Se <b>%1\$s</b> já reconhecer seu nome com facilidade, amplie para o nome de outras pessoas, como familiares, colegas e professores.', 'PORTUGUESE', 0, 'EA', 'IDEAL', 'recommendation_nome_na_etiqueta');")
        // Row 146 uses %1$s three times, all filled by the same first argument.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (146, 'Ajude <b>%1\$s</b> a aprender a escrever seu próprio nome. Você pode apresentar o nome em letras pontilhada e pedir para <b>%1\$s</b> escrever por cima delas. Se <b>%1\$s</b> já escrever o nome com facilidade, pratique a escrita de nomes de pessoas conhecidas.', 'PORTUGUESE', 0, 'EA', 'IDEAL', 'recommendation_nomes_letras');")
        // Row 147 ends the IDEAL EA group of four rows, 144 to 147.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (147, 'Quando possível, crie brincadeiras para ajudar <b>%1\$s</b> a praticar seu conhecimento sobre letras de forma divertida. Por exemplo: <i>Procure no parque alguma coisa que começa com a letra F.</i>', 'PORTUGUESE', 0, 'EA', 'IDEAL', 'recommendation_brincar_explorar');")

        // LVL1 - LC
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (148, 'Conte histórias para <b>%1\$s</b>, fazendo-lhe perguntas para favorecer sua compreensão.', 'PORTUGUESE', 0, 'LC', 'LVL1', 'recommendation_adulto_lendo');")
        // The LVL1 LC group runs from 148 to 153, six rows in all.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (149, 'Crie oportunidades para <b>%1\$s</b> manusear livros e observar suas ilustrações.', 'PORTUGUESE', 0, 'LC', 'LVL1', 'recommendation_manusear_livros');")
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (150, 'Converse com <b>%1\$s</b> sobre acontecimentos diários e faça perguntas usando os termos: <i>O quê? Quando? Como? Quem? Por quê?</i>', 'PORTUGUESE', 0, 'LC', 'LVL1', 'recommendation_acontecimentos_diarios');")
        // Row 151 contains no %1$s, so under Java-style formatting the supplied argument is simply
        // unused and the text comes out unchanged.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (151, 'Sempre que possível, nomeie lugares e objetos e explique suas funções, como: <i>Aqui no mercado  eles vendem comidas e bebidas, como arroz, ovo  e leite; A biblioteca é um lugar que empresta livros; A farmácia é um lugar que vende remédios e produtos de higiene, como escova de dente e sabonete.</i>', 'PORTUGUESE', 0, 'LC', 'LVL1', 'recommendation_nomeie_lugares');")
        // Semicolons inside the quoted texts, as in row 152, are part of the string literal and do
        // not end the SQL statement.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (152, 'Incentive <b>%1\$s</b> a conversar com outras pessoas de seu ambiente social, como: <i>Pergunte à vendedora quanto custa este picolé; Lembre-se de dar bom dia a seus amigos.</i>', 'PORTUGUESE', 0, 'LC', 'LVL1', 'recommendation_incentive_conversar');")
        // Row 153 shares its image key recommendation_habito_leitura with row 158, once under LVL1
        // and once under IDEAL.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (153, 'Para que <b>%1\$s</b> se interesse pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.', 'PORTUGUESE', 0, 'LC', 'LVL1', 'recommendation_habito_leitura');")

        // IDEAL - LC
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (154, 'Para que <b>%1\$s</b> continue desenvolvendo o prazer pela leitura, é fundamental que tenha o hábito de manusear livros e observar suas ilustrações.', 'PORTUGUESE', 0, 'LC', 'IDEAL', 'recommendation_lendo');")
        // Row 155 reuses the image key of row 150, and row 156 that of row 148, both under kid_lvl
        // IDEAL.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (155, 'Ao ler e contar histórias para <b>%1\$s</b>, faça-lhe perguntas para favorecer sua compreensão.', 'PORTUGUESE', 0, 'LC', 'IDEAL', 'recommendation_acontecimentos_diarios');")
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (156, 'Ouvir histórias contadas pelo adulto é importante para ajudar <b>%1\$s</b> a  ampliar seu vocabulário.', 'PORTUGUESE', 0, 'LC', 'IDEAL', 'recommendation_adulto_lendo');")
        // Rows 154 to 158 form the IDEAL LC group of five rows; row 157 holds %1$s once and two
        // italic example questions separated by a semicolon.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (157, 'A socialização ajuda o desenvolvimento da compreensão leitora. Portanto, converse com <b>%1\$s</b> sobre eventos rotineiros, fazendo perguntas sobre o que aconteceu antes e depois. Por exemplo: <i>O que você fez de manhã, antes de pegar o ônibus?; O que aconteceu no final da tarde, quando chegamos em casa?</i>', 'PORTUGUESE', 0, 'LC', 'IDEAL', 'recommendation_conversa_em_grupo');")
        // Row 158 is the last insert. The quiz_axis_resumes update after it selects rows by
        // kid_lvl, school_year and axis_code, not by id, so it rewrites every row with IDEAL, 0
        // and LC, and completes without error if none match.
        database.execSQL("INSERT INTO recommendations (id, description, domain_code, school_year, axis_code, kid_lvl, image) VALUES (158, 'Além disso, é essencial que <b>%1\$s</b> tenha bons exemplos de leitura em casa e na escola. Portanto, desenvolva seu próprio hábito de ler.', 'PORTUGUESE', 0, 'LC', 'IDEAL', 'recommendation_habito_leitura');")

        // Quiz axes resumes - LC - IDEAL
        database.execSQL("UPDATE quiz_axis_resumes SET text = 'A <b>habilidade de leitura e compreensão de texto</b> é desenvolvida e aperfeiçoada ao longo da vida. Na etapa da educação infantil, é importante que a criança tenha bastante oportunidade de ouvir histórias, manusear livros e se socializar. Verificamos que <b>%1\$s</b> manifestou nível de compreensão adequado para sua faixa etária, sendo capaz de compreender histórias e ilustrações. É muito importante que <b>%1\$s</b> continue desenvolvendo o prazer pela leitura ao longo do tempo.' WHERE kid_lvl = 'IDEAL' AND school_year = 0 AND axis_code = 'LC';")
    }
}
