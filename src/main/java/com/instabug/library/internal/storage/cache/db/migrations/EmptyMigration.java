/*
 * Migration whose migrate does nothing, leaving the database unchanged.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

public final class EmptyMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        // empty migration
    }
}
