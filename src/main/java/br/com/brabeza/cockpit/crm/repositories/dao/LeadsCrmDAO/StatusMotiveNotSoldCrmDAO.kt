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

    /**
     * Only acts when a connection is open, so calling it twice is harmless.
     */
    fun closeConnection() {
        try {
            if (db != null) {
                db!!.close()
                db = null
                classeDB!!.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Reads every remaining row of the cursor; an empty cursor yields an empty list, and the
         * cursor is left open for the caller.
         */
        fun getValues(cursor: Cursor) : ArrayList<StatusSelectorModel> {
            val values: ArrayList<StatusSelectorModel> = ArrayList<StatusSelectorModel>()
            while (cursor.moveToNext()) {
                val statusCRM = StatusSelectorModel(
                        cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0])),
                        cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLS_LEAD_CRM_MOTIVE_NOT_SOLD[1]))
                )
                values.add(statusCRM)
            }
            return values
        }

        /**
         * The code goes under the not-sold code column, while the title goes under the second
         * status column name.
         */
        fun getStatus(i: Int, list: java.util.ArrayList<StatusSelectorModel>)  = ContentValues().apply {
            put(DatabaseHelper.COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0], list[i].code)
            put(DatabaseHelper.COLS_LEAD_CRM_STATUS[1], list[i].title)
        }
    }
}
