/*
 * Caches a lead inbox summary in two SQLite tables, Leads_Inbox and Leads_Inbox_options, and reads
 * it back. Each public operation opens a writable connection through openConnection and closes it
 * in a finally block, so db is non-null only during a call. insert writes one row into each table
 * per inbox. loadData reads Leads_Inbox and, through getFilterValue, loads every options row into
 * the returned model.
 */
package br.com.brabeza.cockpit.crm.repositories.dao.leadsdao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.InboxesModel
import br.com.brabeza.cockpit.crm.repositories.dao.DatabaseHelper

import java.util.ArrayList

class LeadsInboxDAO(contextDao: Context) : DatabaseHelper(contextDao) {

    @JvmField
    val context = contextDao
    @JvmField
    var classeDB: DatabaseHelper? = null
    /**
     * Non-null only between openConnection and closeConnection; the other methods dereference it
     * with !! and depend on that call order.
     */
    @JvmField
    var db: SQLiteDatabase? = null
    @JvmField
    var instance: LeadsInboxDAO? = null

    /**
     * Resets db to null so the next openConnection builds a fresh helper. Errors from either close
     * are only printed.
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

    /**
     * Runs without a transaction, so if the second delete throws, the first table stays emptied.
     */
    fun deleteAll() {
        try {
            openConnection()
            db!!.delete("Leads_Inbox", null, null)
            db!!.delete("Leads_Inbox_options", null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
    }

    /**
     * Walks every Leads_Inbox row, but only the last row's total survives, and each row re-reads
     * the whole options table without a filter. Example: rows with totals 5 and 7 and three option
     * rows query the options twice and return total 7 with those three options. An empty cursor
     * returns a fresh InboxesModel.
     */
    fun getFilterValue(cursor: Cursor): InboxesModel {
        val filterModel = InboxesModel()
        while (cursor.moveToNext()) {
            val filter = InboxesModel()
            filter.total = cursor.getInt(cursor.getColumnIndex(COLS_LEADS_INBOX[2]))
            var listInbox = ArrayList<InboxModel>()
            // Called from loadData, the connection is already open, so this is false and the outer
            // cursor's connection stays open for the rest of the loop.
            val ownsConnection = db == null
            try {
                openConnection()
                try {

                    // Opens a second query while the outer Leads_Inbox cursor is still being read;
                    // the finally below closes the connection only when this call opened it.
                    val cursorOption = db!!.query(
                        "Leads_Inbox_options",
                            COLS_LEADS_INBOX_OPTIONS,
                        null,
                        null,
                        null,
                        null,
                        null
                    )

                    listInbox = getOptionFilterValue(cursorOption)
                    cursorOption.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (ownsConnection) closeConnection()
            }

            filter.inboxes = listInbox
            filterModel.total = cursor.getInt(cursor.getColumnIndex(COLS_LEADS_INBOX[2]))
            filterModel.inboxes = listInbox
        }

        return filterModel
    }

    companion object {

        /**
         * Fills only columns 1 and 2 of COLS_LEADS_INBOX.
         */
        @JvmStatic
        fun getFilterValues(
            id: Int,
            total: Int
        ): ContentValues {
            val values = ContentValues()
            values.put(COLS_LEADS_INBOX[1], id)
            values.put(COLS_LEADS_INBOX[2], total)

            return values
        }

        @JvmStatic
        fun getOptionFilterValues(item: InboxModel): ContentValues {
            val values = ContentValues()
            values.put(COLS_LEADS_INBOX_OPTIONS[1], item.code)
            values.put(COLS_LEADS_INBOX_OPTIONS[2], item.name)
            values.put(COLS_LEADS_INBOX_OPTIONS[3], item.total)
            values.put(COLS_LEADS_INBOX_OPTIONS[4], item.alerta)

            return values
        }

        @JvmStatic
        fun getOptionFilterValue(cursorOption: Cursor): ArrayList<InboxModel> {
            val listInbox = ArrayList<InboxModel>()

            while (cursorOption.moveToNext()) {

                val option = InboxModel()
                option.code = cursorOption.getInt(cursorOption.getColumnIndex(COLS_LEADS_INBOX_OPTIONS[1]))
                option.name = cursorOption.getString(cursorOption.getColumnIndex(COLS_LEADS_INBOX_OPTIONS[2]))
                option.total = cursorOption.getInt(cursorOption.getColumnIndex(COLS_LEADS_INBOX_OPTIONS[3]))
                option.alerta = cursorOption.getInt(cursorOption.getColumnIndex(COLS_LEADS_INBOX_OPTIONS[4]))
                listInbox.add(option)
            }

            return listInbox
        }
    }

    /**
     * Pairs each inbox's code with the shared filters.total in Leads_Inbox and writes that inbox's
     * own options row. There is no transaction, so a failing insertOrThrow stops the loop and
     * leaves the earlier rows in place. An empty inboxes list writes nothing.
     */
    fun insert(filters: InboxesModel) {
        try {
            openConnection()
            try {
                for (i in 0 until filters.inboxes.size) {
                    // The logged value is the new row id returned by insertOrThrow.
                    Log.d("Leads_Inbox",
                            db!!.insertOrThrow(
                                "Leads_Inbox",
                                "revendedor.db", getFilterValues(filters.inboxes[i].code, filters.total)
                            ).toString() + ""
                    )

                    Log.d("Leads_Inbox_options",
                            db!!.insertOrThrow(
                                "Leads_Inbox_options",
                                "revendedor.db", getOptionFilterValues(filters.inboxes[i])
                            ).toString() + ""
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }

    }

    /**
     * If opening or querying fails, this returns an empty model. cursor.use closes the cursor even
     * when getFilterValue throws.
     */
    fun loadData(): InboxesModel {
        var filterModel = InboxesModel()
        try {
            openConnection()
            try {
                val cursor = db!!.query("Leads_Inbox", COLS_LEADS_INBOX, null, null, null, null, null)
                filterModel = cursor.use { getFilterValue(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }

        return filterModel
    }

    /**
     * Keeps the separate helper in classeDB so that closeConnection can close it. A failure is
     * only printed and leaves db null, so callers' db!! throws inside their own try blocks.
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
}
