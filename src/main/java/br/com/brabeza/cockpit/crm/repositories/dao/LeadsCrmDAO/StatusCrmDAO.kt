/*
 * Keeps the list of lead CRM statuses, each a code and a title, in the Lead_CRM_Status table of
 * the app's SQLite database. Each operation opens a writable connection through a new
 * DatabaseHelper, does its work and closes the connection in a finally block, so callers never
 * open or close anything themselves. A null db means the connection is closed. Reads turn rows
 * into StatusSelectorModel through getValues, and writes turn models into ContentValues through
 * getStatus. loadData returns an empty list when the read fails, while deleteAll and insert close
 * the connection and then let the exception through.
 */
package br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.repositories.dao.DatabaseHelper

class StatusCrmDAO (contextDao: Context) : DatabaseHelper(contextDao) {
    private var instance: StatusCrmDAO? = null
    private var classeDB: DatabaseHelper? = null
    /**
     * Set only between openConnection and closeConnection. A second openConnection while it is set
     * reuses this handle instead of opening another one.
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

    fun loadData(): List<StatusSelectorModel> {
        var values: List<StatusSelectorModel> = ArrayList()
        try {
            openConnection()
            try {
                // Reads every row, limited to the COLS_LEAD_CRM_STATUS columns and in no fixed
                // order, since no orderBy is given. If openConnection failed, db!! throws here and
                // the catch leaves values as the empty list.
                val c = db!!.query("Lead_CRM_Status", COLS_LEAD_CRM_STATUS, null, null, null, null, null)
                values = getValues(c)
                c.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            closeConnection()
        }
        return values
    }

    /** The DAO that updateDataBase writes through (this one, kept in `instance`). */
    fun getInstance(): StatusCrmDAO? = instance ?: this.also { instance = it }

    fun deleteAll() {
        openConnection()
        // If the open failed, db is null and the call does nothing. With no WHERE clause, every
        // row is deleted.
        try { db?.delete("Lead_CRM_Status", null, null) } finally { closeConnection() }
    }

    fun insert(list: List<StatusSelectorModel>) {
        openConnection()
        try {
            list.indices.forEach {
                // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint replaces the
                // stored row instead of failing the insert, so duplicates neither stop the loop
                // nor throw.
                db?.insertWithOnConflict("Lead_CRM_Status", null, getStatus(it, list), SQLiteDatabase.CONFLICT_REPLACE)
            }
        } finally { closeConnection() }
    }

    fun closeConnection() {
        try {
            if (db != null) {
                db!!.close()
                db = null
                // db is cleared before the helper is closed, so the next openConnection builds a
                // new helper instead of reusing this closed one.
                classeDB!!.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        fun getValues(cursor: Cursor) : ArrayList<StatusSelectorModel> {
            val values: ArrayList<StatusSelectorModel> = ArrayList<StatusSelectorModel>()
            // A new query cursor starts before its first row, so this loop visits each row once.
            // An empty cursor gives an empty list.
            while (cursor.moveToNext()) {
                // Column 0 is read as the int code and column 1 as the string title, the same
                // order that getStatus writes.
                val statusCRM = StatusSelectorModel(
                    cursor.getInt(cursor.getColumnIndex(COLS_LEAD_CRM_STATUS[0])),
                    cursor.getString(cursor.getColumnIndex(COLS_LEAD_CRM_STATUS[1]))
                )
                values.add(statusCRM)
            }
            return values
        }

        /**
         * Maps list[i] to one row: code under column 0 and title under column 1. An index outside
         * the list throws.
         */
        fun getStatus(i: Int, list: List<StatusSelectorModel>)  = ContentValues().apply {
            put(COLS_LEAD_CRM_STATUS[0], list[i].code)
            put(COLS_LEAD_CRM_STATUS[1], list[i].title)
        }
    }
}
