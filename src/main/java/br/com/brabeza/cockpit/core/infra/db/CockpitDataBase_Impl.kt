/*
 * Implements the Room database for CockpitDataBase: it creates, checks, tracks and empties three
 * tables, InternationalModel, Migrated and feature_flag_data, and hands out the InternationalDao.
 * Room calls createOpenHelper first, and the RoomOpenHelper delegate built there creates the
 * tables on a fresh file, drops them on a destructive migration, and compares the live schema with
 * the expected TableInfo maps. The table layout is written three times and the copies must agree:
 * the CREATE statements, the validation maps in onValidateSchema, and the table names given to the
 * invalidation tracker. The identity hash stored in room_master_table is the same string passed as
 * the first hash to RoomOpenHelper, which checks it whenever the database is opened. The DAO is
 * built once, on first use, and shared for the life of this object.
 */
package br.com.brabeza.cockpit.core.infra.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import br.com.brabeza.cockpit.core.infra.db.dao.ClientDao
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao_Impl

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * The concrete database class. Every table-level operation here works on the same three table
 * names, so adding or renaming an entity means touching createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables together.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CockpitDataBase_Impl : CockpitDataBase() {
  /**
   * Kotlin's default lazy is synchronized, so threads that call vehicleDao() at the same moment
   * for the first time still get one shared InternationalDao_Impl. The DAO receives this database
   * and runs its queries through it.
   */
  private val _internationalDao: Lazy<InternationalDao> = lazy {
    InternationalDao_Impl(this)
  }

  /**
   * Room calls this once while it initialises the database. It wraps the schema delegate in a
   * RoomOpenHelper and returns the SQLite helper that actually opens the file. The callbacks below
   * run only later, when the helper first opens the database.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 22 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to decide between onCreate, a migration, or a plain open. The two
    // hash strings after the delegate are the accepted schema identities: the first must equal the
    // value inserted into room_master_table in createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(22) {
      // Runs only when the file has no schema yet. IF NOT EXISTS makes each statement a no-op for
      // a table that is already present, so calling this a second time does not fail.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every column except the key is nullable, and the prefixed names flatten nested objects
        // into one wide row. Because `id` is declared INTEGER PRIMARY KEY, SQLite treats it as the
        // rowid, so inserting a null id gets a fresh number. Any column added, removed or retyped
        // here must be changed the same way in the InternationalModel map in onValidateSchema, or
        // validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InternationalModel` (`id` INTEGER, `fields_money` TEXT, `fields_address_loadsFromAPI` INTEGER, `fields_address_required` INTEGER, `fields_address_visibility` INTEGER, `fields_address_city_addresserrorMessage` TEXT, `fields_address_city_addressrequired` INTEGER, `fields_address_city_addressisSelected` INTEGER, `fields_address_city_addressvisibility` INTEGER, `fields_address_state_address_errorMessage` TEXT, `fields_address_state_address_required` INTEGER, `fields_address_state_address_isSelected` INTEGER, `fields_address_state_address_visibility` INTEGER, `fields_address_zipCode_address_errorMessage` TEXT, `fields_address_zipCode_address_mask` TEXT, `fields_address_zipCode_address_required` INTEGER, `fields_address_zipCode_address_validation` TEXT, `fields_address_zipCode_address_visibility` INTEGER, `fields_cellPhone_errorMessage` TEXT, `fields_cellPhone_mask` TEXT, `fields_cellPhone_required` INTEGER, `fields_cellPhone_validation` TEXT, `fields_cellPhone_visibility` INTEGER, `fields_cnpj_errorMessage` TEXT, `fields_cnpj_mask` TEXT, `fields_cnpj_required` INTEGER, `fields_cnpj_validation` TEXT, `fields_cnpj_visibility` INTEGER, `fields_clientID_numberOfCaracters` INTEGER, `fields_clientID_errorMessage` TEXT, `fields_clientID_mask` TEXT, `fields_clientID_label` TEXT, `fields_clientID_required` INTEGER, `fields_clientID_validation` TEXT, `fields_clientID_visibility` INTEGER, `fields_secondaryClientID_numberOfCaracters` INTEGER, `fields_secondaryClientID_errorMessage` TEXT, `fields_secondaryClientID_mask` TEXT, `fields_secondaryClientID_label` TEXT, `fields_secondaryClientID_required` INTEGER, `fields_secondaryClientID_validation` TEXT, `fields_secondaryClientID_visibility` INTEGER, `fields_cpf_errorMessage` TEXT, `fields_cpf_mask` TEXT, `fields_cpf_required` INTEGER, `fields_cpf_validation` TEXT, `fields_cpf_visibility` INTEGER, `fields_cuit_errorMessage` TEXT, `fields_cuit_mask` TEXT, `fields_cuit_numberOfCaracters` INTEGER, `fields_cuit_required` INTEGER, `fields_cuit_validation` TEXT, `fields_cuit_visibility` INTEGER, `fields_date_errorMessage` TEXT, `fields_date_mask` TEXT, `fields_date_required` INTEGER, `fields_date_validation` TEXT, `fields_date_visibility` INTEGER, `fields_dni_errorMessage` TEXT, `fields_dni_mask` TEXT, `fields_dni_numberOfCaracters` INTEGER, `fields_dni_required` INTEGER, `fields_dni_validation` TEXT, `fields_dni_visibility` INTEGER, `fields_email_errorMessage` TEXT, `fields_email_required` INTEGER, `fields_email_validation` TEXT, `fields_email_visibility` INTEGER, `fields_mileage_mask` TEXT, `fields_mileage_suffix` TEXT, `fields_percentage_mask` TEXT, `fields_phone_errorMessage` TEXT, `fields_phone_mask` TEXT, `fields_phone_required` INTEGER, `fields_phone_validation` TEXT, `fields_phone_visibility` INTEGER, `fields_plate_errorMessage` TEXT, `fields_plate_mask` TEXT, `fields_plate_required` INTEGER, `fields_plate_validation` TEXT, `fields_plate_visibility` INTEGER, `fields_renavam_errorMessage` TEXT, `fields_renavam_mask` TEXT, `fields_renavam_required` INTEGER, `fields_renavam_validation` TEXT, `fields_renavam_visibility` INTEGER, `fields_shortDate_errorMessage` TEXT, `fields_shortDate_mask` TEXT, `fields_shortDate_required` INTEGER, `fields_shortDate_validation` TEXT, `fields_shortDate_visibility` INTEGER, `fields_hour_format` TEXT, `fields_surname_errorMessage` TEXT, `fields_surname_required` INTEGER, `fields_surname_validation` TEXT, `fields_surname_visibility` INTEGER, `fields_year_mask` TEXT, `fields_observation_numberOfCharacters` INTEGER, `internationalFlags_showFinancingSimulation` INTEGER, `internationalFlags_isInternational` INTEGER, `internationalFlags_showPendingLeads` INTEGER, `internationalFlags_showFIPETable` INTEGER, `internationalFlags_showDeleteActivityType` INTEGER, `internationalFlags_financingExternalLink` TEXT, `internationalFlags_faqExternalLink` TEXT, `internationalFlags_reportExternalLink` TEXT, `internationalFlags_internationalSendMessage` INTEGER, `internationalIds_media_mercadolivre` INTEGER, `internationalIds_media_whatsapp` INTEGER, `configuration_intercom_apiKey` TEXT, `configuration_intercom_appId` TEXT, PRIMARY KEY(`id`))")
        // isMigratedStore is the only NOT NULL column in this table, so an insert without it is
        // rejected by SQLite. The validation map repeats this with notNull = true.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated` (`id` INTEGER, `isMigratedStore` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence and never reuse
        // an id, even after rows are deleted. The column is NOT NULL, unlike the nullable keys of
        // the other two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feature_flag_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isNewFeature` INTEGER NOT NULL, `creationTimestamp` INTEGER NOT NULL)")
        // room_master_table holds one row, with id 42, that records which schema the file was
        // built with. It is created here with the entity tables so that a fresh file is stamped in
        // the same step.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row: writing key 42 again replaces the stored hash.
        // The hash must stay identical to the first hash given to RoomOpenHelper, or the identity
        // check on the next open fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93e33a9533dd8cfcfb9715462521c3a6')")
      }

      // RoomOpenHelper calls this during a destructive migration, that is, when no migration path
      // exists and fallback is allowed. Afterwards it calls createAllTables, so all data in the
      // three tables is lost. room_master_table is not dropped, because the INSERT OR REPLACE in
      // createAllTables overwrites its row.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `InternationalModel`")
        db.execSQL("DROP TABLE IF EXISTS `Migrated`")
        db.execSQL("DROP TABLE IF EXISTS `feature_flag_data`")
        // The configuration's callbacks are copied to a local first. A null list simply means no
        // callbacks were registered.
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onDestructiveMigration(db)
          }
        }
      }

      // Runs once, right after createAllTables on a brand-new file. It is not called on later
      // opens or after migrations, so seeding code placed in a RoomDatabase.Callback.onCreate runs
      // only for a new database.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onCreate(db)
          }
        }
      }

      // Runs on every open, after any create or migration has finished and the schema has been
      // accepted.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The tracker is initialised before the user callbacks run, since they can query through
        // the database object.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onOpen(db)
          }
        }
      }

      // Runs before any migration. dropFtsSyncTriggers removes Room's full-text-search
      // content-sync triggers so that a migration can alter the tables they touch. None of the
      // three tables here is an FTS table.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty because this schema has no FTS triggers or views that would need rebuilding
      // after a migration.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // RoomOpenHelper calls this to confirm that an existing or migrated file matches the
      // entities, for example after migrations. For each table it builds the expected TableInfo,
      // reads the real one from the file, and compares them. It returns at the first mismatch, so
      // the message names only one table, and RoomOpenHelper turns an invalid result into an
      // exception that stops the open.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 111 equals the number of columns put below. It is only a sizing hint;
        // adding a column still works without changing it, because the HashMap grows.
        val _columnsInternationalModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(111)
        // The Column arguments are name, type affinity, notNull, position in the primary key (1
        // means the first key column and 0 means not in the key), default value (null means none),
        // and where the definition came from. Here `id` is nullable with key position 1, matching
        // `id INTEGER` plus PRIMARY KEY(`id`) in createAllTables.
        _columnsInternationalModel.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_money", TableInfo.Column("fields_money", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_loadsFromAPI", TableInfo.Column("fields_address_loadsFromAPI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_required", TableInfo.Column("fields_address_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_visibility", TableInfo.Column("fields_address_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_city_addresserrorMessage", TableInfo.Column("fields_address_city_addresserrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_city_addressrequired", TableInfo.Column("fields_address_city_addressrequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_city_addressisSelected", TableInfo.Column("fields_address_city_addressisSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_city_addressvisibility", TableInfo.Column("fields_address_city_addressvisibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_state_address_errorMessage", TableInfo.Column("fields_address_state_address_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_state_address_required", TableInfo.Column("fields_address_state_address_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_state_address_isSelected", TableInfo.Column("fields_address_state_address_isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_state_address_visibility", TableInfo.Column("fields_address_state_address_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_zipCode_address_errorMessage", TableInfo.Column("fields_address_zipCode_address_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_zipCode_address_mask", TableInfo.Column("fields_address_zipCode_address_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_zipCode_address_required", TableInfo.Column("fields_address_zipCode_address_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_zipCode_address_validation", TableInfo.Column("fields_address_zipCode_address_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_address_zipCode_address_visibility", TableInfo.Column("fields_address_zipCode_address_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cellPhone_errorMessage", TableInfo.Column("fields_cellPhone_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cellPhone_mask", TableInfo.Column("fields_cellPhone_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cellPhone_required", TableInfo.Column("fields_cellPhone_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cellPhone_validation", TableInfo.Column("fields_cellPhone_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cellPhone_visibility", TableInfo.Column("fields_cellPhone_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cnpj_errorMessage", TableInfo.Column("fields_cnpj_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cnpj_mask", TableInfo.Column("fields_cnpj_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cnpj_required", TableInfo.Column("fields_cnpj_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cnpj_validation", TableInfo.Column("fields_cnpj_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cnpj_visibility", TableInfo.Column("fields_cnpj_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_numberOfCaracters", TableInfo.Column("fields_clientID_numberOfCaracters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_errorMessage", TableInfo.Column("fields_clientID_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_mask", TableInfo.Column("fields_clientID_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_label", TableInfo.Column("fields_clientID_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_required", TableInfo.Column("fields_clientID_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_validation", TableInfo.Column("fields_clientID_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_clientID_visibility", TableInfo.Column("fields_clientID_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_numberOfCaracters", TableInfo.Column("fields_secondaryClientID_numberOfCaracters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_errorMessage", TableInfo.Column("fields_secondaryClientID_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_mask", TableInfo.Column("fields_secondaryClientID_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_label", TableInfo.Column("fields_secondaryClientID_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_required", TableInfo.Column("fields_secondaryClientID_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_validation", TableInfo.Column("fields_secondaryClientID_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_secondaryClientID_visibility", TableInfo.Column("fields_secondaryClientID_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cpf_errorMessage", TableInfo.Column("fields_cpf_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cpf_mask", TableInfo.Column("fields_cpf_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cpf_required", TableInfo.Column("fields_cpf_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cpf_validation", TableInfo.Column("fields_cpf_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cpf_visibility", TableInfo.Column("fields_cpf_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cuit_errorMessage", TableInfo.Column("fields_cuit_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cuit_mask", TableInfo.Column("fields_cuit_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cuit_numberOfCaracters", TableInfo.Column("fields_cuit_numberOfCaracters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cuit_required", TableInfo.Column("fields_cuit_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cuit_validation", TableInfo.Column("fields_cuit_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_cuit_visibility", TableInfo.Column("fields_cuit_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_date_errorMessage", TableInfo.Column("fields_date_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_date_mask", TableInfo.Column("fields_date_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_date_required", TableInfo.Column("fields_date_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_date_validation", TableInfo.Column("fields_date_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_date_visibility", TableInfo.Column("fields_date_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_dni_errorMessage", TableInfo.Column("fields_dni_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_dni_mask", TableInfo.Column("fields_dni_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_dni_numberOfCaracters", TableInfo.Column("fields_dni_numberOfCaracters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_dni_required", TableInfo.Column("fields_dni_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_dni_validation", TableInfo.Column("fields_dni_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_dni_visibility", TableInfo.Column("fields_dni_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_email_errorMessage", TableInfo.Column("fields_email_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_email_required", TableInfo.Column("fields_email_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_email_validation", TableInfo.Column("fields_email_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_email_visibility", TableInfo.Column("fields_email_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_mileage_mask", TableInfo.Column("fields_mileage_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_mileage_suffix", TableInfo.Column("fields_mileage_suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_percentage_mask", TableInfo.Column("fields_percentage_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_phone_errorMessage", TableInfo.Column("fields_phone_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_phone_mask", TableInfo.Column("fields_phone_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_phone_required", TableInfo.Column("fields_phone_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_phone_validation", TableInfo.Column("fields_phone_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_phone_visibility", TableInfo.Column("fields_phone_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_plate_errorMessage", TableInfo.Column("fields_plate_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_plate_mask", TableInfo.Column("fields_plate_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_plate_required", TableInfo.Column("fields_plate_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_plate_validation", TableInfo.Column("fields_plate_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_plate_visibility", TableInfo.Column("fields_plate_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_renavam_errorMessage", TableInfo.Column("fields_renavam_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_renavam_mask", TableInfo.Column("fields_renavam_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_renavam_required", TableInfo.Column("fields_renavam_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_renavam_validation", TableInfo.Column("fields_renavam_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_renavam_visibility", TableInfo.Column("fields_renavam_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_shortDate_errorMessage", TableInfo.Column("fields_shortDate_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_shortDate_mask", TableInfo.Column("fields_shortDate_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_shortDate_required", TableInfo.Column("fields_shortDate_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_shortDate_validation", TableInfo.Column("fields_shortDate_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_shortDate_visibility", TableInfo.Column("fields_shortDate_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_hour_format", TableInfo.Column("fields_hour_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_surname_errorMessage", TableInfo.Column("fields_surname_errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_surname_required", TableInfo.Column("fields_surname_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_surname_validation", TableInfo.Column("fields_surname_validation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_surname_visibility", TableInfo.Column("fields_surname_visibility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_year_mask", TableInfo.Column("fields_year_mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("fields_observation_numberOfCharacters", TableInfo.Column("fields_observation_numberOfCharacters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_showFinancingSimulation", TableInfo.Column("internationalFlags_showFinancingSimulation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_isInternational", TableInfo.Column("internationalFlags_isInternational", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_showPendingLeads", TableInfo.Column("internationalFlags_showPendingLeads", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_showFIPETable", TableInfo.Column("internationalFlags_showFIPETable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_showDeleteActivityType", TableInfo.Column("internationalFlags_showDeleteActivityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_financingExternalLink", TableInfo.Column("internationalFlags_financingExternalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_faqExternalLink", TableInfo.Column("internationalFlags_faqExternalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_reportExternalLink", TableInfo.Column("internationalFlags_reportExternalLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalFlags_internationalSendMessage", TableInfo.Column("internationalFlags_internationalSendMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalIds_media_mercadolivre", TableInfo.Column("internationalIds_media_mercadolivre", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("internationalIds_media_whatsapp", TableInfo.Column("internationalIds_media_whatsapp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("configuration_intercom_apiKey", TableInfo.Column("configuration_intercom_apiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInternationalModel.put("configuration_intercom_appId", TableInfo.Column("configuration_intercom_appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The entity declares no foreign keys or indices, so both sets are empty. If an index were
        // added to the CREATE statements it would have to appear here too, since TableInfo.read
        // would then report it and equality would fail.
        val _foreignKeysInternationalModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInternationalModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInternationalModel: TableInfo = TableInfo("InternationalModel", _columnsInternationalModel, _foreignKeysInternationalModel, _indicesInternationalModel)
        val _existingInternationalModel: TableInfo = TableInfo.read(db, "InternationalModel")
        // TableInfo equality compares the table name, the columns by name, affinity, nullability
        // and key position, and the foreign keys; indices take part only when both sides have
        // them. For example, if a migration added fields_year_mask as INTEGER instead of TEXT,
        // this comparison fails and the message shows both definitions.
        if (!_infoInternationalModel.equals(_existingInternationalModel)) {
          // The message gives the table name, the entity class in parentheses, and then the
          // expected and found TableInfo dumps. Comparing the two dumps is the quickest way to
          // find which column differs.
          return RoomOpenHelper.ValidationResult(false, "InternationalModel(br.com.brabeza.cockpit.core.domain.InternationalModel).\n"
                  + " Expected:\n" + _infoInternationalModel + "\n"
                  + " Found:\n" + _existingInternationalModel)
        }
        // Two columns expected. id is nullable with key position 1, and isMigratedStore has
        // notNull = true to mirror its NOT NULL constraint.
        val _columnsMigrated: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsMigrated.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMigrated.put("isMigratedStore", TableInfo.Column("isMigratedStore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMigrated: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMigrated: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMigrated: TableInfo = TableInfo("Migrated", _columnsMigrated, _foreignKeysMigrated, _indicesMigrated)
        val _existingMigrated: TableInfo = TableInfo.read(db, "Migrated")
        if (!_infoMigrated.equals(_existingMigrated)) {
          return RoomOpenHelper.ValidationResult(false, "Migrated(br.com.brabeza.cockpit.core.domain.Migrated).\n"
                  + " Expected:\n" + _infoMigrated + "\n"
                  + " Found:\n" + _existingMigrated)
        }
        // Here id is notNull = true because the CREATE statement declares it NOT NULL with
        // AUTOINCREMENT. The AUTOINCREMENT keyword itself is not part of TableInfo, so it is not
        // compared.
        val _columnsFeatureFlagData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsFeatureFlagData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlagData.put("isNewFeature", TableInfo.Column("isNewFeature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlagData.put("creationTimestamp", TableInfo.Column("creationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeatureFlagData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFeatureFlagData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFeatureFlagData: TableInfo = TableInfo("feature_flag_data", _columnsFeatureFlagData, _foreignKeysFeatureFlagData, _indicesFeatureFlagData)
        val _existingFeatureFlagData: TableInfo = TableInfo.read(db, "feature_flag_data")
        if (!_infoFeatureFlagData.equals(_existingFeatureFlagData)) {
          return RoomOpenHelper.ValidationResult(false, "feature_flag_data(br.com.brabeza.cockpit.core.domain.FeatureFlagData).\n"
                  + " Expected:\n" + _infoFeatureFlagData + "\n"
                  + " Found:\n" + _existingFeatureFlagData)
        }
        // All three tables matched, so the open goes ahead with no message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "93e33a9533dd8cfcfb9715462521c3a6", "5774962355dd1b4128b3268ee8c6c80d")
    // The SQLite configuration takes the context and file name from Room's configuration and
    // attaches the RoomOpenHelper, so the create, upgrade and open events reach the delegate
    // above. Room treats a null name as an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The `!!` assumes Room's builder has already set an open-helper factory. If it is null, a
    // NullPointerException is thrown before any database is opened.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * The tracker watches these three table names so that observable queries are re-run when a write
   * changes one of them. Both maps are empty because there are no FTS shadow tables and no views.
   * A new entity table left out of this list would never notify its observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "InternationalModel", "Migrated", "feature_flag_data")
  }

  /**
   * Deletes every row from the three tables in one transaction, so either all are emptied or none
   * are. The table definitions and room_master_table are left in place. DELETE does not reset
   * sqlite_sequence, so new feature_flag_data ids continue after the highest id used before the
   * clear.
   */
  public override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries. Clearing,
    // checkpointing and VACUUM can all block for a long time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Uses the database's own transaction methods rather than the raw SQLite handle, so the
      // write lock and invalidation tracking work as they do for DAO writes.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `InternationalModel`")
      _db.execSQL("DELETE FROM `Migrated`")
      _db.execSQL("DELETE FROM `feature_flag_data`")
      // If any DELETE throws, this line is skipped, and endTransaction in the finally block rolls
      // back all three deletes.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction whether or not it succeeded. The cleanup below runs even when the
      // deletes failed.
      super.endTransaction()
      // A FULL write-ahead-log checkpoint copies logged pages into the main file before VACUUM.
      // The returned cursor is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If this method was called while an outer
      // transaction was still open, the nested endTransaction leaves that transaction active, so
      // the file is not compacted this time.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO to the type-converter classes it needs. Room checks converters given to its
   * builder against this map. Both lists are empty, so no converter instance has to be supplied.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(InternationalDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ClientDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty, because no automatic migration in this schema needs an AutoMigrationSpec instance from
   * the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are declared, so the returned list is empty. Moving an older file up
   * to version 22 relies entirely on Migration objects added to the builder or on destructive
   * fallback, which runs dropAllTables.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Returns the lazily built InternationalDao. The first call constructs it, and every later call
   * returns the same instance.
   */
  public override fun vehicleDao(): InternationalDao = _internationalDao.value
}
