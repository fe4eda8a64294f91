package app.database.migrations

import u4.b_2
import x4.g_2

class DaBundlesMinVersionMigration : b_2(15, 16) {

    override fun a(database: g_2) {
        // Rows already in da_bundles get min_version_code 50. NOT NULL requires this default for
        // existing rows.
        database.U("ALTER TABLE da_bundles ADD COLUMN min_version_code INTEGER NOT NULL DEFAULT 50;")
    }
}
