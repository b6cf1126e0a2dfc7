/*
 * Keeps the reasons a lead was not sold, each a code and a title, in the Lead_CRM_Motive_Not_Sold
 * table. It follows the same open, work, close cycle as the status DAO: each public call opens a
 * writable connection and closes it again in finally. getAll turns rows into StatusSelectorModel
 * through getValues. insert turns each model into a row through getStatus and replaces rows that
 * conflict. getAll returns an empty list on any failure, while deleteAll and insert pass their
 * exceptions on after closing.
 */
package br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.repositories.dao.DatabaseHelper

class StatusMotiveNotSoldCrmDAO (contextDao: Context) : DatabaseHelper(contextDao) {
    private var instance: StatusMotiveNotSoldCrmDAO? = null
    private var classeDB: DatabaseHelper? = null
    /**
     * Null whenever no connection is open. openConnection fills it only when it is null, and
     * closeConnection clears it.
     */
    private var db: SQLiteDatabase? = null
    private val context = contextDao

    fun openConnection() {
        try {
            if (db == null) {
                classeDB = DatabaseHelper(context)
                db = classeDB!!.writableDatabase
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** The DAO that updateMotiveDataBase writes through (this one, kept in `instance`). */
    fun getInstance(): StatusMotiveNotSoldCrmDAO? = instance ?: this.also { instance = it }

    /** Every cached not-sold reason; empty when none is stored or the read fails. */
    fun getAll(): List<StatusSelectorModel> {
        openConnection()
        return try {
            // use closes the cursor even if getValues throws. A null db, left by a failed open,
            // reaches the elvis and gives emptyList.
            db?.query("Lead_CRM_Motive_Not_Sold", COLS_LEAD_CRM_MOTIVE_NOT_SOLD, null, null, null, null, null)
                ?.use { getValues(it) } ?: emptyList()
        } catch (ex: Exception) {
            ex.printStackTrace()
            emptyList()
        } finally { closeConnection() }
    }

    fun deleteAll() {
        openConnection()
        // Does nothing when db stayed null. With no WHERE clause, the whole table is cleared.
        try { db?.delete("Lead_CRM_Motive_Not_Sold", null, null) } finally { closeConnection() }
    }

    fun insert(list: ArrayList<StatusSelectorModel>) {
        openConnection()
        try {
            list.indices.forEach {
                // Inserts one row per index. With CONFLICT_REPLACE, a conflicting row replaces the
                // stored one, so loading the same list again leaves no duplicates behind any
                // unique key.
                db?.insertWithOnConflict("Lead_CRM_Motive_Not_Sold", null, getStatus(it, list), SQLiteDatabase.CONFLICT_REPLACE)
            }
        } finally { closeConnection() }
    }

    fun closeConnection() {
        try {
            if (db != null) {
                db!!.close()
                db = null
                // db is cleared before the helper is closed, so the next openConnection builds a
                // new helper.
                classeDB!!.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        fun getValues(cursor: Cursor) : ArrayList<StatusSelectorModel> {
            val values: ArrayList<StatusSelectorModel> = ArrayList<StatusSelectorModel>()
            // Starts before the first row and reads each row once. An empty table gives an empty
            // list.
            while (cursor.moveToNext()) {
                val statusCRM = StatusSelectorModel(
                        cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0])),
                        cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLS_LEAD_CRM_MOTIVE_NOT_SOLD[1]))
                )
                values.add(statusCRM)
            }
            return values
        }

        fun getStatus(i: Int, list: java.util.ArrayList<StatusSelectorModel>)  = ContentValues().apply {
            put(DatabaseHelper.COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0], list[i].code)
            put(DatabaseHelper.COLS_LEAD_CRM_STATUS[1], list[i].title)
        }
    }
}
