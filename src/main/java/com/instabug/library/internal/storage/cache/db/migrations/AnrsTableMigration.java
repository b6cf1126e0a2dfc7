/*
 * Adds production_usage to session_table, then rebuilds anrs_table with a long_message column by
 * copying its rows through a temporary table.
 */
package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

public final class AnrsTableMigration implements DatabaseMigration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("Alter TABLE session_table ADD COLUMN production_usage TEXT");

        String createAnrTableQueryTemp = "CREATE TABLE IF NOT EXISTS anrs_table_temp ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\")";

        database.execSQL(createAnrTableQueryTemp);

        // Only the old columns are copied, so each migrated row gets the empty-string default for
        // long_message.
        String backUpQuery = "INSERT INTO anrs_table_temp(anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state) SELECT anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state FROM anrs_table";

        database.execSQL(backUpQuery);

        //Drop anr table
        String DROP_CREATE_TABLE_QUERY = "DROP TABLE IF EXISTS " + "anrs_table";

        // The drop must follow the copy, or the existing ANR rows would be lost before the rename.
        database.execSQL(DROP_CREATE_TABLE_QUERY);

        database.execSQL("ALTER TABLE " + "anrs_table_temp" + " RENAME TO " + "anrs_table");
    }
}
