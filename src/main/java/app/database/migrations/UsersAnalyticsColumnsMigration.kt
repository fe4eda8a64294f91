package app.database.migrations

import u4.b_2
import x4.g_2

class UsersAnalyticsColumnsMigration : b_2(11, 12) {

    override fun a(database: g_2) {
        // Users already stored receive 1 for all three new flags. A NOT NULL column added to a
        // table that holds rows needs this non-null default.
        database.U("ALTER TABLE users ADD COLUMN analytics INTEGER NOT NULL DEFAULT 1;")
        database.U("ALTER TABLE users ADD COLUMN crashlytics INTEGER NOT NULL DEFAULT 1;")
        database.U("ALTER TABLE users ADD COLUMN notifications INTEGER NOT NULL DEFAULT 1;")
    }
}
