-- Rows of the pre-populated database (see make_edu_db.py). The shapes follow the content
-- migrations in app/database/migrations.

-- The classroom screens' table (teacher_class of migrations 29-31, renamed classrooms by 34->35).
CREATE TABLE IF NOT EXISTS classrooms (classId TEXT NOT NULL PRIMARY KEY, className TEXT NOT NULL, classDescription TEXT NOT NULL, teacherId TEXT NOT NULL, createdAt TEXT NOT NULL, numberOfStudents INTEGER NOT NULL, avatar TEXT, teacherName TEXT DEFAULT NULL);

INSERT INTO domains (code, description) VALUES ('PORTUGUESE', 'Português'), ('MATH', 'Matemática');

INSERT INTO axis (code, description, info, colorHex, `order`, domain_code) VALUES
('ES', 'Consciência fonológica', 'Refere-se à compreensão de que as palavras são formadas por sons: identificar e manipular palavras, sílabas, rimas e fonemas.', '#47CDFF', 1, 'PORTUGUESE'),
('EA', 'Sistema de escrita alfabética', 'É a compreensão dos símbolos, regras e convenções da linguagem escrita, como as relações entre letras e sons.', '#FFB547', 2, 'PORTUGUESE'),
('LC', 'Leitura e compreensão', 'Trabalha a leitura fluente, com velocidade, precisão e entonação, e a compreensão do texto lido.', '#8C6BFF', 3, 'PORTUGUESE');

INSERT INTO question_types (id, code, description) VALUES
(1,'QME1x4','QME1x4'), (2,'QME2x2','QME2x2'), (3,'QME2x2Video','QME2x2Video'), (4,'QMES2x3','QMES2x3'),
(5,'QMES3x2','QMES3x2'), (6,'QMES5','QMES5'), (7,'QORD1x3','QORD1x3'), (8,'QORD3x2','QORD3x2'),
(9,'QORD3x2Fill','QORD3x2Fill'), (10,'QMES2x3Video','QMES2x3Video'), (11,'QORD1x2Fill','QORD1x2Fill'),
(12,'QME1x4Video','QME1x4Video'), (13,'QMES2x3Video2','QMES2x3Video2'), (14,'QME2x2Image','QME2x2Image'),
(15,'QME2x2Text','QME2x2Text'), (16,'QME2x2Text2','QME2x2Text2'), (17,'QME2x2Audio','QME2x2Audio'),
(21,'Model21','Model21'), (22,'Model22','Model22'), (23,'Model23','Model23'), (24,'Model24','Model24'),
(25,'Model25','Model25'), (26,'Model26','Model26'), (27,'Model27','Model27'), (28,'Model28','Model28');

INSERT INTO file_types (id, code, description) VALUES (1,'AUDIO','Áudio'), (2,'IMAGE','Imagem'), (3,'VIDEO','Vídeo');
INSERT INTO question_title_types (id, code, description) VALUES (1,'AUDIO','Áudio'), (2,'IMAGE','Imagem'), (3,'TEXT','Texto'), (4,'VIDEO','Vídeo');
INSERT INTO question_option_types (id, code, description) VALUES (1,'TEXT','Texto'), (2,'IMAGE','Imagem'), (3,'AUDIO','Áudio');

-- Three orders per axis, each in categories A and B, from school year 0 on.
INSERT INTO questions (id, axis_code, `order`, category, school_year, level, description, question_type_id) VALUES
(1,'ES',1,'A',0,1,'',16), (2,'ES',1,'B',0,1,'',16), (3,'ES',2,'A',0,2,'',16), (4,'ES',2,'B',0,2,'',16), (5,'ES',3,'A',0,3,'',16), (6,'ES',3,'B',0,3,'',16),
(7,'EA',1,'A',0,1,'',16), (8,'EA',1,'B',0,1,'',16), (9,'EA',2,'A',0,2,'',16), (10,'EA',2,'B',0,2,'',16), (11,'EA',3,'A',0,3,'',16), (12,'EA',3,'B',0,3,'',16),
(13,'LC',1,'A',0,1,'',16), (14,'LC',1,'B',0,1,'',16), (15,'LC',2,'A',0,2,'',16), (16,'LC',2,'B',0,2,'',16), (17,'LC',3,'A',0,3,'',16), (18,'LC',3,'B',0,3,'',16);

INSERT INTO question_titles (`order`, description, question_id, file_id, question_title_type_id) VALUES
(0,'Qual palavra rima com <b>pão</b>?',1,null,3), (0,'Qual palavra rima com <b>gato</b>?',2,null,3),
(0,'Qual palavra começa com o mesmo som de <b>bola</b>?',3,null,3), (0,'Qual palavra começa com o mesmo som de <b>sapo</b>?',4,null,3),
(0,'Quantas sílabas tem a palavra <b>borboleta</b>?',5,null,3), (0,'Quantas sílabas tem a palavra <b>janela</b>?',6,null,3),
(0,'Qual é a primeira letra de <b>casa</b>?',7,null,3), (0,'Qual é a primeira letra de <b>dado</b>?',8,null,3),
(0,'Qual palavra está escrita corretamente?',9,null,3), (0,'Qual palavra está escrita corretamente?',10,null,3),
(0,'Complete: ca__elo (parte da cabeça)',11,null,3), (0,'Complete: ca__orro (animal)',12,null,3),
(0,'Ana tem um cachorro chamado Bob. Qual é o nome do cachorro?',13,null,3), (0,'Léo comeu uma maçã vermelha. O que Léo comeu?',14,null,3),
(0,'Pedro foi à praia e fez um castelo de areia. Onde Pedro estava?',15,null,3), (0,'Júlia regou as flores do jardim. O que Júlia regou?',16,null,3),
(0,'Choveu muito e o rio encheu. Por que o rio encheu?',17,null,3), (0,'O sol saiu e a roupa secou. Por que a roupa secou?',18,null,3);

INSERT INTO question_options (`order`, description, iscorrect, question_id, image_id, sound_id, question_option_type_id) VALUES
(0,'mão',1,1,null,null,1), (1,'pé',0,1,null,null,1), (2,'bola',0,1,null,null,1), (3,'casa',0,1,null,null,1),
(0,'sapo',0,2,null,null,1), (1,'pato',1,2,null,null,1), (2,'lua',0,2,null,null,1), (3,'mesa',0,2,null,null,1),
(0,'boca',1,3,null,null,1), (1,'faca',0,3,null,null,1), (2,'vaso',0,3,null,null,1), (3,'rato',0,3,null,null,1),
(0,'dedo',0,4,null,null,1), (1,'sala',1,4,null,null,1), (2,'lata',0,4,null,null,1), (3,'bico',0,4,null,null,1),
(0,'2',0,5,null,null,1), (1,'3',0,5,null,null,1), (2,'4',1,5,null,null,1), (3,'5',0,5,null,null,1),
(0,'2',0,6,null,null,1), (1,'3',1,6,null,null,1), (2,'4',0,6,null,null,1), (3,'5',0,6,null,null,1),
(0,'C',1,7,null,null,1), (1,'S',0,7,null,null,1), (2,'A',0,7,null,null,1), (3,'K',0,7,null,null,1),
(0,'B',0,8,null,null,1), (1,'D',1,8,null,null,1), (2,'T',0,8,null,null,1), (3,'P',0,8,null,null,1),
(0,'caza',0,9,null,null,1), (1,'casa',1,9,null,null,1), (2,'kasa',0,9,null,null,1), (3,'cassa',0,9,null,null,1),
(0,'mêsa',0,10,null,null,1), (1,'messa',0,10,null,null,1), (2,'meza',0,10,null,null,1), (3,'mesa',1,10,null,null,1),
(0,'b',1,11,null,null,1), (1,'p',0,11,null,null,1), (2,'v',0,11,null,null,1), (3,'d',0,11,null,null,1),
(0,'ch',1,12,null,null,1), (1,'x',0,12,null,null,1), (2,'s',0,12,null,null,1), (3,'j',0,12,null,null,1),
(0,'Rex',0,13,null,null,1), (1,'Bob',1,13,null,null,1), (2,'Ana',0,13,null,null,1), (3,'Totó',0,13,null,null,1),
(0,'Uma banana',0,14,null,null,1), (1,'Uma pera',0,14,null,null,1), (2,'Uma maçã',1,14,null,null,1), (3,'Um bolo',0,14,null,null,1),
(0,'Na escola',0,15,null,null,1), (1,'Na praia',1,15,null,null,1), (2,'Em casa',0,15,null,null,1), (3,'No parque',0,15,null,null,1),
(0,'As flores',1,16,null,null,1), (1,'A horta',0,16,null,null,1), (2,'A grama',0,16,null,null,1), (3,'As árvores',0,16,null,null,1),
(0,'Porque choveu muito',1,17,null,null,1), (1,'Porque fez sol',0,17,null,null,1), (2,'Porque ventou',0,17,null,null,1), (3,'Porque esfriou',0,17,null,null,1),
(0,'Porque choveu',0,18,null,null,1), (1,'Porque o sol saiu',1,18,null,null,1), (2,'Porque era noite',0,18,null,null,1), (3,'Porque ventou',0,18,null,null,1);

-- One resume per axis and level for school year 0; %1$s is the kid's name.
INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code) VALUES
('LVL0',0,'<b>%1$s</b> está começando a perceber os sons das palavras, como rimas e sílabas.','ES'),
('LVL1',0,'<b>%1$s</b> já percebe alguns sons das palavras e está desenvolvendo a <b>consciência fonológica</b>.','ES'),
('LVL2',0,'<b>%1$s</b> identifica rimas e sílabas na maior parte das vezes.','ES'),
('LVL3',0,'<b>%1$s</b> identifica e manipula os sons das palavras com segurança.','ES'),
('IDEAL',0,'<b>%1$s</b> demonstrou o nível esperado de <b>consciência fonológica</b>.','ES'),
('LVL0',0,'<b>%1$s</b> está começando a conhecer as letras e seus sons.','EA'),
('LVL1',0,'<b>%1$s</b> reconhece algumas letras e está assimilando o <b>sistema de escrita alfabética</b>.','EA'),
('LVL2',0,'<b>%1$s</b> relaciona letras e sons na maior parte das vezes.','EA'),
('LVL3',0,'<b>%1$s</b> escreve palavras simples seguindo as regras da língua.','EA'),
('IDEAL',0,'<b>%1$s</b> demonstrou o nível esperado no <b>sistema de escrita alfabética</b>.','EA'),
('LVL0',0,'<b>%1$s</b> está começando a compreender pequenos textos ouvidos.','LC'),
('LVL1',0,'<b>%1$s</b> compreende frases curtas e está desenvolvendo a <b>leitura e compreensão</b>.','LC'),
('LVL2',0,'<b>%1$s</b> compreende pequenos textos na maior parte das vezes.','LC'),
('LVL3',0,'<b>%1$s</b> lê e compreende pequenos textos com segurança.','LC'),
('IDEAL',0,'<b>%1$s</b> demonstrou o nível esperado de <b>leitura e compreensão</b>.','LC');

-- The other school years the kid forms offer (1º to 5º ano) read the same resumes; the quiz's
-- questions serve every year from school year 0 on (questions.school_year <= the kid's).
INSERT INTO quiz_axis_resumes (kid_lvl, school_year, text, axis_code)
WITH RECURSIVE y(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM y WHERE n < 5)
SELECT r.kid_lvl, y.n, r.text, r.axis_code FROM quiz_axis_resumes r, y WHERE r.school_year = 0;

INSERT INTO recommendations (description, domain_code, school_year, kid_lvl, axis_code, image) VALUES
('Músicas infantis ajudam a desenvolver a consciência fonológica. Cante com <b>%1$s</b> e batam palmas no ritmo das canções.','PORTUGUESE',0,'LVL1','ES','recommendation_musica'),
('Brinque de rimas com <b>%1$s</b>: diga uma palavra e peça outra que termine com o mesmo som.','PORTUGUESE',0,'LVL2','ES','recommendation_trava_lingua'),
('Mostre a <b>%1$s</b> que as letras estão nas ruas, nas embalagens e nos livros.','PORTUGUESE',0,'LVL1','EA','recommendation_mundo_com_letras'),
('Ajude <b>%1$s</b> a encontrar o próprio nome em etiquetas e materiais escolares.','PORTUGUESE',0,'LVL2','EA','recommendation_nome_na_etiqueta'),
('Leia histórias curtas com <b>%1$s</b> e converse sobre o que aconteceu.','PORTUGUESE',0,'LVL1','LC','recommendation_videos_no_app'),
('Continue lendo com <b>%1$s</b> todos os dias para manter o bom desempenho.','PORTUGUESE',0,'IDEAL','LC','recommendation_brincar_explorar');

INSERT INTO awards (code, `order`, title, description, icon_enable, icon_disable, lottie, audio) VALUES
('aptitude', 1, 'Início', 'Completou atividades iniciais', 'ic_badge1', 'ic_badge1_disable', 'lottie_badge_1.json', 'aptitude.mp3'),
('first_quiz', 2, '1ª Avaliação', 'Completou a primeira avaliação', 'ic_badge2', 'ic_badge2_disable', 'lottie_badge_2.json', 'medal.mp3'),
('fifth_quiz', 3, '5ª Avaliação', 'Completou 5 avaliações', 'ic_badge3', 'ic_badge3_disable', 'lottie_badge_3.json', 'medal.mp3'),
('easy_peasy', 4, 'Vitorioso', 'Atingiu o nível esperado', 'ic_badge4', 'ic_badge4_disable', 'lottie_badge_4.json', 'easy_peasy.mp3'),
('fighter', 5, 'Batalhador', 'Melhorou e atingiu o nível esperado', 'ic_badge5', 'ic_badge5_disable', 'lottie_badge_5.json', 'fighter.mp3'),
('astro', 6, 'Astro', 'Acertou tudo de primeira!', 'ic_badge6', 'ic_badge6_disable', 'lottie_badge_6.json', 'astro.mp3'),
('sybeza', 7, 'Emocionante', 'Fez o registro de como está se sentindo!', 'ic_badge7', 'ic_badge7_disable', 'lottie_badge_7.json', 'badge_socio.mp3'),
('happy', 8, 'Feliz', 'Registrou que está se sentindo feliz!', 'ic_badge8', 'ic_badge8_disable', 'lottie_badge_8.json', 'badge_feliz.mp3');

-- The digital-activity models (da_questions.question_type_id points here).
INSERT INTO da_question_types (code, description) VALUES
('MODEL1','Possui cinco alternativas de multipla escolha, com um título de vídeo.'),
('MODEL2','Possui trés alternativas de ordenação por arrasto, com um título de vídeo'),
('MODEL3','Possui quatro alternativas de escolha única, com um título de vídeo'),
('MODEL4','Possui quatro alternativas de escolha única, com um título de vídeo'),
('MODEL5','Possui seis alternativas de multipla única, com um título de vídeo'),
('MODEL6','Possui seis alternativas de ordenação por arrasto, com um título de som'),
('MODEL7','Possui seis alternativas de ordenação por arrasto, com dois títulos: um sonoro e outro textual'),
('MODEL8','Possui quatro de única escolha, com dois títulos: um sonoro e outro textual'),
('MODEL9','Possui seis alternativas de multipla escolha, com um título de vídeo'),
('MODEL10','Possui quatro alternativas de escolha única, com três títulos: sonoro, textual e imagem'),
('MODEL11','Possui até quatro alternativas de escolha única, com até três títulos: um sonoro, um textual e uma imagem (opcional)'),
('MODEL12','Possui N cards, com dois títulos: um sonoro e uma imagem'),
('MODEL13','Possui N cards, com um título sonoro e dois a 4 imagens guia: um sonoro e até quatro imagens'),
('MODEL14','Possui N cards, com três títulos: um sonoro, um textual e uma imagem'),
('MODEL15','Modelo de Vídeo apenas'),
('MODEL16','Modelo de letras');
INSERT INTO da_question_types (code, description) WITH RECURSIVE n(i) AS (SELECT 17 UNION ALL SELECT i + 1 FROM n WHERE i < 55) SELECT 'MODEL' || i, 'Sem descrição' FROM n;
