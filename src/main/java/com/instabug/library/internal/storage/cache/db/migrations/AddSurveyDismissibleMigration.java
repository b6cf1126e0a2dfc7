/*
 * Adds an isDismissible column to surveys_table, whose default of 1 applies to every existing
 * survey row.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

public final class AddSurveyDismissibleMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1");
    }
}
