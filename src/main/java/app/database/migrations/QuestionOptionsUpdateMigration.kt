package app.database.migrations

import u4.b_2
import x4.g_2

class QuestionOptionsUpdateMigration: b_2(14, 15) {

    /**
     * Each matched description becomes one lowercase letter. Rows are chosen by ID, and a missing
     * ID is skipped.
     */
    override fun a(database: g_2) {
        database.U("UPDATE question_options SET description = 'p' WHERE ID = 2;")
        database.U("UPDATE question_options SET description = 'd' WHERE ID = 7;")
    }
}
