/*
 * Reads rows of the iconsformodality table into IconsModalityModel objects and builds
 * ContentValues for writing them back. Both queries open a connection with openConnection and
 * release it in a finally block through closeConnection, so db is non-null only while a call runs.
 * getValues maps a cursor by column name, while selectIconsModality reads its single match by
 * column position. Failures are printed and turned into empty or default results rather than
 * thrown.
 */
package br.com.brabeza.cockpit.core.legado.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class IconsModalityDAO(val context: Context) : DatabaseHelper(context) {
    /**
     * Holds the open database only between openConnection and closeConnection; openConnection uses
     * its nullness to decide whether to open.
     */
    var db: SQLiteDatabase? = null
    /**
     * The helper that produced db, kept so closeConnection can close it after the database itself.
     */
    var classeDB: DatabaseHelper? = null
    var instance: IconsModalityDAO? = null
    /**
     * Lazily creates another IconsModalityDAO on first read with double-checked locking, then
     * returns that same object; the cache lives in this object's instance field.
     */
    val instanceDAO: IconsModalityDAO?
        get() {
            if (instance == null) {
                synchronized(IconsModalityDAO::class.java) {
                    if (instance == null) {
                        instance = IconsModalityDAO(context)
                    }
                }
            }
            return instance
        }

    /**
     * Returns every row of iconsformodality, or an empty list if opening or querying throws; the
     * finally block closes the connection even after the early return.
     */
    fun loadData(): java.util.ArrayList<IconsModalityModel> {
        try {
            openConnection()
            try {
                // All-null arguments select every column and every row, with no ordering.
                val cursor = db!!.query(
                        "iconsformodality",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                )
                val iconsList = getValues(cursor)
                // Closed before returning so the cursor does not outlive the connection that
                // finally closes.
                cursor.close()
                return iconsList
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
        return java.util.ArrayList<IconsModalityModel>()
    }

    /**
     * Looks up rows whose name column (COLS_ICONS_MODALITY[2]) equals nome, bound through ? rather
     * than concatenated; if nothing matches or the query fails, the model keeps the values from
     * its no-arg constructor.
     */
    fun selectIconsModality(nome: String): IconsModalityModel {
        val model = IconsModalityModel()
        val sql = "select * from iconsformodality" +
            " where " + COLS_ICONS_MODALITY[2] + " = ?"
        try {
            openConnection()
            val cursor = db!!.rawQuery(sql, arrayOf(nome))
            // Only the first match is read; any later rows with the same name are ignored.
            if (cursor.moveToNext()) {
                // Reads by positions 1, 2 and 3, so it depends on select * returning columns in
                // the order COLS_ICONS_MODALITY lists them.
                model.idClassificado = cursor.getInt(1)
                model.nomeClassificado = cursor.getString(2)
                model.urlClassificado = cursor.getString(3)
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
        return model
    }

    /**
     * Opens only when db is null, so repeated calls reuse the current connection; if opening
     * throws, db stays null and the caller's db!! then fails into its own catch.
     */
    fun openConnection() {
        try {
            if (db == null) {
                classeDB = DatabaseHelper(context)
                db = classeDB!!.writableDatabase
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the database before its helper and nulls db so the next openConnection opens again;
     * does nothing when no connection is open.
     */
    fun closeConnection() {
        try {
            if (db != null) {
                db!!.close()
                db = null
                classeDB!!.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun getValues(cursor: Cursor): java.util.ArrayList<IconsModalityModel> {
            val iconsList: java.util.ArrayList<IconsModalityModel> = java.util.ArrayList<IconsModalityModel>()
            while (cursor.moveToNext()) {
                val model = IconsModalityModel()
                model.idClassificado = cursor.getInt(cursor.getColumnIndex(COLS_ICONS_MODALITY[1]))
                model.nomeClassificado =
                    cursor.getString(cursor.getColumnIndex(COLS_ICONS_MODALITY[2]))
                model.urlClassificado =
                    cursor.getString(cursor.getColumnIndex(COLS_ICONS_MODALITY[3]))
                iconsList.add(model)
            }
            return iconsList
        }

        @JvmStatic
        fun getIconsValues(i: Int, list: java.util.ArrayList<IconsModalityModel>): ContentValues {
            val values = ContentValues()
            values.put(COLS_ICONS_MODALITY[1], list[i].idClassificado)
            values.put(COLS_ICONS_MODALITY[2], list[i].nomeClassificado)
            values.put(COLS_ICONS_MODALITY[3], list[i].urlClassificado)
            return values
        }
    }
}
