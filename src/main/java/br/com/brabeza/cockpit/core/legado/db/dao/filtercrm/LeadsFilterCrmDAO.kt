/*
 * Clears the Leads_Filter_new and Leads_Filter_options_new tables and converts between their rows
 * and FilterModel objects carrying ComboItem option lists. getFilterValueCRM reads each filter row
 * and, for filters with a key, queries the options table for rows whose parent column equals that
 * key and attaches them as the combo. The companion converters build ContentValues for a filter
 * and for an option tied to a parent key, the same key that lookup matches. Connections open per
 * operation and close in finally, and errors are printed instead of thrown.
 */
package br.com.brabeza.cockpit.core.legado.db.dao.filtercrm

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import br.com.brabeza.cockpit.core.legado.db.DatabaseHelper
import br.com.brabeza.cockpit.core.legado.model.ComboItem
import br.com.brabeza.cockpit.core.legado.model.FilterModel

class LeadsFilterCrmDAO(val context: Context) : DatabaseHelper(context) {
    var db: SQLiteDatabase? = null
    var classeDB: DatabaseHelper? = null

    /**
     * Removes every row of both tables on one connection; if the first delete throws, the second
     * is skipped.
     */
    fun deleteAll() {
        try {
            openConnection()
            db!!.delete("Leads_Filter_new", null, null)
            db!!.delete("Leads_Filter_options_new", null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
    }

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
     * Reads the caller's filter cursor to the end without closing it; each row with a key opens
     * and closes its own connection for a separate options query.
     */
    fun getFilterValueCRM(cursor: Cursor): ArrayList<FilterModel> {
        val filterList: ArrayList<FilterModel> = ArrayList<FilterModel>()
        while (cursor.moveToNext()) {
            val model = FilterModel()
            model.name = cursor.getString(
                cursor.getColumnIndex(
                    COLS_LEADS_FILTER_CRM[1]
                )
            )
            model.type = cursor.getString(
                cursor.getColumnIndex(
                    COLS_LEADS_FILTER_CRM[2]
                )
            )
            model.key = cursor.getString(
                cursor.getColumnIndex(
                    COLS_LEADS_FILTER_CRM[3]
                )
            )
            // Options are looked up only when the key column is non-null; value reads that same
            // column again for the query argument.
            if (model.key != null) {
                val value: String = cursor.getString(cursor.getColumnIndex(COLS_LEADS_FILTER_CRM[3]))
                var options: ArrayList<ComboItem> = ArrayList<ComboItem>()
                try {
                    openConnection()
                    try {
                        // Selects options whose parent column (index 1) equals the filter key; for
                        // example, a filter with key "x" gets every option row written with parent
                        // "x" by getOptionFilterValuesCRM.
                        val cursor1: Cursor = db!!.query(
                                "Leads_Filter_options_new", COLS_LEADS_FILTER_OPTIONS_CRM,
                                COLS_LEADS_FILTER_OPTIONS_CRM[1] + "= ?",
                                arrayOf(value), null, null, null
                        )
                        options = getOptionFilterValueCRM(cursor1)
                        cursor1.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    closeConnection()
                }
                // If the options query threw, the empty list created above is attached instead.
                model.combo = options
            }
            // Rows missing name, type or key are left out of the result, so the list can be
            // shorter than the cursor.
            if (model.name != null && model.type != null && model.key != null) {
                filterList.add(model)
            }
        }
        return filterList
    }

    companion object {
        @JvmStatic
        fun getFilterValuesCRM(model: FilterModel): ContentValues {
            val values = ContentValues()
            values.put(COLS_LEADS_FILTER_CRM[1], model.name)
            values.put(COLS_LEADS_FILTER_CRM[2], model.type)
            values.put(COLS_LEADS_FILTER_CRM[3], model.key)
            return values
        }

        @JvmStatic
        fun getOptionFilterValueCRM(cursor: Cursor): ArrayList<ComboItem> {
            val optionsList: ArrayList<ComboItem> = ArrayList<ComboItem>()
            while (cursor.moveToNext()) {
                val model = ComboItem()
                model.key =
                    cursor.getInt(cursor.getColumnIndex(COLS_LEADS_FILTER_OPTIONS_CRM[2]))
                model.value =
                    cursor.getString(cursor.getColumnIndex(COLS_LEADS_FILTER_OPTIONS_CRM[3]))
                optionsList.add(model)
            }
            return optionsList
        }

        @JvmStatic
        fun getOptionFilterValuesCRM(model: ComboItem, parent: String): ContentValues {
            val values = ContentValues()
            values.put(COLS_LEADS_FILTER_OPTIONS_CRM[1], parent)
            values.put(COLS_LEADS_FILTER_OPTIONS_CRM[2], model.key)
            values.put(COLS_LEADS_FILTER_OPTIONS_CRM[3], model.value)
            return values
        }
    }
}
