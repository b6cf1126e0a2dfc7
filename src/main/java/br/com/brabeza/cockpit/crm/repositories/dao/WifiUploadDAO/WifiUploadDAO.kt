/*
 * Reads the queued picture uploads from the Upload_Pictures_Wifi table and turns each row into an
 * OfferImageRequestModel. loadData opens a writable connection, reads every column of every row,
 * maps the rows through getValues and closes the connection in finally. Any failure, including a
 * failed open, leaves the result as an empty list. getInstanceDAO lazily creates a second
 * WifiUploadDAO and keeps it in this object's instance field.
 */
package br.com.brabeza.cockpit.crm.repositories.dao.WifiUploadDAO

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferImageRequestModel
import br.com.brabeza.cockpit.crm.repositories.dao.DatabaseHelper

class WifiUploadDAO (contextDao: Context) : DatabaseHelper(contextDao) {
    private var instance: WifiUploadDAO? = null
    private var classeDB: DatabaseHelper? = null
    private var db: SQLiteDatabase? = null
    private val context = contextDao

    /**
     * The check is repeated inside a lock on the class object, so two threads racing here create
     * one DAO, not two. instance belongs to this object, so each WifiUploadDAO object caches its
     * own.
     */
    fun getInstanceDAO(): WifiUploadDAO? {
        if (instance == null) {
            synchronized(WifiUploadDAO::class.java) {
                if (instance == null) instance = WifiUploadDAO(context)
            }
        }
        return instance
    }

    fun openConnection() {
        try {
            if (db == null) {
                classeDB = DatabaseHelper(context)
                // Any exception here is only printed and db stays null. loadData then catches the
                // resulting NullPointerException.
                db = classeDB!!.writableDatabase
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadData(): List<OfferImageRequestModel> {
        var values: List<OfferImageRequestModel> = ArrayList<OfferImageRequestModel>()
        try {
            openConnection()
            try {
                // Passing null for the columns asks for every column, and no orderBy is given, so
                // the rows come in no fixed order.
                val c = db!!.query("Upload_Pictures_Wifi", null, null, null, null, null, null)
                values = getValues(c)
                c.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs on success and on failure, so the connection never stays open after loadData.
            closeConnection()
        }
        return values
    }

    fun closeConnection() {
        try {
            if (db != null) {
                db!!.close()
                db = null
                // db is cleared before the helper is closed, so reopening builds a new helper.
                classeDB!!.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        fun getValues(cursor: Cursor) : ArrayList<OfferImageRequestModel> {
            val values: ArrayList<OfferImageRequestModel> = ArrayList<OfferImageRequestModel>()
            while (cursor.moveToNext()) {
                val offerImageRequestModel = OfferImageRequestModel()
                // Columns 0 to 2 are read as ints and 3 to 4 as strings, into idDataBase,
                // codVeiculo, ordem, urlFoto and origem, in that order.
                offerImageRequestModel.idDataBase = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLS_UPLOAD_PICTURES_WIFI[0]))
                offerImageRequestModel.codVeiculo = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLS_UPLOAD_PICTURES_WIFI[1]))
                offerImageRequestModel.ordem = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLS_UPLOAD_PICTURES_WIFI[2]))
                offerImageRequestModel.urlFoto = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLS_UPLOAD_PICTURES_WIFI[3]))
                offerImageRequestModel.origem = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLS_UPLOAD_PICTURES_WIFI[4]))
                values.add(offerImageRequestModel)
            }
            return values
        }
    }
}
