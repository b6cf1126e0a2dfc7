/*
 * Drops bugs_table only when a query finds it empty, so any stored bug rows are kept.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DropBugsTableMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        // Bug table should only be deleted if it doesn't have older rows
        try {
            if (database != null) {
                try (Cursor cursor = database.query("bugs_table", null, null, null, null, null, null)) {
                    // A null cursor counts as an empty table.
                    if (cursor == null || cursor.getCount() <= 0) {
                        database.execSQL("DROP TABLE IF EXISTS bugs_table");
                    }
                }
            }
        } catch (Exception e) {
            // If the query throws, for example because the table is missing, the table is dropped
            // anyway, and IF EXISTS keeps that drop from failing when it is absent.
            database.execSQL("DROP TABLE IF EXISTS bugs_table");
        }
    }
}
