package app.database.migrations

import u4.b_2
import x4.g_2

class UsersAnonymousColumnMigration : b_2(16, 17) {

    override fun a(database: g_2) {
        // Users already stored get is_anonymous 0. NOT NULL requires this default for existing
        // rows.
        database.U("ALTER TABLE users ADD COLUMN is_anonymous INTEGER NOT NULL DEFAULT 0;")
    }
}
