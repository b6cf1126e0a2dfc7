/*
 * Clears and fills two configuration tables, Configuration_Alerts and
 * Configuration_Alerts_notification, and converts between their rows and the alert and
 * notification models. Writes go through deleteAll and insertAll, each opening one connection per
 * call and closing it in finally; insertAll turns every model into ContentValues with the
 * companion converters. The read converters turn a cursor into model lists, reading isAtivo back
 * from an integer column where nonzero means true. getInstanceDAO hands out one shared DAO built
 * on the application context. Errors are printed rather than propagated, so callers get no failure
 * signal.
 */
package br.com.brabeza.cockpit.core.legado.db.dao.configuration

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.legado.db.DatabaseHelper
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationNotificationCRMModel

class ConfigurationAlertsDAO(val context: Context) :
    DatabaseHelper(context) {
    var db: SQLiteDatabase? = null
    var classeDB: DatabaseHelper? = null

    /**
     * A null where clause removes every row; both tables share one connection, and if the first
     * delete throws the second is skipped.
     */
    fun deleteAll() {
        try {
            openConnection()
            db!!.delete(
                    "Configuration_Alerts", null,
                    null
            )
            db!!.delete(
                    "Configuration_Alerts_notification", null,
                    null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
    }

    /**
     * Reads the LiveData's value once at call time; a null value becomes an empty list, so nothing
     * is inserted, and later changes are not observed.
     */
    fun insertConfigurationNotification(models: LiveData<ArrayList<ConfigurationNotificationCRMModel>>) =
        insertAll("Configuration_Alerts_notification", models.value.orEmpty().map(::getAlertsValuesNotificationCRM))

    fun insertConfigurationAlerts(models: LiveData<ArrayList<ConfigurationAlertsCRMModel>>) =
        insertAll("Configuration_Alerts", models.value.orEmpty().map(::getAlertsValuesAlertsCRM))

    /**
     * Inserts row by row on one connection; an exception stops the remaining rows, while rows
     * already inserted stay, and SQLiteDatabase.insert itself reports a failed row by returning -1
     * rather than throwing.
     */
    private fun insertAll(table: String, rows: List<ContentValues>) {
        try {
            openConnection()
            rows.forEach { db!!.insert(table, null, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeConnection()
        }
    }

    /**
     * Opens only when db is null, reusing an existing connection; on failure db stays null and the
     * caller's db!! throws into its own catch.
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
     * Closes the database, then the helper, and nulls db so the next call reopens; a no-op when
     * nothing is open.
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
        /**
         * The shared DAO returned by getInstanceDAO; null until the first request.
         */
        var instance: ConfigurationAlertsDAO? = null

        @JvmStatic
        fun getAlertValueCRM(cursor: Cursor): ArrayList<ConfigurationAlertsCRMModel> {
            val alertsList: ArrayList<ConfigurationAlertsCRMModel> = ArrayList<ConfigurationAlertsCRMModel>()
            while (cursor.moveToNext()) {
                val model = ConfigurationAlertsCRMModel()
                model.idAlerta =
                    cursor.getInt(cursor.getColumnIndex(COLS_CONFIGURATION_ALERTS[0]))
                model.nameAlerta =
                    cursor.getString(cursor.getColumnIndex(COLS_CONFIGURATION_ALERTS[1]))
                // The flag is stored as an integer: 1 reads as true, 0 as false, and any other
                // nonzero value also as true.
                model.isAtivo =
                    cursor.getInt(cursor.getColumnIndex(COLS_CONFIGURATION_ALERTS[2])) != 0
                alertsList.add(model)
            }
            return alertsList
        }

        @JvmStatic
        fun getAlertsValuesAlertsCRM(model: ConfigurationAlertsCRMModel): ContentValues {
            val values = ContentValues()
            values.put(COLS_CONFIGURATION_ALERTS[0], model.idAlerta)
            values.put(COLS_CONFIGURATION_ALERTS[1], model.nameAlerta)
            // Stores the Boolean flag under the same column that getAlertValueCRM reads back with
            // its nonzero check.
            values.put(COLS_CONFIGURATION_ALERTS[2], model.isAtivo)
            return values
        }

        @JvmStatic
        fun getNotificationValueCRM(cursor: Cursor): ArrayList<ConfigurationNotificationCRMModel> {
            val notificationsList: ArrayList<ConfigurationNotificationCRMModel> =
                ArrayList<ConfigurationNotificationCRMModel>()
            while (cursor.moveToNext()) {
                val model = ConfigurationNotificationCRMModel()
                model.id =
                    cursor.getInt(cursor.getColumnIndex(COLS_CONFIGURATION_ALERTS_CRM[0]))
                model.name =
                    cursor.getString(cursor.getColumnIndex(COLS_CONFIGURATION_ALERTS_CRM[1]))
                model.isAtivo =
                    cursor.getInt(cursor.getColumnIndex(COLS_CONFIGURATION_ALERTS_CRM[2])) != 0
                notificationsList.add(model)
            }
            return notificationsList
        }

        @JvmStatic
        fun getAlertsValuesNotificationCRM(
                model: ConfigurationNotificationCRMModel
        ): ContentValues {
            val values = ContentValues()
            values.put(COLS_CONFIGURATION_ALERTS_CRM[0], model.id)
            values.put(COLS_CONFIGURATION_ALERTS_CRM[1], model.name)
            values.put(COLS_CONFIGURATION_ALERTS_CRM[2], model.isAtivo)
            return values
        }

        /**
         * Double-checked creation on the class lock; applicationContext keeps the shared DAO from
         * holding a shorter-lived context, and after the first call the result is non-null despite
         * the nullable type.
         */
        fun getInstanceDAO(context: Context): ConfigurationAlertsDAO? {
            if (instance == null) {
                synchronized(ConfigurationAlertsDAO::class.java) {
                    if (instance == null) {
                        instance = ConfigurationAlertsDAO(context.applicationContext)
                    }
                }
            }
            return instance
        }
    }
}
