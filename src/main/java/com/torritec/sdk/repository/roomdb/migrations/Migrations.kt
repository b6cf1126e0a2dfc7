/*
 * Adds the nullable integer type column to hotspot_wireframe when moving the schema from version 5
 * to 6. It first checks the table's columns, so running it on a table that already has the column
 * changes nothing.
 */
package com.torritec.sdk.repository.roomdb.migrations

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

private const val TYPE_COLUMN_NAME = "type"

/** The capture order saved on the device (HotspotInfoLocalDao_Impl's table), new in version 7. */
internal const val CREATE_HOTSPOT_INFO_LOCAL = "CREATE TABLE IF NOT EXISTS `hotspot_info_local` (`shotlist_id` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`shotlist_id`, `name`, `order`))"

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) = database.execSQL(CREATE_HOTSPOT_INFO_LOCAL)
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite rejects ADD COLUMN for a name that already exists, so the migration returns early
        // instead of failing.
        if (isTypeColumnInHotspotWireframesTable(database)) {
            return
        }
        database.run {
            execSQL("ALTER TABLE hotspot_wireframe ADD COLUMN $TYPE_COLUMN_NAME INTEGER DEFAULT null")
        }
    }

    private fun isTypeColumnInHotspotWireframesTable(database: SupportSQLiteDatabase): Boolean {
        val cursor: Cursor? = database.query("PRAGMA table_info(hotspot_wireframe)")
        var isTypeColumnPresent = false
        while (cursor?.moveToNext() == true) {
            val nameColumnIndex = cursor.getColumnIndex("name")
            if (nameColumnIndex >= 0) {
                val name = cursor.getString(nameColumnIndex)
                if (TYPE_COLUMN_NAME == name) {
                    isTypeColumnPresent = true
                    break
                }
            }
        }
        cursor?.close()
        return isTypeColumnPresent
    }
}
