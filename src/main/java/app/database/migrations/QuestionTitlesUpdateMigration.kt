package app.database.migrations

import u4.b_2
import x4.g_2

class QuestionTitlesUpdateMigration : b_2(12, 13) {

    /**
     * Rows are matched by ID, so an ID with no row is skipped silently. The colour's double quotes
     * are escaped for Kotlin only.
     */
    override fun a(database: g_2) {
        database.U("UPDATE question_titles SET description = '<h1><b>QUAL FIGURA COMEÇA COM A LETRA <font color=\"#47CDFF\"><u>P</u></font>?</b></h1>' WHERE ID = 8;")
        database.U("UPDATE question_titles SET description = '<h1><b><h1><b>QUAL FIGURA COMEÇA COM A LETRA <font color=\"#47CDFF\"><u>T</u></font>?</b></h1>' WHERE ID = 10;")
    }
}
