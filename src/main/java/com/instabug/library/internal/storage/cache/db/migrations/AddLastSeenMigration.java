/*
 * Adds a last_seen integer column to the user table, and existing rows take 0 by default.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

public final class AddLastSeenMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE user ADD COLUMN last_seen " + "INTEGER DEFAULT 0");
    }
}
