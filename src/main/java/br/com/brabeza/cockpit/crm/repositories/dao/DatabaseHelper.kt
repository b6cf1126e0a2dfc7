/*
 * Builds and maintains the app's local SQLite schema in one database file, which holds nineteen
 * small tables. The platform helper calls onCreate when the file has no schema yet. It calls
 * onUpgrade when the stored version is lower than the one passed here. Table names stay private in
 * the companion, but the column-name arrays are public so other code can query with the same names
 * that onCreate uses. onCreate reads every array by position, so entry 0 is always the key column.
 */
package br.com.brabeza.cockpit.crm.repositories.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens "revendedor.db" with the default cursor factory at schema version 26; raising that number
 * is what makes onUpgrade run on devices holding an older file. The class is open, but both
 * callbacks are final, so a subclass cannot change how the schema is built or replaced.
 */
open class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "revendedor.db", null, 26) {

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any statement throws, no table is
     * kept and the version is not recorded. When a key column is declared INTEGER, SQLite makes it
     * an alias of the rowid, so inserting null there yields a new unique number.
     */
    final override fun onCreate(db: SQLiteDatabase) {

        // Declared types only set SQLite column affinity, so a non-numeric string written to an
        // INTEGER column is still stored, as text.
        db.execSQL("CREATE TABLE " + TABLE_CONFIGURATION_ALERTS + " (" +
                COLS_CONFIGURATION_ALERTS[0] + " INTEGER, " +
                COLS_CONFIGURATION_ALERTS[1] + " TEXT, " +
                COLS_CONFIGURATION_ALERTS[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_CONFIGURATION_ALERTS[0] + "));")

        // This table takes its column names from COLS_CONFIGURATION_ALERTS_CRM, so editing that
        // array changes this table too.
        db.execSQL("CREATE TABLE " + TABLE_CONFIGURATION_ALERTS_NOTIFICATION + " (" +
                COLS_CONFIGURATION_ALERTS_CRM[0] + " INTEGER, " +
                COLS_CONFIGURATION_ALERTS_CRM[1] + " TEXT, " +
                COLS_CONFIGURATION_ALERTS_CRM[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_CONFIGURATION_ALERTS_CRM[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_STOCK_FILTER + " (" +
                COLS_STOCK_FILTER[0] + " INTEGER, " +
                COLS_STOCK_FILTER[1] + " TEXT, " +
                COLS_STOCK_FILTER[2] + " TEXT, " +
                COLS_STOCK_FILTER[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_STOCK_FILTER[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_STOCK_FILTER_OPTIONS + " (" +
                COLS_STOCK_FILTER_OPTIONS[0] + " INTEGER, " +
                COLS_STOCK_FILTER_OPTIONS[1] + " TEXT, " +
                COLS_STOCK_FILTER_OPTIONS[2] + " TEXT, " +
                "PRIMARY KEY(" + COLS_STOCK_FILTER_OPTIONS[0] + "));")


        // Here the key column is TEXT, so it is not a rowid alias: callers must supply every
        // value, and a repeated value violates the key's uniqueness.
        db.execSQL("CREATE TABLE " + TABLE_STOCK_ORDENATION_FILTER + " (" +
                COLS_STOCK_ORDENATION_FILTER[0] + " TEXT, " +
                COLS_STOCK_ORDENATION_FILTER[1] + " TEXT, " +
                COLS_STOCK_ORDENATION_FILTER[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_STOCK_ORDENATION_FILTER[0] + "));")



        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER + " (" +
                COLS_LEADS_FILTER[0] + " INTEGER, " +
                COLS_LEADS_FILTER[1] + " TEXT, " +
                COLS_LEADS_FILTER[2] + " TEXT, " +
                COLS_LEADS_FILTER[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER_OPTIONS + " (" +
                COLS_LEADS_FILTER_OPTIONS[0] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS[1] + " TEXT, " +
                COLS_LEADS_FILTER_OPTIONS[2] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER_OPTIONS[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER_CRM + " (" +
                COLS_LEADS_FILTER_CRM[0] + " INTEGER, " +
                COLS_LEADS_FILTER_CRM[1] + " TEXT, " +
                COLS_LEADS_FILTER_CRM[2] + " TEXT, " +
                COLS_LEADS_FILTER_CRM[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER_CRM[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_FILTER_OPTIONS_CRM + " (" +
                COLS_LEADS_FILTER_OPTIONS_CRM[0] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS_CRM[1] + " TEXT, " +
                COLS_LEADS_FILTER_OPTIONS_CRM[2] + " INTEGER, " +
                COLS_LEADS_FILTER_OPTIONS_CRM[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEADS_FILTER_OPTIONS_CRM[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_LEADS_INBOX + " (" +
                COLS_LEADS_INBOX[0] + " INTEGER, " +
                COLS_LEADS_INBOX[1] + " INTEGER, " +
                COLS_LEADS_INBOX[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_LEADS_INBOX[0] + "));")


        db.execSQL("CREATE TABLE " + TABLE_LEADS_INBOX_OPTIONS + " (" +
                COLS_LEADS_INBOX_OPTIONS[0] + " INTEGER, " +
                COLS_LEADS_INBOX_OPTIONS[1] + " INTEGER, " +
                COLS_LEADS_INBOX_OPTIONS[2] + " TEXT, " +
                COLS_LEADS_INBOX_OPTIONS[3] + " INTEGER, " +
                COLS_LEADS_INBOX_OPTIONS[4] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_LEADS_INBOX_OPTIONS[0] + "));")

        // No foreign keys are declared anywhere in this schema, so SQLite never checks that an id
        // in one table exists in another.
        db.execSQL("CREATE TABLE " + TABLE_MOTIVE_REFUSE + " (" +
                COLS_MOTIVE_REFUSE_OPTIONS[0] + " INTEGER, " +
                COLS_MOTIVE_REFUSE_OPTIONS[1] + " TEXT, " +
                COLS_MOTIVE_REFUSE_OPTIONS[2] + " INTEGER, " +
                "PRIMARY KEY(" + COLS_MOTIVE_REFUSE_OPTIONS[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_MESSAGE_REFUSE + " (" +
                COLS_MESSAGE_REFUSE_OPTIONS[0] + " INTEGER, " +
                COLS_MESSAGE_REFUSE_OPTIONS[1] + " INTEGER, " +
                COLS_MESSAGE_REFUSE_OPTIONS[2] + " TEXT, " +
                COLS_MESSAGE_REFUSE_OPTIONS[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_MESSAGE_REFUSE_OPTIONS[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_LEAD_CRM_STATUS + " (" +
                COLS_LEAD_CRM_STATUS[0] + " INTEGER, " +
                COLS_LEAD_CRM_STATUS[1] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEAD_CRM_STATUS[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_LEAD_CRM_MOTIVE_NOT_SOLD + " (" +
                COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0] + " INTEGER, " +
                COLS_LEAD_CRM_MOTIVE_NOT_SOLD[1] + " TEXT, " +
                "PRIMARY KEY(" + COLS_LEAD_CRM_MOTIVE_NOT_SOLD[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_PANEL_MY_ACTIVITY + " (" +
                COLS_PANEL_MY_ACTIVITY[0] + " INTEGER, " +
                COLS_PANEL_MY_ACTIVITY[1] + " INTEGER, " +
                COLS_PANEL_MY_ACTIVITY[2] + " TEXT, " +
                COLS_PANEL_MY_ACTIVITY[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_PANEL_MY_ACTIVITY[0] + "));")

        // Only Id is unique here, so several rows may share the same Vehicle_Code and Photo_Order.
        db.execSQL("CREATE TABLE " + TABLE_UPLOAD_PICTURES_WIFI + " (" +
                COLS_UPLOAD_PICTURES_WIFI[0] + " INTEGER, " +
                COLS_UPLOAD_PICTURES_WIFI[1] + " INTEGER, " +
                COLS_UPLOAD_PICTURES_WIFI[2] + " INTEGER, " +
                COLS_UPLOAD_PICTURES_WIFI[3] + " TEXT, " +
                COLS_UPLOAD_PICTURES_WIFI[4] + " TEXT, " +
                "PRIMARY KEY(" + COLS_UPLOAD_PICTURES_WIFI[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_ICONS_MODALITY + " (" +
                COLS_ICONS_MODALITY[0] + " INTEGER, " +
                COLS_ICONS_MODALITY[1] + " INTEGER, " +
                COLS_ICONS_MODALITY[2] + " TEXT, " +
                COLS_ICONS_MODALITY[3] + " TEXT, " +
                "PRIMARY KEY(" + COLS_ICONS_MODALITY[0] + "));")

        db.execSQL("CREATE TABLE " + TABLE_ICONS_CHANNEL + " (" +
                COLS_ICONS_CHANNEL[0] + " INTEGER, " +
                COLS_ICONS_CHANNEL[1] + " INTEGER, " +
                COLS_ICONS_CHANNEL[2] + " TEXT, " +
                "PRIMARY KEY(" + COLS_ICONS_CHANNEL[0] + "));")
    }

    /**
     * Replaces rather than migrates the schema: for any older stored version, every table is
     * dropped and rebuilt empty, so all local rows are lost on each version bump. Downgrades are
     * not handled here and fall to the base class's onDowngrade.
     */
    final override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // IF EXISTS lets the upgrade succeed on an older file that never had this table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONFIGURATION_ALERTS)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONFIGURATION_ALERTS_NOTIFICATION)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STOCK_FILTER)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STOCK_FILTER_OPTIONS)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STOCK_ORDENATION_FILTER)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS_FILTER)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS_FILTER_OPTIONS)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS_FILTER_CRM)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS_FILTER_OPTIONS_CRM)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS_INBOX)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS_INBOX_OPTIONS)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOTIVE_REFUSE)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_REFUSE)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEAD_CRM_STATUS)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEAD_CRM_MOTIVE_NOT_SOLD)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PANEL_MY_ACTIVITY)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPLOAD_PICTURES_WIFI)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ICONS_MODALITY)

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ICONS_CHANNEL)

        // Must come after every drop, since CREATE TABLE without IF NOT EXISTS fails if the table
        // still exists; a table added to onCreate also needs a drop above, or upgrades fail on it.
        onCreate(db)
    }

    companion object {
        private const val TABLE_CONFIGURATION_ALERTS = "Configuration_Alerts"
        private const val TABLE_CONFIGURATION_ALERTS_NOTIFICATION = "Configuration_Alerts_notification"
        private const val TABLE_STOCK_FILTER = "Stock_Filter"
        private const val TABLE_STOCK_FILTER_OPTIONS = "Stock_Filter_options"
        private const val TABLE_STOCK_ORDENATION_FILTER = "Stock_Ordenation_Filter"
        private const val TABLE_LEADS_FILTER = "Leads_Filter"
        private const val TABLE_LEADS_FILTER_OPTIONS = "Leads_Filter_options"
        private const val TABLE_LEADS_FILTER_CRM = "Leads_Filter_new"
        private const val TABLE_LEADS_FILTER_OPTIONS_CRM = "Leads_Filter_options_new"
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

        /**
         * onCreate follows each array's order, with index 0 as the primary key. Reordering entries
         * changes the layout only of newly created databases; existing ones keep theirs until the
         * next version bump.
         */
        @JvmField val COLS_CONFIGURATION_ALERTS = arrayOf("Id", "Nome", "Ativo")
        @JvmField val COLS_CONFIGURATION_ALERTS_CRM = arrayOf("IdAlerta","NomeAlerta","Ativo")
        @JvmField val COLS_STOCK_FILTER = arrayOf("id", "Name", "type", "key")
        @JvmField val COLS_STOCK_FILTER_OPTIONS = arrayOf("id", "key", "value")
        /**
         * selected is stored as INTEGER, and SQLite has no boolean type, so a flag has to be
         * written as a number such as 0 or 1.
         */
        @JvmField val COLS_STOCK_ORDENATION_FILTER = arrayOf("value", "text", "selected")
        @JvmField val COLS_LEADS_FILTER = arrayOf("id", "Name", "type", "key")
        @JvmField val COLS_LEADS_FILTER_OPTIONS = arrayOf("id", "key", "keycombo", "value")
        @JvmField val COLS_LEADS_FILTER_CRM = arrayOf("id", "Name", "type", "key")
        @JvmField val COLS_LEADS_FILTER_OPTIONS_CRM = arrayOf("id", "key", "keycombo", "value")
        @JvmField val COLS_LEADS_INBOX = arrayOf("key", "Codigo", "Total")
        @JvmField val COLS_LEADS_INBOX_OPTIONS = arrayOf("key", "Codigo", "Nome", "Total","Alerta")
        @JvmField val COLS_MOTIVE_REFUSE_OPTIONS = arrayOf("key", "value", "leadtype")
        @JvmField val COLS_MESSAGE_REFUSE_OPTIONS = arrayOf("Id", "IdMotivoRecusa", "Frase", "Mensagem")
        @JvmField val COLS_LEAD_CRM_STATUS = arrayOf("Id", "Name")
        @JvmField val COLS_LEAD_CRM_MOTIVE_NOT_SOLD = arrayOf("Id", "Name")
        @JvmField val COLS_PANEL_MY_ACTIVITY = arrayOf("Id", "Id_Negociacao", "Content", "Time_Waiting")
        @JvmField val COLS_UPLOAD_PICTURES_WIFI = arrayOf("Id", "Vehicle_Code", "Photo_Order", "Photo_Url", "Photo_Origin")
        @JvmField val COLS_ICONS_MODALITY = arrayOf("Id", "IdClassificado", "NomeClassificado", "UrlClassificado")
        /**
         * Array lengths must cover the indexes onCreate reads; this one has three entries for
         * indexes 0 to 2, so removing one throws ArrayIndexOutOfBoundsException while the schema
         * is built.
         */
        @JvmField val COLS_ICONS_CHANNEL = arrayOf("Id", "idCanal", "descricao")
    }
}
