/*
 * Manages the connection used for the icons channel table and converts between ChannelsList
 * objects and its rows. openConnection and closeConnection manage a public db handle, so callers
 * query it directly and must call them in pairs. getIconsValues builds the row written for one
 * list element. getValues reads rows back into ChannelsList objects. getInstanceDAO creates a
 * second DAO once per object, under a lock on the class.
 */
package br.com.brabeza.cockpit.crm.repositories.dao.iconsmodalitydao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList
import br.com.brabeza.cockpit.crm.repositories.dao.DatabaseHelper

class IconsChannelListDAO (contextDao: Context) : DatabaseHelper(contextDao) {
    private var instance: IconsChannelListDAO? = null
    private var classeDB: DatabaseHelper? = null
    private val context = contextDao
    /**
     * Public, so callers can query through it. It is null until openConnection succeeds and again
     * after closeConnection.
     */
    var db: SQLiteDatabase? = null

    fun getInstanceDAO(): IconsChannelListDAO? {
        if (instance == null) {
            // Locking on the class object keeps two threads from both creating a DAO, but the
            // cache itself is this object's own field.
            synchronized(IconsChannelListDAO::class.java) {
                if (instance == null) {
                    instance = IconsChannelListDAO(context)
                }
            }
        }
        return instance
    }

    fun openConnection() {
        try {
            if (db == null) {
                classeDB = DatabaseHelper(context)
                // A failure is only printed, so callers must check that db is non-null before
                // using it.
                db = classeDB!!.writableDatabase
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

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
        fun getIconsValues(i: Int, list: List<ChannelsList>) = ContentValues().apply {
            // Only columns 1 and 2 are written. Column 0 is neither set here nor read in
            // getValues.
            put(COLS_ICONS_CHANNEL[1], list[i].idCanal)
            put(COLS_ICONS_CHANNEL[2], list[i].descricao)
        }

        fun getValues(cursor: Cursor) : ArrayList<ChannelsList> {
            val values: ArrayList<ChannelsList> = ArrayList<ChannelsList>()
            // Each row becomes one ChannelsList holding idCanal and descricao. An empty cursor
            // gives an empty list.
            while (cursor.moveToNext()) {
                val channelsList = ChannelsList()
                channelsList.idCanal = cursor.getInt(cursor.getColumnIndex(COLS_ICONS_CHANNEL[1]))
                channelsList.descricao = cursor.getString(cursor.getColumnIndex(COLS_ICONS_CHANNEL[2]))
                values.add(channelsList)
            }
            return values
        }
    }
}
