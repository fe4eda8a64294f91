/*
 * Moves the schema from version 36 to 37 by seeding twenty badges into awards in one multi-row
 * insert. Each row carries a code, a display order, a title, and a description stating what earns
 * the badge. It also names an enabled icon, a disabled icon (the enabled name plus _disable), a
 * Lottie animation file and an mp3 file, and all four share the badge's name stem. Orders run from
 * 9 for motivado through 28 for perfeito. From lutador at 19 onward, each order adds five
 * completed planets, reaching 50 at perfeito.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class InsertBadgeAwards: Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // With INSERT OR IGNORE, a row that would break a primary key or unique constraint on
        // awards is skipped rather than aborting the whole statement, so the other rows still go
        // in. The order column is quoted because ORDER is an SQL keyword, and the same quoting is
        // needed wherever this column is named. The descriptions set the thresholds: 2 and 10
        // assessments, 2, 5, 10 and 20 visits to the socioemotional area, one planet, and then 5
        // to 50 planets in steps of five.
        database.execSQL("""INSERT OR IGNORE INTO awards
(code, "order", title, description, icon_enable, icon_disable, lottie, audio) VALUES
('motivado', 9, 'Motivado', 'Completou 2 avaliações', 'ic_badge_motivador', 'ic_badge_motivador_disable', 'lottie_badge_motivador.json', 'badge_motivador.mp3'),
('trabalhador', 10, 'Trabalhador', 'Completou 10 avaliações', 'ic_badge_trabalhador', 'ic_badge_trabalhador_disable', 'lottie_badge_trabalhador.json', 'badge_trabalhador.mp3'),
('maestro', 11, 'Maestro', 'Atingiu nível esperado em consciência fonológica', 'ic_badge_maestro', 'ic_badge_maestro_disable', 'lottie_badge_maestro.json', 'badge_maestro.mp3'),
('leitor', 12, 'Leitor', 'Atingiu nível esperado em leitura e compreensão de texto', 'ic_badge_leitor', 'ic_badge_leitor_disable', 'lottie_badge_leitor.json', 'badge_leitor.mp3'),
('escritor', 13, 'Escritor', 'Atingiu nível esperado em sistema de escrita alfabética', 'ic_badge_escritor', 'ic_badge_escritor_disable', 'lottie_badge_escritor.json', 'badge_escritor.mp3'),
('confiante', 14, 'Confiante', 'Acessou a área socioemocional 2 vezes', 'ic_badge_confiante', 'ic_badge_confiante_disable', 'lottie_badge_confiante.json', 'badge_confiante.mp3'),
('corajoso', 15, 'Corajoso', 'Acessou a área socioemocional 5 vezes', 'ic_badge_corajoso', 'ic_badge_corajoso_disable', 'lottie_badge_corajoso.json', 'badge_corajoso.mp3'),
('sensivel', 16, 'Sensível', 'Acessou a área socioemocional 10 vezes', 'ic_badge_sensivel', 'ic_badge_sensivel_disable', 'lottie_badge_sensivel.json', 'badge_sensivel.mp3'),
('sabio', 17, 'Sábio', 'Acessou a área socioemocional 20 vezes', 'ic_badge_sabio', 'ic_badge_sabio_disable', 'lottie_badge_sabio.json', 'badge_sabio.mp3'),
('fantastico', 18, 'Fantástico', 'Completou 1 planeta', 'ic_badge_fantastico', 'ic_badge_fantastico_disable', 'lottie_badge_fantastico.json', 'badge_fantastico.mp3'),
('lutador', 19, 'Lutador', 'Completou 5 planetas', 'ic_badge_lutador', 'ic_badge_lutador_disable', 'lottie_badge_lutador.json', 'badge_lutador.mp3'),
('super', 20, 'Super', 'Completou 10 planetas', 'ic_badge_super', 'ic_badge_super_disable', 'lottie_badge_super.json', 'badge_super.mp3'),
('incrivel', 21, 'Incrível', 'Completou 15 planetas', 'ic_badge_incrivel', 'ic_badge_incrivel_disable', 'lottie_badge_incrivel.json', 'badge_incrivel.mp3'),
('excelente', 22, 'Excelente', 'Completou 20 planetas', 'ic_badge_excelente', 'ic_badge_excelente_disable', 'lottie_badge_excelente.json', 'badge_excelente.mp3'),
('brilhante', 23, 'Brilhante', 'Completou 25 planetas', 'ic_badge_brilhante', 'ic_badge_brilhante_disable', 'lottie_badge_brilhante.json', 'badge_brilhante.mp3'),
('gigante', 24, 'Gigante', 'Completou 30 planetas', 'ic_badge_gigante', 'ic_badge_gigante_disable', 'lottie_badge_gigante.json', 'badge_gigante.mp3'),
('competente', 25, 'Competente', 'Completou 35 planetas', 'ic_badge_competente', 'ic_badge_competente_disable', 'lottie_badge_competente.json', 'badge_competente.mp3'),
('bombastico', 26, 'Bombástico', 'Completou 40 planetas', 'ic_badge_bombastico', 'ic_badge_bombastico_disable', 'lottie_badge_bombastico.json', 'badge_bombastico.mp3'),
('sensacional', 27, 'Sensacional', 'Completou 45 planetas', 'ic_badge_sensacional', 'ic_badge_sensacional_disable', 'lottie_badge_sensacional.json', 'badge_sensacional.mp3'),
('perfeito', 28, 'Perfeito', 'Completou 50 planetas', 'ic_badge_perfeito', 'ic_badge_perfeito_disable', 'lottie_badge_perfeito.json', 'badge_perfeito.mp3');
""")
    }
}
