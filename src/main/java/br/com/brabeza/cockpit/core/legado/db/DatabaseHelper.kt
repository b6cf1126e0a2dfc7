/*
 * Defines and opens a local SQLite database of nineteen small tables, each built from a private
 * table-name constant and a public column-name array kept in the companion object. The Android
 * framework calls onCreate when the database file has no schema yet, and onUpgrade when the stored
 * version is lower than DATABASE_VERSION. onUpgrade throws away every table and then reruns
 * onCreate, so a version bump always wipes the data. Each column array is ordered as its CREATE
 * TABLE statement uses it, and index 0 is always the table's primary key.
 */
package br.com.brabeza.cockpit.core.legado.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The class is open, but onCreate and onUpgrade are final, so a subclass can add helpers but
 * cannot change the schema or the upgrade policy. Passing null as the factory makes cursors use
 * the default implementation.
 */
open class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any statement throws, none of the
     * tables are kept and the next open tries the whole creation again.
     */
    final override fun onCreate(db: SQLiteDatabase) {

        // Column 0 is typed exactly INTEGER and is the sole PRIMARY KEY, so SQLite makes it an
        // alias of the rowid. An insert that leaves Id out gets the next integer automatically,
        // and reusing an existing Id fails unless a conflict strategy is given. The same holds for
        // every table below whose column 0 is INTEGER.
        db.execSQL("CREATE TABLE " + TABLE_CONFIGURATION_ALERTS + " (" +
                COLS_CONFIGURATION_ALERTS[0] + " INTEGER, " +
                COLS_CONFIGURATION_ALERTS[1] + " TEXT, " +
                COLS_CONFIGURATION_ALERTS[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_CONFIGURATION_ALERTS[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_CONFIGURATION_ALERTS_CRM + " (" +
                COLS_CONFIGURATION_ALERTS_CRM[0] + " INTEGER, " +
                COLS_CONFIGURATION_ALERTS_CRM[1] + " TEXT, " +
                COLS_CONFIGURATION_ALERTS_CRM[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_CONFIGURATION_ALERTS_CRM[0] + ")" + ");")

        // Column types here follow positions in COLS_STOCK_FILTER: index 0 is INTEGER and indexes
        // 1 to 3 are TEXT. Reordering the array changes which name gets which type.
        db.execSQL("CREATE TABLE " + TABLE_STOCK_FILTER + " (" +
                COLS_STOCK_FILTER[0] + " INTEGER, " +
                COLS_STOCK_FILTER[1] + " TEXT, " +
                COLS_STOCK_FILTER[2] + " TEXT, " +
                COLS_STOCK_FILTER[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_STOCK_FILTER[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_STOCK_FILTER_OPTIONS + " (" +
                COLS_STOCK_FILTER_OPTIONS[0] + " INTEGER, " +
                COLS_STOCK_FILTER_OPTIONS[1] + " TEXT, " +
                COLS_STOCK_FILTER_OPTIONS[2] + " TEXT, " +
                "PRIMARY KEY(" + COLS_STOCK_FILTER_OPTIONS[0] + ")" + ");")

        // Unlike the other tables, the key here is the TEXT column "value", so it is not a rowid
        // alias. Inserting two rows with the same value text fails unless a conflict strategy is
        // given.
        db.execSQL("CREATE TABLE " + TABLE_STOCK_ORDENATION_FILTER + " (" +
                COLS_STOCK_ORDENATION_FILTER[0] + " TEXT, " +
                COLS_STOCK_ORDENATION_FILTER[1] + " TEXT, " +
                COLS_STOCK_ORDENATION_FILTER[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_STOCK_ORDENATION_FILTER[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER + " (" +
                COLS_LEADS_FILTER[0] + " INTEGER, " +
                COLS_LEADS_FILTER[1] + " TEXT, " +
                COLS_LEADS_FILTER[2] + " TEXT, " +
                COLS_LEADS_FILTER[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER_OPTIONS + " (" +
                COLS_LEADS_FILTER_OPTIONS[0] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS[1] + " TEXT, " +
                COLS_LEADS_FILTER_OPTIONS[2] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER_OPTIONS[0] + ")" + ");")

        // The two "_NEW" tables take their columns from the "_CRM" arrays, not from arrays named
        // "_NEW". A column change for these tables belongs in COLS_LEADS_FILTER_CRM and
        // COLS_LEADS_FILTER_OPTIONS_CRM.
        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER_NEW + " (" +
                COLS_LEADS_FILTER_CRM[0] + " INTEGER, " +
                COLS_LEADS_FILTER_CRM[1] + " TEXT, " +
                COLS_LEADS_FILTER_CRM[2] + " TEXT, " +
                COLS_LEADS_FILTER_CRM[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER_CRM[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER_OPTIONS_NEW + " (" +
                COLS_LEADS_FILTER_OPTIONS_CRM[0] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS_CRM[1] + " TEXT, " +
                COLS_LEADS_FILTER_OPTIONS_CRM[2] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS_CRM[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER_OPTIONS_CRM[0] + ")" + ");")

        // All three columns are INTEGER. "key" is the primary key, and Codigo and Total are plain
        // values with no uniqueness rule.
        db.execSQL("CREATE TABLE " + TABLE_LEADS_INBOX + " (" +
                COLS_LEADS_INBOX[0] + " INTEGER, " +
                COLS_LEADS_INBOX[1] + " INTEGER, " +
                COLS_LEADS_INBOX[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_LEADS_INBOX[0] + ")" + ");")

        // Five columns, with "key" as the only constraint. Several rows may share the same Codigo.
        db.execSQL("CREATE TABLE " + TABLE_LEADS_INBOX_OPTIONS + " (" +
                COLS_LEADS_INBOX_OPTIONS[0] + " INTEGER, " +
                COLS_LEADS_INBOX_OPTIONS[1] + " INTEGER, " +
                COLS_LEADS_INBOX_OPTIONS[2] + " TEXT, " +
                COLS_LEADS_INBOX_OPTIONS[3] + " INTEGER, " +
                COLS_LEADS_INBOX_OPTIONS[4] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_LEADS_INBOX_OPTIONS[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_MOTIVE_REFUSE + " (" +
                COLS_MOTIVE_REFUSE_OPTIONS[0] + " INTEGER, " +
                COLS_MOTIVE_REFUSE_OPTIONS[1] + " TEXT, " +
                COLS_MOTIVE_REFUSE_OPTIONS[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_MOTIVE_REFUSE_OPTIONS[0] + ")" + ");")

        // IdMotivoRecusa is stored as a plain INTEGER with no FOREIGN KEY clause. SQLite does not
        // check that it matches a key in Motive_Refuse, and deleting a motive leaves its messages
        // in place.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE_REFUSE + " (" +
                COLS_MESSAGE_REFUSE_OPTIONS[0] + " INTEGER, " +
                COLS_MESSAGE_REFUSE_OPTIONS[1] + " INTEGER, " +
                COLS_MESSAGE_REFUSE_OPTIONS[2] + " TEXT, " +
                COLS_MESSAGE_REFUSE_OPTIONS[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_MESSAGE_REFUSE_OPTIONS[0] + ")" + ");")

        // This table and the next have the same two-column shape (INTEGER Id key, TEXT Name) but
        // are kept separate.
        db.execSQL("CREATE TABLE " + TABLE_LEAD_CRM_STATUS + " (" +
                COLS_LEAD_CRM_STATUS[0] + " INTEGER, " +
                COLS_LEAD_CRM_STATUS[1] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEAD_CRM_STATUS[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_LEAD_CRM_MOTIVE_NOT_SOLD + " (" +
                COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0] + " INTEGER, " +
                COLS_LEAD_CRM_MOTIVE_NOT_SOLD[1] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_PANEL_MY_ACTIVITY + " (" +
                COLS_PANEL_MY_ACTIVITY[0] + " INTEGER, " +
                COLS_PANEL_MY_ACTIVITY[1] + " INTEGER, " +
                COLS_PANEL_MY_ACTIVITY[2] + " TEXT, " +
                COLS_PANEL_MY_ACTIVITY[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_PANEL_MY_ACTIVITY[0] + ")" + ");")

        // Vehicle_Code and Photo_Order carry no unique constraint, so the same vehicle and order
        // pair can appear in more than one row. Only Id is unique.
        db.execSQL("CREATE TABLE " + TABLE_UPLOAD_PICTURES_WIFI + " (" +
                COLS_UPLOAD_PICTURES_WIFI[0] + " INTEGER, " +
                COLS_UPLOAD_PICTURES_WIFI[1] + " INTEGER, " +
                COLS_UPLOAD_PICTURES_WIFI[2] + " INTEGER, " +
                COLS_UPLOAD_PICTURES_WIFI[3] + " TEXT, " +
                COLS_UPLOAD_PICTURES_WIFI[4] + " TEXT, " +
                "PRIMARY KEY(" + COLS_UPLOAD_PICTURES_WIFI[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_ICONS_MODALITY + " (" +
                COLS_ICONS_MODALITY[0] + " INTEGER, " +
                COLS_ICONS_MODALITY[1] + " INTEGER, " +
                COLS_ICONS_MODALITY[2] + " TEXT, " +
                COLS_ICONS_MODALITY[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_ICONS_MODALITY[0] + ")" + ");")

        db.execSQL("CREATE TABLE " + TABLE_ICONS_CHANNEL + " (" +
                COLS_ICONS_CHANNEL[0] + " INTEGER, " +
                COLS_ICONS_CHANNEL[1] + " INTEGER, " +
                COLS_ICONS_CHANNEL[2] + " TEXT, " +
                "PRIMARY KEY(" + COLS_ICONS_CHANNEL[0] + ")" + ");")

    }

    // Drops every table and rebuilds the schema from scratch.
    final override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // No table declares a foreign key, so the drop order does not matter. IF EXISTS lets an
        // upgrade succeed even when an older install never had some of these tables.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CONFIGURATION_ALERTS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CONFIGURATION_ALERTS_CRM")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_STOCK_FILTER")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_STOCK_FILTER_OPTIONS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_STOCK_ORDENATION_FILTER")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEADS_FILTER")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEADS_FILTER_OPTIONS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEADS_FILTER_NEW")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEADS_FILTER_OPTIONS_NEW")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEADS_INBOX")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEADS_INBOX_OPTIONS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_MOTIVE_REFUSE")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_MESSAGE_REFUSE")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEAD_CRM_STATUS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_LEAD_CRM_MOTIVE_NOT_SOLD")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_PANEL_MY_ACTIVITY")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_UPLOAD_PICTURES_WIFI")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_ICONS_MODALITY")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_ICONS_CHANNEL")

        // Rebuilding through the same final onCreate keeps a fresh install and an upgraded install
        // identical. A table left out of the DROP list above would make its CREATE TABLE fail
        // here, because that table would still exist.
        onCreate(db)
    }

    companion object {

        /**
         * Raising this number makes the next open call onUpgrade and erase all stored rows.
         * Lowering it makes SQLiteOpenHelper's default onDowngrade throw, because this class does
         * not override it.
         */
        private const val DATABASE_VERSION = 26
        /**
         * The file is created under the app's default databases directory the first time a
         * readable or writable database is requested.
         */
        private const val DATABASE_NAME = "revendedor.db"

        /**
         * These names are private, so only this class's SQL uses them. The column arrays below are
         * public instead.
         */
        private const val TABLE_CONFIGURATION_ALERTS = "Configuration_Alerts"
        private const val TABLE_CONFIGURATION_ALERTS_CRM = "Configuration_Alerts_notification"
        private const val TABLE_STOCK_FILTER = "Stock_Filter"
        private const val TABLE_STOCK_FILTER_OPTIONS = "Stock_Filter_options"
        private const val TABLE_STOCK_ORDENATION_FILTER = "Stock_Ordenation_Filter"
        private const val TABLE_LEADS_FILTER = "Leads_Filter"
        private const val TABLE_LEADS_FILTER_OPTIONS = "Leads_Filter_options"
        private const val TABLE_LEADS_FILTER_NEW = "Leads_Filter_new"
        private const val TABLE_LEADS_FILTER_OPTIONS_NEW = "Leads_Filter_options_new"
        private const val TABLE_LEADS_INBOX = "Leads_Inbox"
        private const val TABLE_LEADS_INBOX_OPTIONS = "Leads_Inbox_options"
        private const val TABLE_MOTIVE_REFUSE = "Motive_Refuse"
        private const val TABLE_MESSAGE_REFUSE = "Message_Refuse"
        private const val TABLE_LEAD_CRM_STATUS = "Lead_CRM_Status"
        private const val TABLE_LEAD_CRM_MOTIVE_NOT_SOLD = "Lead_CRM_Motive_Not_Sold"
        private const val TABLE_PANEL_MY_ACTIVITY = "Panel_My_Activity"
        private const val TABLE_UPLOAD_PICTURES_WIFI = "Upload_Pictures_Wifi"
        private const val TABLE_ICONS_MODALITY = "iconsformodality"
        private const val TABLE_ICONS_CHANNEL = "iconsforchannel"

        @JvmField val COLS_CONFIGURATION_ALERTS = arrayOf("Id", "Nome", "Ativo")
        @JvmField val COLS_CONFIGURATION_ALERTS_CRM = arrayOf("IdAlerta", "NomeAlerta", "Ativo")
        @JvmField val COLS_STOCK_FILTER = arrayOf("id", "Name", "type", "key")
        @JvmField val COLS_STOCK_FILTER_OPTIONS = arrayOf("id", "key", "value")
        /**
         * The first entry, "value", is the TEXT primary key of Stock_Ordenation_Filter.
         */
        @JvmField val COLS_STOCK_ORDENATION_FILTER = arrayOf("value", "text", "selected")

        @JvmField val COLS_LEADS_FILTER = arrayOf("id", "Name", "type", "key")
        /**
         * The options arrays have four entries, id, key, keycombo and value, which map to INTEGER,
         * TEXT, INTEGER and TEXT in onCreate.
         */
        @JvmField val COLS_LEADS_FILTER_OPTIONS = arrayOf("id", "key", "keycombo", "value")

        @JvmField val COLS_LEADS_FILTER_CRM = arrayOf("id", "Name", "type", "key")
        @JvmField val COLS_LEADS_FILTER_OPTIONS_CRM = arrayOf("id", "key", "keycombo", "value")
        /**
         * Both inbox arrays begin with "key" as the INTEGER primary key.
         */
        @JvmField val COLS_LEADS_INBOX = arrayOf("key", "Codigo", "Total")
        @JvmField val COLS_LEADS_INBOX_OPTIONS = arrayOf("key", "Codigo", "Nome", "Total", "Alerta")
        @JvmField val COLS_MOTIVE_REFUSE_OPTIONS = arrayOf("key", "value", "leadtype")
        /**
         * The second entry, IdMotivoRecusa, holds a Motive_Refuse key by value only.
         */
        @JvmField val COLS_MESSAGE_REFUSE_OPTIONS = arrayOf("Id", "IdMotivoRecusa", "Frase", "Mensagem")
        @JvmField val COLS_LEAD_CRM_STATUS = arrayOf("Id", "Name")
        @JvmField val COLS_LEAD_CRM_MOTIVE_NOT_SOLD = arrayOf("Id", "Name")
        @JvmField val COLS_PANEL_MY_ACTIVITY = arrayOf("Id", "Id_Negociacao", "Content", "Time_Waiting")

        /**
         * Five entries, with Id as the key, then two INTEGER and two TEXT columns in this order.
         */
        @JvmField val COLS_UPLOAD_PICTURES_WIFI = arrayOf("Id", "Vehicle_Code", "Photo_Order", "Photo_Url", "Photo_Origin")

        @JvmField val COLS_ICONS_MODALITY = arrayOf("Id", "IdClassificado", "NomeClassificado", "UrlClassificado")
        /**
         * In onCreate, Id and idCanal are INTEGER and descricao is TEXT.
         */
        @JvmField val COLS_ICONS_CHANNEL = arrayOf("Id", "idCanal", "descricao")
    }

}
