/*
 * Stores and reads the panel's activity rows in the Panel_My_Activity table. A single shared
 * instance comes from getInstanceDAO. Each operation calls openConnection, which sets the shared
 * db field only while it is null, works through db, then calls closeConnection in finally.
 * getValues turns a cursor into models and getData does the reverse for one list item; both use
 * columns 1 to 3 of COLS_PANEL_MY_ACTIVITY. Failures are printed and swallowed.
 */
package br.com.brabeza.cockpit.core.legado.db.dao.panel

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import br.com.brabeza.cockpit.core.legado.db.DatabaseHelper
import br.com.brabeza.cockpit.core.legado.model.PanelMyActivityDataModel

class PanelMyActivityDAO(private val context: Context) : DatabaseHelper(context) {

    var db: SQLiteDatabase? = null
    private lateinit var classeDB: DatabaseHelper

    companion object {

        private var instance: PanelMyActivityDAO? = null

        /**
         * The lock is taken only while instance is null. The application context is kept, so the
         * cached DAO does not hold the activity passed in.
         */
        fun getInstanceDAO(activity: FragmentActivity): PanelMyActivityDAO? {
            if (instance == null) {
                synchronized(PanelMyActivityDAO::class.java) {
                    if (instance == null) {
                        instance = PanelMyActivityDAO(activity.applicationContext)
                    }
                }
            }
            return instance
        }

        /**
         * Reads from the cursor's current position to its end, so a fresh query cursor yields
         * every row; neither this nor getData touches column 0.
         */
        private fun getValues(cursor: Cursor): ArrayList<PanelMyActivityDataModel> {
            val mPanelMyActivity = ArrayList<PanelMyActivityDataModel>()
            while (cursor.moveToNext()) {

                val idNeg = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLS_PANEL_MY_ACTIVITY[1]))
                val title: String = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLS_PANEL_MY_ACTIVITY[2]))
                val waitingTime: String? = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLS_PANEL_MY_ACTIVITY[3]))

                mPanelMyActivity.add(PanelMyActivityDataModel(idNeg, title, waitingTime))
            }
            return mPanelMyActivity
        }

        /**
         * value is an index into the list, and an index outside it throws. Example: value 0 maps
         * the first model's id, title and waiting time to columns 1, 2 and 3.
         */
        fun getData(value: Int, mPanelMyActivity: ArrayList<PanelMyActivityDataModel>): ContentValues {
            val values = ContentValues()
            values.put(DatabaseHelper.COLS_PANEL_MY_ACTIVITY[1], mPanelMyActivity[value].id_negociation)
            values.put(DatabaseHelper.COLS_PANEL_MY_ACTIVITY[2], mPanelMyActivity[value].title)
            values.put(DatabaseHelper.COLS_PANEL_MY_ACTIVITY[3], mPanelMyActivity[value].waiting_time)
            return values
        }
    }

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
            db!!.delete("Panel_My_Activity", null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
    }

    /**
     * Rows come back ordered by column 0 descending; an empty list is returned when opening,
     * querying or reading fails.
     */
    fun loadData(): ArrayList<PanelMyActivityDataModel> {

        var mPanelMyActivity = ArrayList<PanelMyActivityDataModel>()

        try {
            openConnection()

            try {

                val cursor = db!!.query(
                    "Panel_My_Activity", DatabaseHelper.COLS_PANEL_MY_ACTIVITY,
                    null, null, null, null, DatabaseHelper.COLS_PANEL_MY_ACTIVITY[0] + " DESC"
                )

                // getValues copies every row into the list, so closing the cursor here and the
                // connection afterwards loses no data.
                try {
                    mPanelMyActivity = getValues(cursor!!)
                } finally {
                    cursor?.close()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }

        return mPanelMyActivity
    }
}
