/*
 * Seeds the content tables in one step, from schema version 39 to 40. It adds fourteen questions
 * (ids 97–110, axes LC and EA), nine audio file records (ids 400–408), and the title and option
 * rows that point back to them. It also adds the parent-facing recommendation texts and the
 * per-axis summary texts for school years 4 and 5. The six statements run in a fixed order:
 * questions and files go in before the rows that reference them by question_id and file_id. The
 * long texts carry a `%1$s` placeholder, which the app fills with one value when it shows them.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Extends Room's Migration with start version 39 and end version 40. Room calls migrate only when
 * this object is among the migrations it was given and its upgrade path passes from 39 to 40. The
 * class holds no state, so one instance can be reused. Running it twice against the same database
 * is not harmless. The questions insert uses explicit ids. The title, option, recommendation and
 * summary inserts give no id at all, so a second run would add a second copy of every such row.
 */
class ContentSeedMigration39To40: Migration(39, 40) {
    /**
     * Runs six execSQL calls in sequence. Each call is a single INSERT statement with a multi-row
     * VALUES list, which is the form execSQL expects. If any statement throws, for example on a
     * constraint violation, the exception leaves migrate and Room treats the upgrade as failed.
     * Statements after the failing one are never reached. The questions and files inserts must
     * stay ahead of the question_titles and question_options inserts. Those later rows use
     * question ids 97–110 and file ids 400–408 that only exist once the first two statements have
     * run.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Inserts the fourteen questions with fixed ids, so the later inserts can refer to them by
        // number. Ids 97–102 are axis LC with order 18, 19 and 20. Ids 103–110 are axis EA with
        // order 22 through 25. Each order value appears twice, once with category A and once with
        // category B. Orders 18, 19, 22 and 23 use school_year 4 and level 5; orders 20, 24 and 25
        // use school_year 5 and level 6. Every row has question_type_id 16 except 103 and 104,
        // which have 13. This is a plain INSERT, so an existing row with one of these ids makes
        // the statement fail rather than overwrite it.
        database.execSQL("""INSERT INTO questions (id, axis_code, `order`, category, school_year, level, description, question_type_id) VALUES 
	(97,'LC', 18, 'A', 4, 5, '', 16), 
	(98,'LC', 18, 'B', 4, 5, '', 16), 
	(99,'LC', 19, 'A', 4, 5, '', 16), 
	(100,'LC', 19, 'B', 4, 5, '', 16), 
	(101,'LC', 20, 'A', 5, 6, '', 16), 
	(102,'LC', 20, 'B', 5, 6, '', 16), 
	(103,'EA', 22, 'A', 4, 5, '', 13), 
	(104,'EA', 22, 'B', 4, 5, '', 13), 
	(105,'EA', 23, 'A', 4, 5, '', 16), 
	(106,'EA', 23, 'B', 4, 5, '', 16), 
	(107,'EA', 24, 'A', 5, 6, '', 16), 
	(108,'EA', 24, 'B', 5, 6, '', 16), 
	(109,'EA', 25, 'A', 5, 6, '', 16), 
	(110,'EA', 25, 'B', 5, 6, '', 16);""")

        // Registers the nine mp3 names with ids 400–408, all with a null path and type_id 1.
        // INSERT OR REPLACE follows SQLite's rule: if a row already holds one of these ids or
        // another unique value, that row is deleted and the new one is written in its place. This
        // lets the statement succeed whether or not the ids exist yet. The question_titles inserts
        // below reach these rows by file_id. For example, ids 97 and 98 both point to 405, and 105
        // and 106 both point to 408.
        database.execSQL("""INSERT or REPLACE INTO files (id,name, path, type_id) VALUES 
            (400,'ea22_clique_nas_palavras_que_devem_ser_acentuadas.mp3',null,1),
            (401,'ea23_complete_o_texto_corretamente.mp3',null,1),
            (402,'ea24a_como_fica_o_verbo_ser.mp3',null,1),
            (403,'ea24b_como_fica_o_verbo_dormir.mp3',null,1),
            (404,'ea25_complete_o_texto_com_um_adverbio.mp3',null,1),
            (405,'lc18_leia_a_frase_e_responda_a_pergunta.mp3',null,1),
            (406,'lc19_leia_a_noticia.mp3',null,1),
            (407,'lc20_leia_o_texto_e_responda_a_pergunta.mp3',null,1),
            (408,'selecione_o_verbo_que_completa_o_texto_corretamente.mp3',null,1);""")

        // Builds the on-screen and audio prompts for questions 97–102. Each question starts with a
        // row whose description is 'intro', question_title_type_id 1 and a file_id. The A and B
        // variants share that audio: 97 and 98 use 405, 99 and 100 use 406, 101 and 102 use 407.
        // The remaining rows have type 3 and a null file, and use order values 3, 0 and 1. Not
        // every question has all three; 99, 100, 101 and 102 each lack one of them. Some
        // descriptions contain HTML tags such as b and br, stored as they are. No id column is
        // given, so every run appends new rows.
        database.execSQL("""insert into question_titles (`order`,description,question_id,file_id,question_title_type_id) values 
(0,'intro',97,405,1),
(3,'Leia a frase e responda à pergunta.',97,null,3),
(0,'Laura disse que vai ao médico amanhã (se ela conseguir uma vaga).',97,null,3), 
(1,'O sinal de pontuação usado após a palavra "amanhã" indica:',97,null,3),
(0,'intro',98,405,1),
(3,'Leia a frase e responda à pergunta.',98,null,3),
(0,'Ana comentou: "Estava pensando... talvez devêssemos tentar outra coisa."',98,null,3),
(1,'O sinal de pontuação usado após a palavra "pensando" indica:',98,null,3),
(0,'intro',99,406,1),
(3,'Leia a notícia e escolha a manchete que melhor a descreve.',99,null,3),
(0,'Cientistas do Instituto Nacional de Biologia Aquática anunciaram hoje a descoberta de uma nova espécie de peixe em um rio localizado na região amazônica.<br><br>A espécie, nomeada Aquarisa ribeirensis, destaca-se por suas cores vibrantes e por um padrão de manchas nunca antes observado em peixes de água doce.<br><br>A equipe de pesquisadores, liderada pela doutora Mariana Silva, encontrou o peixe em uma área remota do rio que ainda não havia sido suficientemente explorada. Segundo a doutora Silva, a nova espécie pode fornecer informações valiosas sobre a adaptação dos organismos aquáticos às mudanças ambientais.',99,null,3),
(0,'intro',100,406,1),
(3,'Leia a notícia e escolha a manchete que melhor a descreve.',100,null,3),
(0,'A cidade de Praia Azul está se preparando para o maior festival de música de sua história. O evento, que ocorrerá no próximo mês, contará com a participação de artistas internacionais e locais.<br><br>A organização do festival espera atrair mais de 100.000 visitantes e gerar um grande impacto econômico para a região.Os preparativos incluem a construção de um novo palco ao ar livre, melhorias na infraestrutura de transporte e segurança reforçada.<br><br>A prefeita, Laura Almeida, destacou que o festival não só celebrará a música, mas também promoverá o turismo e a economia local.',100,null,3),
(0,'intro',101,407,1),
(0,'Carlos ficou <b>passado</b> ao saber que seu melhor amigo mudaria de cidade. Os dias, que antes eram cheios de risos e planos, agora começavam sombrios, sem muito o que fazer. Sentado à mesa da cozinha, ele olhava pela janela, lembrando das aventuras que compartilhavam juntos.',101,null,3),
(1,'Observe as definições da palavra "passado" no dicionário e clique no significado que foi utilizado no texto:',101,null,3),
(0,'intro',102,407,1), 
(0,'Carlos ficou passado ao saber que seu melhor amigo mudaria de cidade. Os dias, que antes eram cheios de risos e planos, agora começavam <b>sombrios</b>, sem muito o que fazer. Sentado à mesa da cozinha, ele olhava pela janela, lembrando das aventuras que compartilhavam juntos.',102,null,3),
(1,'Observe as definições da palavra "sombrio" no dicionário e clique no significado que foi utilizado no texto:',102,null,3);""")

        // Adds the prompts for the EA questions 103–110, in the same column order as the previous
        // statement. Questions 103 and 104 do not use an 'intro' row. Each has the same
        // instruction text twice: once as type 1 with file 400 and once as type 3 with a null
        // file, both at order 0. Questions 105–110 follow the intro pattern instead, with files
        // 408, 408, 402, 403, 404 and 404. Blanks to fill in are runs of underscores inside the
        // text. Questions 107 and 108 wrap their three blanks in div and br markup. Their leading
        // space is part of the stored value.
        database.execSQL("""insert into  question_titles (`order`,description,question_id,file_id,question_title_type_id) values
                        (0,'Clique nas palavras que devem ser acentuadas.',103,400,1),
                        (0,'Clique nas palavras que devem ser acentuadas.',103,null,3),
                        (0,'Clique nas palavras que devem ser acentuadas.',104,400,1), 
                        (0,'Clique nas palavras que devem ser acentuadas.',104,null,3),
                        (0, 'intro', 105, 408, 1),
                        (3, 'Selecione o verbo que completa o texto corretamente.', 105, null, 3), 
                        (0,'____________ pela floresta uma formiga e um elefante.',105,null,3), 
                        (0, 'intro', 106, 408, 1),
                        (3, 'Selecione o verbo que completa o texto corretamente.', 106, null, 3), 
                        (0,'____________ no jardim uma criança e um cachorro.',106,null,3),
                        (0,'intro',107,402,1),
                        (3,'Como fica o verbo <b>ser</b> nos diferentes tempos verbais?',107,null,3), 
                        (0, ' <div><b>Passado</b><br>Ele ______</div><br><br><div><b>Presente</b><br>Ele ______</div><br><br><div><b>Futuro</b><br>Ele ______</div>',107,null,3), 
                        (0,'intro',108,403,1),
                        (3,'Como fica o verbo <b>dormir</b> nos diferentes tempos verbais?',108,null,3),
                        (0,' <div><b>Passado</b><br>Eu ______</div><br><br><div><b>Presente</b><br>Eu ______</div><br><br><div><b>Futuro</b><br>Eu ______</div>',108,null,3),
                        (0,'intro',109,404,1),
                        (3,'Complete o texto com um <b>advérbio</b>.',109,null,3),
                        (0,'Eles saíram do teatro ____________.',109,null,3), 
                        (0,'intro', 110, 404, 1),
                        (3,'Complete o texto com um <b>advérbio</b>.', 110, null, 3), 
                        (0, 'A professora entrou ___________ na sala.', 110, null, 3);""")

        // Inserts the answer choices for questions 97–102. iscorrect is 1 on exactly one row per
        // question: order 2 for 97 and 98, order 0 for 99 and 100, order 3 for 101, order 1 for
        // 102. Question 102 has three choices (orders 0–2); the others have four. Image and sound
        // ids are null and question_option_type_id is 1 throughout. The descriptions are in double
        // quotes. SQLite accepts these as string literals only when the quoted text matches no
        // column name in scope, so a value that matched a column would not be stored as text.
        database.execSQL("""insert into  question_options (`order`,description,iscorrect,question_id,image_id,sound_id,question_option_type_id) values
                            (0,"Uma fala direta de Laura.",0,97,null,null,1), 
                            (1,"Uma pausa breve.",0,97,null,null,1), 
                            (2,"Uma explicação ou esclarecimento adicional.",1,97,null,null,1), 
                            (3,"Uma dúvida de Laura.",0,97,null,null,1),   
                            (0,"Uma pausa curta.",0,98,null,null,1), 
                            (1,"Uma fala direta de Ana.",0,98,null,null,1), 
                            (2,"Uma interrupção ou pausa longa na fala.",1,98,null,null,1), 
                            (3,"O fim da frase.",0,98,null,null,1),   
                            (0,"Pesquisadores descobrem nova espécie de peixe na amazônia",1,99,null,null,1), 
                            (1,"Instituto Nacional de Biologia Aquática anuncia novo projeto de pesquisa",0,99,null,null,1), 
                            (2,"Aumento na poluição do rio afeta biodiversidade local",0,99,null,null,1), 
                            (3,"Descoberta de espécie de peixe pode impactar políticas ambientais",0,99,null,null,1),   
                            (0,"Festival de música em Praia Azul promete impacto econômico significativo",1,100,null,null,1), 
                            (1,"Prefeita de Praia Azul anuncia mudanças na economia local",0,100,null,null,1), 
                            (2,"Praia Azul recebe melhorias na infraestrutura de transporte e segurança",0,100,null,null,1), 
                            (3,"Novo palco atrai 100.000 visitantes para Praia Azul",0,100,null,null,1),   
                            (0,"Que passou",0,101,null,null,1), 
                            (1,"Que começa a apodrecer",0,101,null,null,1), 
                            (2,"Assado ou cozido",0,101,null,null,1), 
                            (3,"Atordoado, espantado",1,101,null,null,1),
                            (0,"Diz-se do lugar em que não bate sol; pouco iluminado",0,102,null,null,1), 
                            (1,"Triste",1,102,null,null,1), 
                            (2,"Misterioso",0,102,null,null,1);""")

        // Inserts the answer choices for questions 103–110. Questions 103 and 104 have six choices
        // each (orders 0–5), and three of the six carry iscorrect 1. So any check that expects a
        // single correct option per question does not hold for them. For 103 the correct orders
        // are 0, 2 and 3; for 104 they are also 0, 2 and 3. Questions 105–110 have four choices
        // each with exactly one marked correct: order 1 for 105, order 3 for 110, and order 0 for
        // the rest. The same double-quote literal rule applies here.
        database.execSQL("""insert into  question_options (`order`,description,iscorrect,question_id,image_id,sound_id,question_option_type_id) values 
    (0,"impar",1,103,null,null,1), 
    (1,"homem",0,103,null,null,1), 
    (2,"automovel",1,103,null,null,1), 
    (3,"dificil",1,103,null,null,1), 
    (4,"testa",0,103,null,null,1), 
    (5,"camelo",0,103,null,null,1),   
    (0,"açucar",1,104,null,null,1), 
    (1,"leve",0,104,null,null,1), 
    (2,"possivel",1,104,null,null,1), 
    (3,"biquini",1,104,null,null,1), 
    (4,"jovem",0,104,null,null,1), 
    (5,"tampa",0,104,null,null,1),   
    (0,"Caminhava",0,105,null,null,1), 
    (1,"Caminhavam",1,105,null,null,1), 
    (2,"Caminhou",0,105,null,null,1), 
    (3,"Caminhávamos",0,105,null,null,1),   
    (0,"Brincam",1,106,null,null,1), 
    (1,"Brinca",0,106,null,null,1), 
    (2,"Brincou",0,106,null,null,1), 
    (3,"Brincava",0,106,null,null,1),   
    (0,"foi, é, será",1,107,null,null,1), 
    (1,"era, é, vai",0,107,null,null,1), 
    (2,"foi, sabe, será",0,107,null,null,1), 
    (3,"soube, sou, será",0,107,null,null,1),   
    (0,"dormi, durmo, dormirei",1,108,null,null,1), 
    (1,"dormi, dorme, dormirei",0,108,null,null,1), 
    (2,"dorme, durmo, dormirei",0,108,null,null,1), 
    (3,"dorme, dormem, dormirá",0,108,null,null,1),   
    (0,"rapidamente",1,109,null,null,1), 
    (1,"felizes",0,109,null,null,1), 
    (2,"cansados",0,109,null,null,1), 
    (3,"correndo",0,109,null,null,1),   
    (0,"correndo",0,110,null,null,1), 
    (1,"brava",0,110,null,null,1), 
    (2,"falando",0,110,null,null,1), 
    (3,"cedo",1,110,null,null,1);""")

// Fills recommendations with one row per text, keyed by school_year 4 or 5, kid_lvl and axis_code.
// ES uses LVL1, LVL2 and IDEAL; EA and LC use LVL1–LVL6 and IDEAL. Each (year, level, axis) group
// opens with the same screen-time row. Every row has domain_code 'PORTUGUESE', and image holds a
// key string rather than a files id. In Kotlin, ${"<b>%1\$s</b>"} places the literal <b>%1$s</b>
// into the SQL, because a raw string cannot escape $. For example, 'Ajude ' plus that placeholder
// is stored as 'Ajude <b>%1$s</b>'; formatting with X gives 'Ajude <b>X</b>'. Any apostrophe
// inside a text must be doubled. The -- lines are SQL comments.
database.execSQL("""
insert into
  recommendations (
    description,
    domain_code,
    school_year,
    kid_lvl,
    axis_code,
    image
  )
values
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL1',
    'ES',
    'recommendation_tempo_de_tela'
  ),
  (
    'Ajude ${"<b>%1\$s</b>"} a encontrar semelhanças entre as palavras. Comece buscando palavras que comecem com o mesmo som inicial de seu nome e de nomes conhecidos. Por exemplo: Maria –  <b>ma</b>cacão – <b>ma</b>la – <b>ma</b>rrom.',
    'PORTUGUESE',
    4,
    'LVL1',
    'ES',
    'recommendation_semelhanca_entre_as_palavras'
  ),
  (
    'Atividades que envolvem trava-línguas, parlendas e cantigas de roda são ótimas para estimular a consciência fonológica. ${"<b>%1\$s</b>"} vai precisar de ajuda para perceber como os jogos sonoros são organizados nessas brincadeiras. Auxilie ${"<b>%1\$s</b>"} a identificar rimas e palavras que começam com o mesmo som.',
    'PORTUGUESE',
    4,
    'LVL1',
    'ES',
    'recommendation_trava_lingua'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL1',
    'ES',
    'recommendation_tempo_de_tela'
  ),
  (
    'Ajude ${"<b>%1\$s</b>"} a encontrar semelhanças entre as palavras. Comece buscando palavras que comecem com o mesmo som inicial de seu nome e de nomes conhecidos. Por exemplo: Maria –  <b>ma</b>cacão – <b>ma</b>la – <b>ma</b>rrom.',
    'PORTUGUESE',
    5,
    'LVL1',
    'ES',
    'recommendation_semelhanca_entre_as_palavras'
  ),
  (
    'Atividades que envolvem trava-línguas, parlendas e cantigas de roda são ótimas para estimular a consciência fonológica. ${"<b>%1\$s</b>"} vai precisar de ajuda para perceber como os jogos sonoros são organizados nessas brincadeiras. Auxilie ${"<b>%1\$s</b>"} a identificar rimas e palavras que começam com o mesmo som.',
    'PORTUGUESE',
    5,
    'LVL1',
    'ES',
    'recommendation_trava_lingua'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL2',
    'ES',
    'recommendation_tempo_de_tela'
  ),
  (
    'Atividades que envolvem  trava-línguas, parlendas e cantigas de roda são ótimas para estimular a consciência fonológica. ${"<b>%1\$s</b>"} vai precisar de ajuda para perceber como os jogos sonoros são organizados nessas brincadeiras. Auxilie ${"<b>%1\$s</b>"} a identificar rimas e palavras que começam com o mesmo som.',
    'PORTUGUESE',
    4,
    'LVL2',
    'ES',
    'recommendation_trava_lingua'
  ),
  (
    'Atividades de manipulação de sílabas e fonemas também são importantes nesta etapa. Incentive ${"<b>%1\$s</b>"} a acrescentar, excluir, juntar e inverter sílabas e fonemas para formar novas palavras.<br>Por exemplo:<br><ul><li><i>Se eu tirar a sílaba SOL da palavra “soldado”, qual nova palavra eu formo? (dado)</i></li><li><i>Se eu acrescentar a sílaba GA na palavra “linha”, qual nova palavra eu formo? (galinha)</i></li><li><i>Se eu trocar o som /p/ da palavra “panela” pelo som /j/, qual nova palavra eu formo? (janela).</i></li><li><i>Se eu trocar as sílabas LO e BO de lugar na palavra “lobo”, qual nova palavra eu formo? (bolo).</i></li></ul>',
    'PORTUGUESE',
    4,
    'LVL2',
    'ES',
    'recommendation_brincar_explorar'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL2',
    'ES',
    'recommendation_tempo_de_tela'
  ),
  (
    'Atividades que envolvem  trava-línguas, parlendas e cantigas de roda são ótimas para estimular a consciência fonológica. ${"<b>%1\$s</b>"} vai precisar de ajuda para perceber como os jogos sonoros são organizados nessas brincadeiras. Auxilie ${"<b>%1\$s</b>"} a identificar rimas e palavras que começam com o mesmo som.',
    'PORTUGUESE',
    5,
    'LVL2',
    'ES',
    'recommendation_trava_lingua'
  ),
  (
    'Atividades de manipulação de sílabas e fonemas também são importantes nesta etapa. Incentive ${"<b>%1\$s</b>"} a acrescentar, excluir, juntar e inverter sílabas e fonemas para formar novas palavras.<br>Por exemplo:<br><ul><li><i>Se eu tirar a sílaba SOL da palavra “soldado”, qual nova palavra eu formo? (dado)</i></li><li><i>Se eu acrescentar a sílaba GA na palavra “linha”, qual nova palavra eu formo? (galinha)</i></li><li><i>Se eu trocar o som /p/ da palavra “panela” pelo som /j/, qual nova palavra eu formo? (janela).</i></li><li><i>Se eu trocar as sílabas LO e BO de lugar na palavra “lobo”, qual nova palavra eu formo? (bolo).</i></li></ul>',
    'PORTUGUESE',
    5,
    'LVL2',
    'ES',
    'recommendation_brincar_explorar'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'ES',
    'recommendation_tempo_de_tela'
  ),
  (
    'Como ${"<b>%1\$s</b>"} teve um desempenho dentro do esperado em consciência fonológica, é importante que ${"<b>%1\$s</b>"} continue se aprimorando na leitura, descobrindo as características estruturais e sonoras do texto.  Para isso, a leitura de poesia é muito importante. Incentive ${"<b>%1\$s</b>"} a ler poemas em voz alta, identificando aliterações, rimas e ritmos.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'ES',
    'recommendation_musica'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'ES',
    'recommendation_tempo_de_tela'
  ),
  (
    'Como ${"<b>%1\$s</b>"} teve um desempenho dentro do esperado em consciência fonológica, é importante que ${"<b>%1\$s</b>"} continue se aprimorando na leitura, descobrindo as características estruturais e sonoras do texto.  Para isso, a leitura de poesia é muito importante. Incentive ${"<b>%1\$s</b>"} a ler poemas em voz alta, identificando aliterações, rimas e ritmos.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'ES',
    'recommendation_musica'
  ),
-- EA FROM NOW ON =============================================================
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL1',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Na seção de vídeos do aplicativo, você encontra recursos sobre a forma e o som das letras. Recomendamos assistir a esses vídeos para ajudar ${"<b>%1\$s</b>"} a se apropriar do princípio alfabético, é fundamental apresentar as letras e seus sons de forma explícita e estruturada: <i>Esta é a letra P, a letra P faz o som /p/ como na palavra pipoca.</i>',
    'PORTUGUESE',
    4,
    'LVL1',
    'EA',
    'recommendation_videos_no_app'
  ),
  (
    'Aproveite atividades diárias para explorar o conhecimento de ${"<b>%1\$s</b>"} sobre as letras. Ao encontrar com letreiros, embalagens ou propagandas que tenham letras que ${"<b>%1\$s</b>"} já conhece, fale sobre outras palavras que começam com a mesma letra, use as imagens disponíveis para facilitar a identificação da palavra escrita com a letra e estimule ${"<b>%1\$s</b>"} a pensar na sequência alfabética: qual letra vem antes e depois.',
    'PORTUGUESE',
    4,
    'LVL1',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL1',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Na seção de vídeos do aplicativo, você encontra recursos sobre a forma e o som das letras. Recomendamos assistir a esses vídeos para ajudar ${"<b>%1\$s</b>"} a se apropriar do princípio alfabético, é fundamental apresentar as letras e seus sons de forma explícita e estruturada: <i>Esta é a letra P, a letra P faz o som /p/ como na palavra pipoca.</i>',
    'PORTUGUESE',
    5,
    'LVL1',
    'EA',
    'recommendation_videos_no_app'
  ),
  (
    'Aproveite atividades diárias para explorar o conhecimento de ${"<b>%1\$s</b>"} sobre as letras. Ao encontrar com letreiros, embalagens ou propagandas que tenham letras que ${"<b>%1\$s</b>"} já conhece, fale sobre outras palavras que começam com a mesma letra, use as imagens disponíveis para facilitar a identificação da palavra escrita com a letra e estimule ${"<b>%1\$s</b>"} a pensar na sequência alfabética: qual letra vem antes e depois.',
    'PORTUGUESE',
    5,
    'LVL1',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL2',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} irá se beneficiar de oportunidades de usar seu conhecimento sobre letras e sons para formar sílabas e palavras. Ajude ${"<b>%1\$s</b>"} a perceber que as consoantes se juntam a vogais para criar sílabas, como: BA, BE, BI, BO e BU. Com isso, será possível usar sílabas conhecidas para ler e escrever palavras simples, como: <i>bala, gato e sapo.</i>',
    'PORTUGUESE',
    4,
    'LVL2',
    'EA',
    'recommendation_nomes_letras'
  ),
  (
    'A prática de separar e contar sílabas de palavras irá ajudar ${"<b>%1\$s</b>"} a evoluir no processo de alfabetização.',
    'PORTUGUESE',
    4,
    'LVL2',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'Quando possível, ajude ${"<b>%1\$s</b>"} a compreender as convenções da escrita, percebendo a letra maiúscula no início da frase, a pontuação no final da frase e os espaços entre palavras.',
    'PORTUGUESE',
    4,
    'LVL2',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    4,
    'LVL2',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL2',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} irá se beneficiar de oportunidades de usar seu conhecimento sobre letras e sons para formar sílabas e palavras. Ajude ${"<b>%1\$s</b>"} a perceber que as consoantes se juntam a vogais para criar sílabas, como: BA, BE, BI, BO e BU. Com isso, será possível usar sílabas conhecidas para ler e escrever palavras simples, como: bala, gato e sapo.',
    'PORTUGUESE',
    5,
    'LVL2',
    'EA',
    'recommendation_nomes_letras'
  ),
  (
    'A prática de separar e contar sílabas de palavras irá ajudar ${"<b>%1\$s</b>"} a evoluir no processo de alfabetização.',
    'PORTUGUESE',
    5,
    'LVL2',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'Quando possível, ajude ${"<b>%1\$s</b>"} a compreender as convenções da escrita, percebendo a letra maiúscula no início da frase, a pontuação no final da frase e os espaços entre palavras.',
    'PORTUGUESE',
    5,
    'LVL2',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    5,
    'LVL2',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL3',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    4,
    'LVL3',
    'EA',
    'recommendation_nomes_letras'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre regras ortográficas para escrever palavras corretamente.',
    'PORTUGUESE',
    4,
    'LVL3',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'Jogos como caça-palavras e cruzadinhas são maneiras divertidas de aprender e praticar ortografia e vocabulário.',
    'PORTUGUESE',
    4,
    'LVL3',
    'EA',
    'recommendation_caca_palavras'
  ),
  (
    'Quando possível, ajude ${"<b>%1\$s</b>"} a compreender e se apropriar das convenções da escrita, usando letras maiúsculas no início de substantivos próprios e selecionando a pontuação apropriada no fim das frases.',
    'PORTUGUESE',
    4,
    'LVL3',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    4,
    'LVL3',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL3',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    5,
    'LVL3',
    'EA',
    'recommendation_nomes_letras'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre regras ortográficas para escrever palavras corretamente.',
    'PORTUGUESE',
    5,
    'LVL3',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'Jogos como caça-palavras e cruzadinhas são maneiras divertidas de aprender e praticar ortografia e vocabulário.',
    'PORTUGUESE',
    5,
    'LVL3',
    'EA',
    'recommendation_caca_palavras'
  ),
  (
    'Quando possível, ajude ${"<b>%1\$s</b>"} a compreender e se apropriar das convenções da escrita, usando letras maiúsculas no início de substantivos próprios e selecionando a pontuação apropriada no fim das frases.',
    'PORTUGUESE',
    5,
    'LVL3',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    5,
    'LVL3',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL4',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    4,
    'LVL4',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre regras ortográficas para escrever palavras corretamente.',
    'PORTUGUESE',
    4,
    'LVL4',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'Jogos como caça-palavras e cruzadinhas são maneiras divertidas de aprender e praticar ortografia e vocabulário.',
    'PORTUGUESE',
    4,
    'LVL4',
    'EA',
    'recommendation_caca_palavras'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    4,
    'LVL4',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL4',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    5,
    'LVL4',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre regras ortográficas para escrever palavras corretamente.',
    'PORTUGUESE',
    5,
    'LVL4',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'Jogos como caça-palavras e cruzadinhas são maneiras divertidas de aprender e praticar ortografia e vocabulário.',
    'PORTUGUESE',
    5,
    'LVL4',
    'EA',
    'recommendation_caca_palavras'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    5,
    'LVL4',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL5',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    4,
    'LVL5',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre gramática e ortografia para escrever textos com clareza e coerência.',
    'PORTUGUESE',
    4,
    'LVL5',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    4,
    'LVL5',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL6',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    4,
    'LVL6',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre gramática e ortografia para escrever textos com clareza e coerência.',
    'PORTUGUESE',
    4,
    'LVL6',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    4,
    'LVL6',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL5',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    5,
    'LVL5',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre gramática e ortografia para escrever textos com clareza e coerência.',
    'PORTUGUESE',
    5,
    'LVL5',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    5,
    'LVL5',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL6',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, é importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa. Cada conceito deve ser apresentado de forma clara, e ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar um novo conceito antes de passar para o seguinte.',
    'PORTUGUESE',
    5,
    'LVL6',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'Durante a produção textual, incentive ${"<b>%1\$s</b>"} a utilizar seu conhecimento sobre gramática e ortografia para escrever textos com clareza e coerência.',
    'PORTUGUESE',
    5,
    'LVL6',
    'EA',
    'recommendation_mundo_com_letras'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    5,
    'LVL6',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Apesar de ter alcançado nível desejado de sistema de escrita alfabética, é muito importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'EA',
    'recommendation_lendo'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'EA',
    'recommendation_tempo_de_tela'
  ),
  (
    'Apesar de ter alcançado nível desejado de sistema de escrita alfabética, é muito importante que ${"<b>%1\$s</b>"} continue aprendendo e praticando as regras e convenções da língua portuguesa.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'EA',
    'recommendation_convencao_idioma'
  ),
  (
    'A prática de ler e escrever é fundamental para garantir que ${"<b>%1\$s</b>"} continue aprendendo e aperfeiçoando as competências já adquiridas. Portanto, as atividades de leitura e escrita devem fazer parte de seu cotidiano.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'EA',
    'recommendation_lendo'
  ),
-- LC from now on ============================================================================
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL1',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Conte histórias para ${"<b>%1\$s</b>"}, fazendo-lhe perguntas para favorecer sua compreensão.',
    'PORTUGUESE',
    4,
    'LVL1',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'Crie oportunidades para ${"<b>%1\$s</b>"} manusear livros e observar suas ilustrações.',
    'PORTUGUESE',
    4,
    'LVL1',
    'LC',
    'recommendation_manusear_livros'
  ),
  (
    'Converse com ${"<b>%1\$s</b>"} sobre acontecimentos diários e faça perguntas usando os termos: <i>O quê? Quando? Como? Quem? Por quê?</i>',
    'PORTUGUESE',
    4,
    'LVL1',
    'LC',
    'recommendation_acontecimentos_diarios'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} se interesse pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'LVL1',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL1',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Conte histórias para ${"<b>%1\$s</b>"}, fazendo-lhe perguntas para favorecer sua compreensão.',
    'PORTUGUESE',
    5,
    'LVL1',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'Crie oportunidades para ${"<b>%1\$s</b>"} manusear livros e observar suas ilustrações.',
    'PORTUGUESE',
    5,
    'LVL1',
    'LC',
    'recommendation_manusear_livros'
  ),
  (
    'Converse com ${"<b>%1\$s</b>"} sobre acontecimentos diários e faça perguntas usando os termos: <i>O quê? Quando? Como? Quem? Por quê?</i>',
    'PORTUGUESE',
    5,
    'LVL1',
    'LC',
    'recommendation_acontecimentos_diarios'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} se interesse pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'LVL1',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL2',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar a decodificação de palavras. Para ajudar nesse processo, selecione livros com textos simples e muitas ilustrações.',
    'PORTUGUESE',
    4,
    'LVL2',
    'LC',
    'recommendation_lendo'
  ),
  (
    'Para desenvolver boa compreensão e ampliar o vocabulário, é fundamental que ${"<b>%1\$s</b>"} tenha acesso a textos mais complexos. Portanto, é importante ouvir textos lidos em voz alta pelo adulto.',
    'PORTUGUESE',
    4,
    'LVL2',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'Ao ler textos narrativos, questione ${"<b>%1\$s</b>"} sobre o problema da história e sua solução. Faça perguntas sobre o enredo, usando os termos: <i>O quê? Quando? Como? Quem? Por quê?</i>',
    'PORTUGUESE',
    4,
    'LVL2',
    'LC',
    'recommendation_acontecimentos_diarios'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} se interesse pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'LVL2',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL2',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, ${"<b>%1\$s</b>"} deve ter bastante oportunidade de praticar a decodificação de palavras. Para ajudar nesse processo, selecione livros com textos simples e muitas ilustrações.',
    'PORTUGUESE',
    5,
    'LVL2',
    'LC',
    'recommendation_lendo'
  ),
  (
    'Para desenvolver boa compreensão e ampliar o vocabulário, é fundamental que ${"<b>%1\$s</b>"} tenha acesso a textos mais complexos. Portanto, é importante ouvir textos lidos em voz alta pelo adulto.',
    'PORTUGUESE',
    5,
    'LVL2',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'Ao ler textos narrativos, questione ${"<b>%1\$s</b>"} sobre o problema da história e sua solução. Faça perguntas sobre o enredo, usando os termos: <i>O quê? Quando? Como? Quem? Por quê?</i>',
    'PORTUGUESE',
    5,
    'LVL2',
    'LC',
    'recommendation_acontecimentos_diarios'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} se interesse pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'LVL2',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL3',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, ${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    4,
    'LVL3',
    'LC',
    'recommendation_lendo'
  ),
  (
    'Para desenvolver boa compreensão e ampliar o vocabulário, é fundamental que ${"<b>%1\$s</b>"} tenha acesso a textos mais complexos. Portanto, ainda é importante ouvir textos lidos em voz alta pelo adulto.',
    'PORTUGUESE',
    4,
    'LVL3',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    4,
    'LVL3',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'LVL3',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL3',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Nesta fase, ${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    5,
    'LVL3',
    'LC',
    'recommendation_lendo'
  ),
  (
    'Para desenvolver boa compreensão e ampliar o vocabulário, é fundamental que ${"<b>%1\$s</b>"} tenha acesso a textos mais complexos. Portanto, ainda é importante ouvir textos lidos em voz alta pelo adulto.',
    'PORTUGUESE',
    5,
    'LVL3',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    5,
    'LVL3',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'LVL3',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL4',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    4,
    'LVL4',
    'LC',
    'recommendation_lendo'
  ),
  (
    'Para desenvolver boa compreensão e ampliar o vocabulário, é fundamental que ${"<b>%1\$s</b>"} tenha acesso a textos mais complexos. Portanto, ainda é importante ouvir textos lidos em voz alta pelo adulto.',
    'PORTUGUESE',
    4,
    'LVL4',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    4,
    'LVL4',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    4,
    'LVL4',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'LVL4',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL4',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    5,
    'LVL4',
    'LC',
    'recommendation_lendo'
  ),
  (
    'Para desenvolver boa compreensão e ampliar o vocabulário, é fundamental que ${"<b>%1\$s</b>"} tenha acesso a textos mais complexos. Portanto, ainda é importante ouvir textos lidos em voz alta pelo adulto.',
    'PORTUGUESE',
    5,
    'LVL4',
    'LC',
    'recommendation_adulto_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    5,
    'LVL4',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    5,
    'LVL4',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'LVL4',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL5',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    4,
    'LVL5',
    'LC',
    'recommendation_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    4,
    'LVL5',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    4,
    'LVL5',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'LVL5',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'LVL6',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    4,
    'LVL6',
    'LC',
    'recommendation_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    4,
    'LVL6',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    4,
    'LVL6',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'LVL6',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL5',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    5,
    'LVL5',
    'LC',
    'recommendation_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    5,
    'LVL5',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    5,
    'LVL5',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'LVL5',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'LVL6',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    '${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    5,
    'LVL6',
    'LC',
    'recommendation_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    5,
    'LVL6',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    5,
    'LVL6',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'LVL6',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Para continuar evoluindo na leitura, ${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'LC',
    'recommendation_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    4,
    'IDEAL',
    'LC',
    'recommendation_habito_leitura'
  ),
  (
    'A Sociedade Brasileira de Pediatria (SBP) recomenda que o tempo de telas seja limitado, no máximo, a duas horas por dia para crianças entre 6 e 10 anos. Isso inclui o uso do celular, tablet, computador, televisão e videogames. Além disso, a SBP orienta todas as crianças a se desconectar entre uma e duas horas antes de dormir.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'LC',
    'recommendation_tempo_de_tela'
  ),
  (
    'Para continuar evoluindo na leitura, ${"<b>%1\$s</b>"} deve ter bastante oportunidade de ler e explorar uma variedade de gêneros textuais.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'LC',
    'recommendation_lendo'
  ),
  (
    'A prática de ler em voz alta vai permitir que ${"<b>%1\$s</b>"} pratique a fluência, o ritmo e a acurácia na leitura.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'LC',
    'recommendation_ler_voz_alta'
  ),
  (
    '${"<b>%1\$s</b>"} já é capaz de ler textos mais complexos. Para garantir uma boa compreensão, incentive ${"<b>%1\$s</b>"} a fazer inferências, localizando informações e mensagens implícitas no texto.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'LC',
    'recommendation_buscar'
  ),
  (
    'Para que ${"<b>%1\$s</b>"} continue a se interessar pela leitura, é fundamental que tenha bons exemplos em casa e na escola. Desenvolva seu próprio hábito de ler.',
    'PORTUGUESE',
    5,
    'IDEAL',
    'LC',
    'recommendation_habito_leitura'
  );
    """)

        // Stores one summary text per kid_lvl, school_year and axis_code: six for ES (LVL1, LVL2
        // and IDEAL, each for years 4 and 5), and fourteen each for EA and LC (LVL1–LVL6 and
        // IDEAL, each for years 4 and 5). In every year-4/year-5 pair the text is identical, and
        // several levels repeat the same text, such as EA LVL4 to LVL6. A text may use the
        // placeholder several times. Every occurrence is %1$s, so a single formatting argument
        // fills all of them: the LC LVL4 text, with five occurrences, shows the same bolded value
        // five times.
        database.execSQL("""
insert into
  quiz_axis_resumes (kid_lvl, school_year, axis_code, text)
values
  (
    'LVL1',
    4,
    'ES',
    'De acordo com a atividade realizada, percebemos que ${"<b>%1\$s</b>"} precisa desenvolver a <b>consciência fonológica</b>. A consciência fonológica é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. Essa habilidade é fundamental para a alfabetização.'
  ),
  (
    'LVL1',
    5,
    'ES',
    'De acordo com a atividade realizada, percebemos que ${"<b>%1\$s</b>"} precisa desenvolver a <b>consciência fonológica</b>. A consciência fonológica é a capacidade de identificar os sons de palavras, percebendo rimas e sílabas. Essa habilidade é fundamental para a alfabetização.'
  ),
  (
    'LVL2',
    4,
    'ES',
    'De acordo com a atividade realizada, percebemos que ${"<b>%1\$s</b>"} está no processo de desenvolvimento da <b>consciência fonológica</b> e ainda precisa de mais prática nesta área. A consciência fonológica é fundamental para a alfabetização. Atividades de manipulação de sons e sílabas são importantes para avançar neste domínio.'
  ),
  (
    'LVL2',
    5,
    'ES',
    'De acordo com a atividade realizada, percebemos que ${"<b>%1\$s</b>"} está no processo de desenvolvimento da <b>consciência fonológica</b> e ainda precisa de mais prática nesta área. A consciência fonológica é fundamental para a alfabetização. Atividades de manipulação de sons e sílabas são importantes para avançar neste domínio.'
  ),
  (
    'IDEAL',
    4,
    'ES',
    'De acordo com a atividade realizada, percebemos que a <b>consciência fonológica</b> de ${"<b>%1\$s</b>"} está dentro do esperado. ${"<b>%1\$s</b>"} é capaz de identificar e manipular os sons das palavras.'
  ),
  (
    'IDEAL',
    5,
    'ES',
    'De acordo com a atividade realizada, percebemos que a <b>consciência fonológica</b> de ${"<b>%1\$s</b>"} está dentro do esperado. ${"<b>%1\$s</b>"} é capaz de identificar e manipular os sons das palavras.'
  ),
  (
    'LVL1',
    4,
    'EA',
    'Além disso, é importante que ${"<b>%1\$s</b>"} assimile o <b>princípio alfabético</b>, ou seja, o entendimento de que as letras representam os sons que formam as palavras. Para tal, é importante apropriar-se do alfabeto, identificar as letras e reconhecer seus sons.'
  ),
  (
    'LVL1',
    5,
    'EA',
    'Além disso, é importante que ${"<b>%1\$s</b>"} assimile o <b>princípio alfabético</b>, ou seja, o entendimento de que as letras representam os sons que formam as palavras. Para tal, é importante apropriar-se do alfabeto, identificar as letras e reconhecer seus sons.'
  ),
  (
    'LVL2',
    4,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} deve se apropriar do <b>sistema de escrita</b> da língua portuguesa, associando letras e sons para ler e escrever palavras simples. Nesta fase, é importante trabalhar a produção de sílabas usando consoantes e vogais.'
  ),
  (
    'LVL2',
    5,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} deve se apropriar do <b>sistema de escrita</b> da língua portuguesa, associando letras e sons para ler e escrever palavras simples. Nesta fase, é importante trabalhar a produção de sílabas usando consoantes e vogais.'
  ),
  (
    'LVL3',
    4,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} deve continuar a se apropriar do <b>sistema de escrita</b> da língua portuguesa, assimilando as regras e convenções de nossa língua.  Nesta fase, é importante que ${"<b>%1\$s</b>"} tenha muitas oportunidades de ler e escrever. O adulto pode ajudar ensinando essas regras de forma explícita e direta.'
  ),
  (
    'LVL3',
    5,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} deve continuar a se apropriar do <b>sistema de escrita</b> da língua portuguesa, assimilando as regras e convenções de nossa língua.  Nesta fase, é importante que ${"<b>%1\$s</b>"} tenha muitas oportunidades de ler e escrever. O adulto pode ajudar ensinando essas regras de forma explícita e direta.'
  ),
  (
    'LVL4',
    4,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} precisa continuar a se apropriar de algumas <b>regras e convenções da língua portuguesa</b>. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que ${"<b>%1\$s</b>"} tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.'
  ),
  (
    'LVL4',
    5,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} precisa continuar a se apropriar de algumas <b>regras e convenções da língua portuguesa</b>. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que ${"<b>%1\$s</b>"} tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.'
  ),
  (
    'LVL5',
    4,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} precisa continuar a se apropriar de algumas <b>regras e convenções da língua portuguesa</b>. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que ${"<b>%1\$s</b>"} tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.'
  ),
  (
    'LVL5',
    5,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} precisa continuar a se apropriar de algumas <b>regras e convenções da língua portuguesa</b>. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que ${"<b>%1\$s</b>"} tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.'
  ),
  (
    'LVL6',
    4,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} precisa continuar a se apropriar de algumas <b>regras e convenções da língua portuguesa</b>. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que ${"<b>%1\$s</b>"} tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.'
  ),
  (
    'LVL6',
    5,
    'EA',
    'Além disso, constatamos que ${"<b>%1\$s</b>"} precisa continuar a se apropriar de algumas <b>regras e convenções da língua portuguesa</b>. O adulto pode ajudar ensinando gramática e ortografia de forma explícita e direta. É fundamental que ${"<b>%1\$s</b>"} tenha oportunidades de praticar e assimilar cada novo conhecimento. Experiências de leitura e escrita vão facilitar esse aprendizado.'
  ),
  (
    'IDEAL',
    4,
    'EA',
    'Além disso, em relação ao <b>sistema de escrita alfabética</b>, ${"<b>%1\$s</b>"} alcançou o nível desejado para seu ano escolar. O sistema de escrita alfabética refere-se ao domínio das regras e convenções da língua portuguesa.'
  ),
  (
    'IDEAL',
    5,
    'EA',
    'Além disso, em relação ao <b>sistema de escrita alfabética</b>, ${"<b>%1\$s</b>"} alcançou o nível desejado para seu ano escolar. O sistema de escrita alfabética refere-se ao domínio das regras e convenções da língua portuguesa.'
  ),
  (
    'LVL1',
    4,
    'LC',
    '${"<b>%1\$s</b>"} ainda está no início do processo de <b>letramento e alfabetização</b>. Para um bom desempenho em leitura, é necessário compreender o sentido do texto. Ler e contar histórias para ${"<b>%1\$s</b>"} e conversar sobre acontecimentos diários são maneiras de ajudar a desenvolver essas habilidades.'
  ),
  (
    'LVL1',
    5,
    'LC',
    '${"<b>%1\$s</b>"} ainda está no início do processo de <b>letramento e alfabetização</b>. Para um bom desempenho em leitura, é necessário compreender o sentido do texto. Ler e contar histórias para ${"<b>%1\$s</b>"} e conversar sobre acontecimentos diários são maneiras de ajudar a desenvolver essas habilidades.'
  ),
  (
    'LVL2',
    4,
    'LC',
    'No que se refere a <b>leitura e compreensão de texto</b>, ${"<b>%1\$s</b>"} ainda precisa trabalhar com textos simples e ilustrados. Entretanto, é importante oferecer livros com tópicos que interessem ${"<b>%1\$s</b>"} e sejam apropriados para sua idade. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.'
  ),
  (
    'LVL2',
    5,
    'LC',
    'No que se refere a <b>leitura e compreensão de texto</b>, ${"<b>%1\$s</b>"} ainda precisa trabalhar com textos simples e ilustrados. Entretanto, é importante oferecer livros com tópicos que interessem ${"<b>%1\$s</b>"} e sejam apropriados para sua idade. Um adulto pode ajudar conversando sobre a leitura e fazendo perguntas sobre o texto e as imagens. É muito importante que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo.'
  ),
  (
    'LVL3',
    4,
    'LC',
    'No que se refere a <b>leitura e compreensão</b>, ${"<b>%1\$s</b>"} ainda precisa de mais experiência lendo e ouvindo diferentes tipos de texto. O adulto pode ajudar pedindo para ${"<b>%1\$s</b>"} identificar o tópico central e recontar detalhes importantes de textos lidos. Também é importante praticar a leitura em voz alta para garantir que ${"<b>%1\$s</b>"} leia de forma fluente, com velocidade e entonação adequadas. ${"<b>%1\$s</b>"} ainda está formando sua identidade enquanto leitor(a), portanto o hábito de ler e o prazer pela leitura devem ser incentivados.'
  ),
  (
    'LVL3',
    5,
    'LC',
    'No que se refere a <b>leitura e compreensão</b>, ${"<b>%1\$s</b>"} ainda precisa de mais experiência lendo e ouvindo diferentes tipos de texto. O adulto pode ajudar pedindo para ${"<b>%1\$s</b>"} identificar o tópico central e recontar detalhes importantes de textos lidos. Também é importante praticar a leitura em voz alta para garantir que ${"<b>%1\$s</b>"} leia de forma fluente, com velocidade e entonação adequadas. ${"<b>%1\$s</b>"} ainda está formando sua identidade enquanto leitor(a), portanto o hábito de ler e o prazer pela leitura devem ser incentivados.'
  ),
  (
    'LVL4',
    4,
    'LC',
    'No que se refere a <b>leitura e compreensão</b>, ${"<b>%1\$s</b>"} ainda precisa de mais prática lendo diferentes tipos de texto. O adulto pode ajudar pedindo para ${"<b>%1\$s</b>"} buscar informações explícitas e implícitas nos textos lidos. A prática da leitura em voz alta é importante para garantir que ${"<b>%1\$s</b>"} leia de forma fluente, com velocidade e entonação adequadas. Ao se deparar com uma palavra desconhecida, ${"<b>%1\$s</b>"} deve se basear no contexto para inferir seu significado ou recorrer a um dicionário. É fundamental que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e o prazer pela leitura.'
  ),
  (
    'LVL4',
    5,
    'LC',
    'No que se refere a <b>leitura e compreensão</b>, ${"<b>%1\$s</b>"} ainda precisa de mais prática lendo diferentes tipos de texto. O adulto pode ajudar pedindo para ${"<b>%1\$s</b>"} buscar informações explícitas e implícitas nos textos lidos. A prática da leitura em voz alta é importante para garantir que ${"<b>%1\$s</b>"} leia de forma fluente, com velocidade e entonação adequadas. Ao se deparar com uma palavra desconhecida, ${"<b>%1\$s</b>"} deve se basear no contexto para inferir seu significado ou recorrer a um dicionário. É fundamental que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e o prazer pela leitura.'
  ),
  (
    'LVL5',
    4,
    'LC',
    'No que se refere à <b>leitura e compreensão</b>, é importante que ${"<b>%1\$s</b>"} conheça diversos gêneros textuais e suas características específicas, pois isso contribuirá para uma melhor compreensão. A prática da leitura em voz alta também é essencial para garantir que ${"<b>%1\$s</b>"} desenvolva fluência, com velocidade e entonação adequadas. Quando se deparar com uma palavra desconhecida, ${"<b>%1\$s</b>"} deve utilizar o contexto para inferir seu significado ou consultar um dicionário. É fundamental que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e, ao mesmo tempo, cultive o prazer pela leitura.'
  ),
  (
    'LVL5',
    5,
    'LC',
    'No que se refere à <b>leitura e compreensão</b>, é importante que ${"<b>%1\$s</b>"} conheça diversos gêneros textuais e suas características específicas, pois isso contribuirá para uma melhor compreensão. A prática da leitura em voz alta também é essencial para garantir que ${"<b>%1\$s</b>"} desenvolva fluência, com velocidade e entonação adequadas. Quando se deparar com uma palavra desconhecida, ${"<b>%1\$s</b>"} deve utilizar o contexto para inferir seu significado ou consultar um dicionário. É fundamental que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e, ao mesmo tempo, cultive o prazer pela leitura.'
  ),
  (
    'LVL6',
    4,
    'LC',
    'No que se refere à <b>leitura e compreensão</b>, é importante que ${"<b>%1\$s</b>"} conheça diversos gêneros textuais e suas características específicas, pois isso contribuirá para uma melhor compreensão. A prática da leitura em voz alta também é essencial para garantir que ${"<b>%1\$s</b>"} desenvolva fluência, com velocidade e entonação adequadas. Quando se deparar com uma palavra desconhecida, ${"<b>%1\$s</b>"} deve utilizar o contexto para inferir seu significado ou consultar um dicionário. É fundamental que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e, ao mesmo tempo, cultive o prazer pela leitura.'
  ),
  (
    'LVL6',
    5,
    'LC',
    'No que se refere à <b>leitura e compreensão</b>, é importante que ${"<b>%1\$s</b>"} conheça diversos gêneros textuais e suas características específicas, pois isso contribuirá para uma melhor compreensão. A prática da leitura em voz alta também é essencial para garantir que ${"<b>%1\$s</b>"} desenvolva fluência, com velocidade e entonação adequadas. Quando se deparar com uma palavra desconhecida, ${"<b>%1\$s</b>"} deve utilizar o contexto para inferir seu significado ou consultar um dicionário. É fundamental que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e, ao mesmo tempo, cultive o prazer pela leitura.'
  ),
  (
    'IDEAL',
    4,
    'LC',
    '${"<b>%1\$s</b>"} manifestou nível adequado de <b>leitura e compreensão de texto</b>. É muito importante que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo. O adulto pode ajudar nesse processo apresentando diferentes tipos de texto, conversando sobre a leitura e demonstrando interesse pelo mundo literário.'
  ),
  (
    'IDEAL',
    5,
    'LC',
    '${"<b>%1\$s</b>"} manifestou nível adequado de <b>leitura e compreensão de texto</b>. É muito importante que ${"<b>%1\$s</b>"} continue desenvolvendo o hábito de ler e o prazer pela leitura ao longo do tempo. O adulto pode ajudar nesse processo apresentando diferentes tipos de texto, conversando sobre a leitura e demonstrando interesse pelo mundo literário.'
  );
    """)

    }
}
