/*
 * Empties the two lead filter tables. deleteAll opens a writable connection, deletes every row
 * from Leads_Filter and then from Leads_Filter_options, and closes the connection in finally. Any
 * exception is printed and swallowed, so callers get no sign of failure.
 */
package br.com.brabeza.cockpit.core.legado.db.dao.leads

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import br.com.brabeza.cockpit.core.legado.db.DatabaseHelper

class LeadsFilterDAO(private val context: Context) : DatabaseHelper(context) {
    private var db: SQLiteDatabase? = null
    private lateinit var classeDB: DatabaseHelper

    fun closeConnection() {
        try {
            if (this.db != null) {
                db?.close()
                db = null
                classeDB.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openConnection() {
        try {
            if (db == null) {
                // Each open builds a separate helper, apart from this object's own DatabaseHelper
                // base, and closeConnection closes it again.
                classeDB = DatabaseHelper(context)
                db = classeDB.writableDatabase
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteAll() {
        try {
            openConnection()
            db!!.delete("Leads_Filter", null, null)
            db!!.delete("Leads_Filter_options", null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
    }
}
