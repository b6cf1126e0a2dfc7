/*
 * Creates experiments_table with an autoincrement id and a text payload; IF NOT EXISTS makes a
 * repeat run do nothing.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

public final class CreateExperimentsTableMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        String query = "CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)";
        database.execSQL(query);
    }
}
