/*
 * Adds a nullable threads_details text column to crashes_table.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.util.InstabugSDKLogger;

public final class AddThreadsDetailsMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE crashes_table ADD COLUMN threads_details TEXT");
        } catch (Exception e) {
            // Any failure, such as the column already existing, is logged instead of thrown, so
            // the migration ends without an error.
            InstabugSDKLogger.e("IBG-Core", "Error in DB migration v " + 26 + " to " + 27, e);
        }
    }
}
