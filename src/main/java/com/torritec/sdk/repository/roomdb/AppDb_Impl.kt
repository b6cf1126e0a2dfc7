/*
 * Creates, checks and opens the SQLite schema behind AppDb through Room, and hands out one DAO
 * implementation per entity group. Room calls createOpenHelper first; the RoomOpenHelper delegate
 * built there creates the tables on a fresh file, drops them on a destructive migration, turns on
 * foreign keys and the invalidation tracker on each open, and after migrations compares the tables
 * it expects against what SQLite reports. The DAO objects are built lazily from this same database
 * instance, so they share its open helper and its transactions. clearAllTables empties the rows
 * but keeps the schema, and the table list passed to the invalidation tracker decides which writes
 * notify observing queries.
 */
package com.torritec.sdk.repository.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.torritec.sdk.repository.roomdb.dao.AdditionalVideoInfoDao
import com.torritec.sdk.repository.roomdb.dao.AdditionalVideoInfoDao_Impl
import com.torritec.sdk.repository.roomdb.dao.CustomerVehiclesDao
import com.torritec.sdk.repository.roomdb.dao.CustomerVehiclesDao_Impl
import com.torritec.sdk.repository.roomdb.dao.FeatureFlagDao
import com.torritec.sdk.repository.roomdb.dao.FeatureFlagDao_Impl
import com.torritec.sdk.repository.roomdb.dao.HotspotInfoDao
import com.torritec.sdk.repository.roomdb.dao.HotspotInfoLocalDao
import com.torritec.sdk.repository.roomdb.dao.HotspotInfoLocalDao_Impl
import com.torritec.sdk.repository.roomdb.dao.HotspotInfoDao_Impl
import com.torritec.sdk.repository.roomdb.dao.HotspotWireframeDao
import com.torritec.sdk.repository.roomdb.dao.HotspotWireframeDao_Impl
import com.torritec.sdk.repository.roomdb.dao.PhotoPromptDao
import com.torritec.sdk.repository.roomdb.dao.PhotoPromptDao_Impl
import com.torritec.sdk.repository.roomdb.dao.ServiceCustomerDao
import com.torritec.sdk.repository.roomdb.dao.ServiceCustomerDao_Impl
import com.torritec.sdk.repository.roomdb.dao.ShotlistDao
import com.torritec.sdk.repository.roomdb.dao.ShotlistDao_Impl
import com.torritec.sdk.repository.roomdb.dao.UserAccountDao
import com.torritec.sdk.repository.roomdb.dao.UserAccountDao_Impl
import com.torritec.sdk.repository.roomdb.dao.VehicleInfoDao
import com.torritec.sdk.repository.roomdb.dao.VehicleInfoDao_Impl
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupDao
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupDao_Impl
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupModelDao
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupModelDao_Impl
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupWireframeDao
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupWireframeDao_Impl
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageHotspotDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageHotspotDao_Impl
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageLocationDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageLocationDao_Impl
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageSeverityDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageSeverityDao_Impl
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageTypeDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageTypeDao_Impl

/**
 * Concrete database that AppDb's abstract DAO accessors resolve to. The schema is a tree rooted at
 * user_account: deleting account 3 cascades to its customer_vehicles rows, from there to their
 * vehicle_info rows and then their photo_prompt rows, and likewise through shotlist to
 * hotspot_info and through wireframe_group to its model and wireframe rows. These cascades only
 * fire because onOpen switches foreign key enforcement on for every connection. The four damage
 * tables stand outside this tree and are emptied only by clearAllTables or dropAllTables.
 */
public class AppDb_Impl : AppDb() {
  /**
   * Each DAO is held in a Kotlin lazy, so its implementation is built on the first accessor call
   * and then reused. The default lazy mode is synchronized, so two threads asking at once still
   * get the same instance. Every implementation receives this database, so queries from any DAO
   * run on the same open helper and join the same transaction.
   */
  private val _additionalVideoInfoDao: kotlin.Lazy<AdditionalVideoInfoDao> = lazy {
    AdditionalVideoInfoDao_Impl(this)
  }

  private val _customerVehiclesDao: kotlin.Lazy<CustomerVehiclesDao> = lazy {
    CustomerVehiclesDao_Impl(this)
  }

  private val _featureFlagDao: kotlin.Lazy<FeatureFlagDao> = lazy {
    FeatureFlagDao_Impl(this)
  }

  private val _hotspotInfoDao: kotlin.Lazy<HotspotInfoDao> = lazy {
    HotspotInfoDao_Impl(this)
  }

  /**
   * Unlike its neighbours this field has no declared type, so Kotlin infers Lazy of the
   * implementation class; the accessor near the end of the class returns it as the
   * HotspotInfoLocalDao interface.
   */
  private val _hotspotInfoLocalDao = lazy { HotspotInfoLocalDao_Impl(this) }

  private val _hotspotWireframeDao: kotlin.Lazy<HotspotWireframeDao> = lazy {
    HotspotWireframeDao_Impl(this)
  }

  private val _photoPromptDao: kotlin.Lazy<PhotoPromptDao> = lazy {
    PhotoPromptDao_Impl(this)
  }

  private val _serviceCustomerDao: kotlin.Lazy<ServiceCustomerDao> = lazy {
    ServiceCustomerDao_Impl(this)
  }

  private val _shotlistDao: kotlin.Lazy<ShotlistDao> = lazy {
    ShotlistDao_Impl(this)
  }

  private val _userAccountDao: kotlin.Lazy<UserAccountDao> = lazy {
    UserAccountDao_Impl(this)
  }

  private val _vehicleInfoDao: kotlin.Lazy<VehicleInfoDao> = lazy {
    VehicleInfoDao_Impl(this)
  }

  private val _wireframeGroupDao: kotlin.Lazy<WireframeGroupDao> = lazy {
    WireframeGroupDao_Impl(this)
  }

  private val _wireframeGroupModelDao: kotlin.Lazy<WireframeGroupModelDao> = lazy {
    WireframeGroupModelDao_Impl(this)
  }

  private val _wireframeGroupWireframeDao: kotlin.Lazy<WireframeGroupWireframeDao> = lazy {
    WireframeGroupWireframeDao_Impl(this)
  }

  /**
   * The damage DAOs follow the same lazy pattern; their tables carry no account key, so their rows
   * are not removed when a user_account row is deleted.
   */
  private val _damageHotspotDao: kotlin.Lazy<DamageHotspotDao> = lazy {
    DamageHotspotDao_Impl(this)
  }

  private val _damageLocationDao: kotlin.Lazy<DamageLocationDao> = lazy {
    DamageLocationDao_Impl(this)
  }

  private val _damageSeverityDao: kotlin.Lazy<DamageSeverityDao> = lazy {
    DamageSeverityDao_Impl(this)
  }

  private val _damageTypeDao: kotlin.Lazy<DamageTypeDao> = lazy {
    DamageTypeDao_Impl(this)
  }

  /**
   * Room calls this once while the database is being initialized; the returned helper owns the
   * connection, and every schema step below runs through the callback attached to it. Nothing here
   * touches the disk yet: the file is opened, created or upgraded only when a readable or writable
   * database is first requested.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The number passed to the delegate is the schema version this code expects. When the file on
    // disk has a lower version, Room runs the registered migrations between onPreMigrate and
    // onPostMigrate and then validates; if no migration path exists and destructive fallback is
    // allowed, dropAllTables and createAllTables run instead.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      // Runs only for a database with no schema, or right after dropAllTables. Every statement
      // uses IF NOT EXISTS, so running it against tables that already exist does not fail. Child
      // tables are created before user_account although they reference it; SQLite accepts a
      // foreign key to a table that does not exist yet and checks it only when rows are written.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The account_id key ties each row to one user_account; ON UPDATE CASCADE rewrites
        // account_id if the account id changes, for example 3 becoming 9, and ON DELETE CASCADE
        // removes the row with its account. AUTOINCREMENT means ids are never reused, even after
        // rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `additional_video_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `name` TEXT, `display_name` TEXT, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Every foreign key column gets its own non-unique index like this one, so cascading
        // deletes and lookups by parent do not scan the child table. The index names must match
        // the ones onValidateSchema expects, or validation fails on the next migration.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_additional_video_info_account_id` ON `additional_video_info` (`account_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_vehicles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `update_time` INTEGER, `customer_id` TEXT, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_customer_vehicles_account_id` ON `customer_vehicles` (`account_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `feature_flag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_feature_flag_account_id` ON `feature_flag` (`account_id`)")
        // hotspot_info hangs off shotlist rather than user_account, and it references shotlist's
        // id_key column, not its text id column; a shotlist row with id_key 12 owns hotspot rows
        // whose shotlist_id is 12.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hotspot_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shotlist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mandatory` INTEGER, `label` TEXT, FOREIGN KEY(`shotlist_id`) REFERENCES `shotlist`(`id_key`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_hotspot_info_shotlist_id` ON `hotspot_info` (`shotlist_id`)")
        // The CREATE statement for hotspot_info_local comes from a constant in the migrations
        // package instead of being written inline; its columns are defined there.
        db.execSQL(com.torritec.sdk.repository.roomdb.migrations.CREATE_HOTSPOT_INFO_LOCAL)
        // shotlist_id here defaults to -1 and has no foreign key, so a row inserted without a
        // shotlist keeps -1 and is not tied to any shotlist row. The DEFAULT text must stay in
        // step with the "-1" default that onValidateSchema expects for this column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hotspot_wireframe` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `hotspot_name` TEXT NOT NULL, `wireframe_name` TEXT NOT NULL, `shotlist_id` INTEGER NOT NULL DEFAULT -1, `type` INTEGER, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_hotspot_wireframe_account_id` ON `hotspot_wireframe` (`account_id`)")
        // photo_prompt is three levels below user_account: deleting an account removes its
        // customer_vehicles rows, which removes their vehicle_info rows, which removes these
        // prompt rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photo_prompt` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_info_id` INTEGER NOT NULL, `key` TEXT, `name` TEXT, FOREIGN KEY(`vehicle_info_id`) REFERENCES `vehicle_info`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_prompt_vehicle_info_id` ON `photo_prompt` (`vehicle_info_id`)")
        // The integer primary key is id_key, while id is a separate text column; child tables that
        // reference this kind of table use the integer key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_customer` (`id_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_service_customer_account_id` ON `service_customer` (`account_id`)")
        // shotlist also uses id_key as its integer primary key, and hotspot_info points at that
        // column. Each shotlist belongs to one account and is removed with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shotlist` (`id_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shotlist_account_id` ON `shotlist` (`account_id`)")
        // user_account is the root of the tree: it has no foreign keys or indexes of its own, and
        // most other tables point at its id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `password` TEXT, `token` TEXT, `token_update_time` INTEGER NOT NULL, `shoot_walkaround` INTEGER NOT NULL)")
        // vehicle_info belongs to a customer_vehicles row, not directly to an account, so it is
        // reached from user_account through customer_vehicles.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_vehicles_id` INTEGER NOT NULL, `vin` TEXT, `make` TEXT, `model` TEXT, `stock` TEXT, `year` TEXT, `color` TEXT, FOREIGN KEY(`customer_vehicles_id`) REFERENCES `customer_vehicles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_info_customer_vehicles_id` ON `vehicle_info` (`customer_vehicles_id`)")
        // Like hotspot_wireframe, wireframe_group carries a shotlist_id that defaults to -1
        // without any foreign key to shotlist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wireframe_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `group_name` TEXT, `shotlist_id` INTEGER NOT NULL DEFAULT -1, FOREIGN KEY(`account_id`) REFERENCES `user_account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_wireframe_group_account_id` ON `wireframe_group` (`account_id`)")
        // wireframe_group_model and wireframe_group_wireframe both cascade from wireframe_group,
        // so deleting a group removes its models and its wireframes in the same statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wireframe_group_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wireframe_group_id` INTEGER NOT NULL, `name` TEXT, `icon_url` TEXT, FOREIGN KEY(`wireframe_group_id`) REFERENCES `wireframe_group`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_wireframe_group_model_wireframe_group_id` ON `wireframe_group_model` (`wireframe_group_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `wireframe_group_wireframe` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wireframe_group_id` INTEGER NOT NULL, `name` TEXT, `model` TEXT, `url` TEXT, `modified_timestamp` INTEGER, FOREIGN KEY(`wireframe_group_id`) REFERENCES `wireframe_group`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_wireframe_group_wireframe_wireframe_group_id` ON `wireframe_group_wireframe` (`wireframe_group_id`)")
        // The four damage tables have no foreign keys and no indexes; each row carries a langCode
        // column, and deleting an account leaves them untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `damage_hotspot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `regionKey` TEXT NOT NULL, `section` TEXT NOT NULL, `langCode` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `damage_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoImsCode` INTEGER NOT NULL, `name` TEXT NOT NULL, `langCode` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `damage_severity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoImsCode` INTEGER NOT NULL, `name` TEXT NOT NULL, `langCode` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `damage_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoImsCode` INTEGER NOT NULL, `name` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `langCode` TEXT NOT NULL)")
        // Room keeps its own bookkeeping table next to the app tables. RoomOpenHelper reads the
        // stored hash on every open and refuses a file whose hash matches neither value passed to
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running createAllTables twice
        // still leaves a single stored hash. This string must stay equal to the first hash
        // argument given to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '054300206f6e1927437b6c6b922d5ee3')")
      }

      // Used only for destructive migration: every table is dropped, IF EXISTS avoids failures on
      // a half-built file, and createAllTables is expected to run after it. room_master_table is
      // not dropped here.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `additional_video_info`")
        db.execSQL("DROP TABLE IF EXISTS `customer_vehicles`")
        db.execSQL("DROP TABLE IF EXISTS `feature_flag`")
        db.execSQL("DROP TABLE IF EXISTS `hotspot_info`")
        db.execSQL("DROP TABLE IF EXISTS `hotspot_info_local`")
        db.execSQL("DROP TABLE IF EXISTS `hotspot_wireframe`")
        db.execSQL("DROP TABLE IF EXISTS `photo_prompt`")
        db.execSQL("DROP TABLE IF EXISTS `service_customer`")
        db.execSQL("DROP TABLE IF EXISTS `shotlist`")
        db.execSQL("DROP TABLE IF EXISTS `user_account`")
        db.execSQL("DROP TABLE IF EXISTS `vehicle_info`")
        db.execSQL("DROP TABLE IF EXISTS `wireframe_group`")
        db.execSQL("DROP TABLE IF EXISTS `wireframe_group_model`")
        db.execSQL("DROP TABLE IF EXISTS `wireframe_group_wireframe`")
        db.execSQL("DROP TABLE IF EXISTS `damage_hotspot`")
        db.execSQL("DROP TABLE IF EXISTS `damage_location`")
        db.execSQL("DROP TABLE IF EXISTS `damage_severity`")
        db.execSQL("DROP TABLE IF EXISTS `damage_type`")
        // config.callbacks is nullable, so the loop runs only when callbacks were registered; each
        // one is told about the destructive migration after all tables are already gone.
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // Room calls this after createAllTables has built a fresh schema, so the registered
      // callbacks see complete, empty tables.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // Runs on every open of the connection, whether the file was just created, migrated or
      // already current.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the invalidation tracker on this connection so that writes to the tracked tables
        // can be reported to observing queries; it must run on each open because the tracker's
        // setup does not outlive the connection.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Before migrations run, Room removes the sync triggers it keeps for full-text search
      // tables, so a migration can alter tables without those triggers firing; with no full-text
      // tables in this schema there are none to remove.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing has to be restored after migrations, because onPreMigrate removed nothing that
      // this schema needs back.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Called after migrations finish and when createAllTables ran on a file that already held a
      // schema. Tables are checked one by one in a fixed order and the method returns at the first
      // mismatch, so the message only ever names one table even when several differ; a false
      // result makes RoomOpenHelper abort the open with that message.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        // The map size matches the column count, four here. Each Column gives the name, the type
        // affinity, whether it is NOT NULL, its position in the primary key (1 for the first key
        // column, 0 for none) and the expected default value.
        val _columnsAdditionalVideoInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // A null default means the check accepts whatever default the existing column has; only
        // the columns given a default such as "-1" further down have their default compared.
        _columnsAdditionalVideoInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalVideoInfo.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalVideoInfo.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdditionalVideoInfo.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign key names the parent table, its ON DELETE and ON UPDATE actions,
        // then the child and parent column lists in the same order; account_id maps to
        // user_account.id.
        val _foreignKeysAdditionalVideoInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysAdditionalVideoInfo.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        // Indexes are compared by name, uniqueness, columns and sort order, so renaming the index
        // in createAllTables without changing it here makes validation fail.
        val _indicesAdditionalVideoInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesAdditionalVideoInfo.add(TableInfo.Index("index_additional_video_info_account_id", false,
            listOf("account_id"), listOf("ASC")))
        val _infoAdditionalVideoInfo: TableInfo = TableInfo("additional_video_info", _columnsAdditionalVideoInfo,
            _foreignKeysAdditionalVideoInfo, _indicesAdditionalVideoInfo)
        val _existingAdditionalVideoInfo: TableInfo = read(db, "additional_video_info")
        // TableInfo equality covers the table name, the column map, the foreign key set and the
        // index set; any extra, missing or changed column counts as a mismatch.
        if (!_infoAdditionalVideoInfo.equals(_existingAdditionalVideoInfo)) {
          // The message names the table and the entity class, then prints the expected and found
          // descriptions one after the other, so the difference can be read off directly.
          return RoomOpenHelper.ValidationResult(false, "additional_video_info(com.torritec.sdk.repository.roomdb.entity.AdditionalVideoInfoEntity).\n"
                  + " Expected:\n" + _infoAdditionalVideoInfo + "\n" + " Found:\n" +
                  _existingAdditionalVideoInfo)
        }
        // customer_vehicles is checked the same way; its update_time column is nullable INTEGER
        // and its customer_id is nullable TEXT, matching the CREATE statement above.
        val _columnsCustomerVehicles: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsCustomerVehicles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerVehicles.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerVehicles.put("update_time", TableInfo.Column("update_time", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerVehicles.put("customer_id", TableInfo.Column("customer_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomerVehicles: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysCustomerVehicles.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        val _indicesCustomerVehicles: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCustomerVehicles.add(TableInfo.Index("index_customer_vehicles_account_id", false,
            listOf("account_id"), listOf("ASC")))
        val _infoCustomerVehicles: TableInfo = TableInfo("customer_vehicles", _columnsCustomerVehicles,
            _foreignKeysCustomerVehicles, _indicesCustomerVehicles)
        val _existingCustomerVehicles: TableInfo = read(db, "customer_vehicles")
        if (!_infoCustomerVehicles.equals(_existingCustomerVehicles)) {
          return RoomOpenHelper.ValidationResult(false, "customer_vehicles(com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity).\n"
                  + " Expected:\n" + _infoCustomerVehicles + "\n" + " Found:\n" +
                  _existingCustomerVehicles)
        }
        val _columnsFeatureFlag: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsFeatureFlag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlag.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlag.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFeatureFlag.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeatureFlag: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysFeatureFlag.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        val _indicesFeatureFlag: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesFeatureFlag.add(TableInfo.Index("index_feature_flag_account_id", false,
            listOf("account_id"), listOf("ASC")))
        val _infoFeatureFlag: TableInfo = TableInfo("feature_flag", _columnsFeatureFlag, _foreignKeysFeatureFlag,
            _indicesFeatureFlag)
        val _existingFeatureFlag: TableInfo = read(db, "feature_flag")
        if (!_infoFeatureFlag.equals(_existingFeatureFlag)) {
          return RoomOpenHelper.ValidationResult(false, "feature_flag(com.torritec.sdk.repository.roomdb.entity.FeatureFlagEntity).\n"
                  + " Expected:\n" + _infoFeatureFlag + "\n" + " Found:\n" + _existingFeatureFlag)
        }
        // hotspot_info has five columns, so the map is sized five; name is the only NOT NULL text
        // column besides the key columns.
        val _columnsHotspotInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsHotspotInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotInfo.put("shotlist_id", TableInfo.Column("shotlist_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotInfo.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotInfo.put("mandatory", TableInfo.Column("mandatory", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotInfo.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHotspotInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // This is the one foreign key that targets a column other than id: the parent column list
        // holds id_key, matching the shotlist primary key.
        _foreignKeysHotspotInfo.add(TableInfo.ForeignKey("shotlist", "CASCADE", "CASCADE",
            listOf("shotlist_id"), listOf("id_key")))
        val _indicesHotspotInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesHotspotInfo.add(TableInfo.Index("index_hotspot_info_shotlist_id", false,
            listOf("shotlist_id"), listOf("ASC")))
        val _infoHotspotInfo: TableInfo = TableInfo("hotspot_info", _columnsHotspotInfo, _foreignKeysHotspotInfo,
            _indicesHotspotInfo)
        val _existingHotspotInfo: TableInfo = read(db, "hotspot_info")
        if (!_infoHotspotInfo.equals(_existingHotspotInfo)) {
          return RoomOpenHelper.ValidationResult(false, "hotspot_info(com.torritec.sdk.repository.roomdb.entity.HotspotInfoEntity).\n"
                  + " Expected:\n" + _infoHotspotInfo + "\n" + " Found:\n" + _existingHotspotInfo)
        }
        val _columnsHotspotWireframe: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsHotspotWireframe.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotWireframe.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotWireframe.put("hotspot_name", TableInfo.Column("hotspot_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotWireframe.put("wireframe_name", TableInfo.Column("wireframe_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the text "-1", which has to match the DEFAULT -1 written into
        // the CREATE statement; because this value is not null, a column without that default
        // fails the check.
        _columnsHotspotWireframe.put("shotlist_id", TableInfo.Column("shotlist_id", "INTEGER", true, 0, "-1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHotspotWireframe.put("type", TableInfo.Column("type", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHotspotWireframe: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysHotspotWireframe.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        val _indicesHotspotWireframe: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesHotspotWireframe.add(TableInfo.Index("index_hotspot_wireframe_account_id", false,
            listOf("account_id"), listOf("ASC")))
        val _infoHotspotWireframe: TableInfo = TableInfo("hotspot_wireframe", _columnsHotspotWireframe,
            _foreignKeysHotspotWireframe, _indicesHotspotWireframe)
        val _existingHotspotWireframe: TableInfo = read(db, "hotspot_wireframe")
        if (!_infoHotspotWireframe.equals(_existingHotspotWireframe)) {
          return RoomOpenHelper.ValidationResult(false, "hotspot_wireframe(com.torritec.sdk.repository.roomdb.entity.HotspotWireframeEntity).\n"
                  + " Expected:\n" + _infoHotspotWireframe + "\n" + " Found:\n" +
                  _existingHotspotWireframe)
        }
        val _columnsPhotoPrompt: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsPhotoPrompt.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoPrompt.put("vehicle_info_id", TableInfo.Column("vehicle_info_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoPrompt.put("key", TableInfo.Column("key", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoPrompt.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhotoPrompt: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysPhotoPrompt.add(TableInfo.ForeignKey("vehicle_info", "CASCADE", "CASCADE",
            listOf("vehicle_info_id"), listOf("id")))
        val _indicesPhotoPrompt: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesPhotoPrompt.add(TableInfo.Index("index_photo_prompt_vehicle_info_id", false,
            listOf("vehicle_info_id"), listOf("ASC")))
        val _infoPhotoPrompt: TableInfo = TableInfo("photo_prompt", _columnsPhotoPrompt, _foreignKeysPhotoPrompt,
            _indicesPhotoPrompt)
        val _existingPhotoPrompt: TableInfo = read(db, "photo_prompt")
        if (!_infoPhotoPrompt.equals(_existingPhotoPrompt)) {
          return RoomOpenHelper.ValidationResult(false, "photo_prompt(com.torritec.sdk.repository.roomdb.entity.PhotoPromptEntity).\n"
                  + " Expected:\n" + _infoPhotoPrompt + "\n" + " Found:\n" + _existingPhotoPrompt)
        }
        // The primary key column here is id_key at position 1, while id is an ordinary NOT NULL
        // text column at position 0.
        val _columnsServiceCustomer: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsServiceCustomer.put("id_key", TableInfo.Column("id_key", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceCustomer.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceCustomer.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsServiceCustomer.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysServiceCustomer: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysServiceCustomer.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        val _indicesServiceCustomer: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesServiceCustomer.add(TableInfo.Index("index_service_customer_account_id", false,
            listOf("account_id"), listOf("ASC")))
        val _infoServiceCustomer: TableInfo = TableInfo("service_customer", _columnsServiceCustomer,
            _foreignKeysServiceCustomer, _indicesServiceCustomer)
        val _existingServiceCustomer: TableInfo = read(db, "service_customer")
        if (!_infoServiceCustomer.equals(_existingServiceCustomer)) {
          return RoomOpenHelper.ValidationResult(false, "service_customer(com.torritec.sdk.repository.roomdb.entity.ServiceCustomerEntity).\n"
                  + " Expected:\n" + _infoServiceCustomer + "\n" + " Found:\n" +
                  _existingServiceCustomer)
        }
        val _columnsShotlist: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsShotlist.put("id_key", TableInfo.Column("id_key", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShotlist.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShotlist.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShotlist.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShotlist.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShotlist: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysShotlist.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        val _indicesShotlist: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesShotlist.add(TableInfo.Index("index_shotlist_account_id", false, listOf("account_id"),
            listOf("ASC")))
        val _infoShotlist: TableInfo = TableInfo("shotlist", _columnsShotlist, _foreignKeysShotlist,
            _indicesShotlist)
        val _existingShotlist: TableInfo = read(db, "shotlist")
        if (!_infoShotlist.equals(_existingShotlist)) {
          return RoomOpenHelper.ValidationResult(false, "shotlist(com.torritec.sdk.repository.roomdb.entity.ShotlistEntity).\n"
                  + " Expected:\n" + _infoShotlist + "\n" + " Found:\n" + _existingShotlist)
        }
        // user_account has six columns; email, token_update_time and shoot_walkaround are NOT
        // NULL, while password and token may be null.
        val _columnsUserAccount: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsUserAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAccount.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAccount.put("password", TableInfo.Column("password", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAccount.put("token", TableInfo.Column("token", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAccount.put("token_update_time", TableInfo.Column("token_update_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAccount.put("shoot_walkaround", TableInfo.Column("shoot_walkaround", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets with capacity zero: the root table declares no foreign keys and no indexes,
        // and the database copy must have none either to compare equal.
        val _foreignKeysUserAccount: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserAccount: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserAccount: TableInfo = TableInfo("user_account", _columnsUserAccount, _foreignKeysUserAccount,
            _indicesUserAccount)
        val _existingUserAccount: TableInfo = read(db, "user_account")
        if (!_infoUserAccount.equals(_existingUserAccount)) {
          return RoomOpenHelper.ValidationResult(false, "user_account(com.torritec.sdk.repository.roomdb.entity.UserAccountEntity).\n"
                  + " Expected:\n" + _infoUserAccount + "\n" + " Found:\n" + _existingUserAccount)
        }
        // vehicle_info is the widest table with eight columns; only id and customer_vehicles_id
        // are NOT NULL, the six descriptive text columns all allow null.
        val _columnsVehicleInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsVehicleInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("customer_vehicles_id", TableInfo.Column("customer_vehicles_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("vin", TableInfo.Column("vin", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("make", TableInfo.Column("make", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("model", TableInfo.Column("model", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("stock", TableInfo.Column("stock", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("year", TableInfo.Column("year", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleInfo.put("color", TableInfo.Column("color", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVehicleInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysVehicleInfo.add(TableInfo.ForeignKey("customer_vehicles", "CASCADE", "CASCADE",
            listOf("customer_vehicles_id"), listOf("id")))
        val _indicesVehicleInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesVehicleInfo.add(TableInfo.Index("index_vehicle_info_customer_vehicles_id", false,
            listOf("customer_vehicles_id"), listOf("ASC")))
        val _infoVehicleInfo: TableInfo = TableInfo("vehicle_info", _columnsVehicleInfo, _foreignKeysVehicleInfo,
            _indicesVehicleInfo)
        val _existingVehicleInfo: TableInfo = read(db, "vehicle_info")
        if (!_infoVehicleInfo.equals(_existingVehicleInfo)) {
          return RoomOpenHelper.ValidationResult(false, "vehicle_info(com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity).\n"
                  + " Expected:\n" + _infoVehicleInfo + "\n" + " Found:\n" + _existingVehicleInfo)
        }
        val _columnsWireframeGroup: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsWireframeGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroup.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroup.put("group_name", TableInfo.Column("group_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Same "-1" default rule as hotspot_wireframe: the CREATE statement and this expected
        // column have to change together.
        _columnsWireframeGroup.put("shotlist_id", TableInfo.Column("shotlist_id", "INTEGER", true, 0, "-1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWireframeGroup: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysWireframeGroup.add(TableInfo.ForeignKey("user_account", "CASCADE", "CASCADE",
            listOf("account_id"), listOf("id")))
        val _indicesWireframeGroup: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesWireframeGroup.add(TableInfo.Index("index_wireframe_group_account_id", false,
            listOf("account_id"), listOf("ASC")))
        val _infoWireframeGroup: TableInfo = TableInfo("wireframe_group", _columnsWireframeGroup,
            _foreignKeysWireframeGroup, _indicesWireframeGroup)
        val _existingWireframeGroup: TableInfo = read(db, "wireframe_group")
        if (!_infoWireframeGroup.equals(_existingWireframeGroup)) {
          return RoomOpenHelper.ValidationResult(false, "wireframe_group(com.torritec.sdk.repository.roomdb.entity.WireframeGroupEntity).\n"
                  + " Expected:\n" + _infoWireframeGroup + "\n" + " Found:\n" + _existingWireframeGroup)
        }
        val _columnsWireframeGroupModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsWireframeGroupModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupModel.put("wireframe_group_id", TableInfo.Column("wireframe_group_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupModel.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupModel.put("icon_url", TableInfo.Column("icon_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWireframeGroupModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysWireframeGroupModel.add(TableInfo.ForeignKey("wireframe_group", "CASCADE", "CASCADE",
            listOf("wireframe_group_id"), listOf("id")))
        val _indicesWireframeGroupModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesWireframeGroupModel.add(TableInfo.Index("index_wireframe_group_model_wireframe_group_id", false,
            listOf("wireframe_group_id"), listOf("ASC")))
        val _infoWireframeGroupModel: TableInfo = TableInfo("wireframe_group_model", _columnsWireframeGroupModel,
            _foreignKeysWireframeGroupModel, _indicesWireframeGroupModel)
        val _existingWireframeGroupModel: TableInfo = read(db, "wireframe_group_model")
        if (!_infoWireframeGroupModel.equals(_existingWireframeGroupModel)) {
          return RoomOpenHelper.ValidationResult(false, "wireframe_group_model(com.torritec.sdk.repository.roomdb.entity.WireframeGroupModelEntity).\n"
                  + " Expected:\n" + _infoWireframeGroupModel + "\n" + " Found:\n" +
                  _existingWireframeGroupModel)
        }
        val _columnsWireframeGroupWireframe: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsWireframeGroupWireframe.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupWireframe.put("wireframe_group_id", TableInfo.Column("wireframe_group_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupWireframe.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupWireframe.put("model", TableInfo.Column("model", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupWireframe.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWireframeGroupWireframe.put("modified_timestamp", TableInfo.Column("modified_timestamp", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWireframeGroupWireframe: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysWireframeGroupWireframe.add(TableInfo.ForeignKey("wireframe_group", "CASCADE", "CASCADE",
            listOf("wireframe_group_id"), listOf("id")))
        val _indicesWireframeGroupWireframe: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesWireframeGroupWireframe.add(TableInfo.Index("index_wireframe_group_wireframe_wireframe_group_id",
            false, listOf("wireframe_group_id"), listOf("ASC")))
        val _infoWireframeGroupWireframe: TableInfo = TableInfo("wireframe_group_wireframe",
            _columnsWireframeGroupWireframe, _foreignKeysWireframeGroupWireframe,
            _indicesWireframeGroupWireframe)
        val _existingWireframeGroupWireframe: TableInfo = read(db, "wireframe_group_wireframe")
        if (!_infoWireframeGroupWireframe.equals(_existingWireframeGroupWireframe)) {
          return RoomOpenHelper.ValidationResult(false, "wireframe_group_wireframe(com.torritec.sdk.repository.roomdb.entity.WireframeGroupWireframeEntity).\n"
                  + " Expected:\n" + _infoWireframeGroupWireframe + "\n" + " Found:\n" +
                  _existingWireframeGroupWireframe)
        }
        // damage_hotspot holds x and y as NOT NULL REAL columns, the only floating point columns
        // in the schema; all seven columns are NOT NULL.
        val _columnsDamageHotspot: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsDamageHotspot.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageHotspot.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageHotspot.put("x", TableInfo.Column("x", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageHotspot.put("y", TableInfo.Column("y", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageHotspot.put("regionKey", TableInfo.Column("regionKey", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageHotspot.put("section", TableInfo.Column("section", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageHotspot.put("langCode", TableInfo.Column("langCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys and no indexes for the damage tables, so an index added to one of them
        // on disk would also count as a mismatch.
        val _foreignKeysDamageHotspot: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDamageHotspot: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDamageHotspot: TableInfo = TableInfo("damage_hotspot", _columnsDamageHotspot,
            _foreignKeysDamageHotspot, _indicesDamageHotspot)
        val _existingDamageHotspot: TableInfo = read(db, "damage_hotspot")
        if (!_infoDamageHotspot.equals(_existingDamageHotspot)) {
          return RoomOpenHelper.ValidationResult(false, "damage_hotspot(com.torritec.sdk.repository.roomdb.entity.damagetag.DamageHotspotEntity).\n"
                  + " Expected:\n" + _infoDamageHotspot + "\n" + " Found:\n" + _existingDamageHotspot)
        }
        // damage_location and damage_severity share the same four-column layout: key, a NOT NULL
        // integer code, a name and a langCode.
        val _columnsDamageLocation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsDamageLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageLocation.put("autoImsCode", TableInfo.Column("autoImsCode", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageLocation.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageLocation.put("langCode", TableInfo.Column("langCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDamageLocation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDamageLocation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDamageLocation: TableInfo = TableInfo("damage_location", _columnsDamageLocation,
            _foreignKeysDamageLocation, _indicesDamageLocation)
        val _existingDamageLocation: TableInfo = read(db, "damage_location")
        if (!_infoDamageLocation.equals(_existingDamageLocation)) {
          return RoomOpenHelper.ValidationResult(false, "damage_location(com.torritec.sdk.repository.roomdb.entity.damagetag.DamageLocationEntity).\n"
                  + " Expected:\n" + _infoDamageLocation + "\n" + " Found:\n" +
                  _existingDamageLocation)
        }
        val _columnsDamageSeverity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsDamageSeverity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageSeverity.put("autoImsCode", TableInfo.Column("autoImsCode", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageSeverity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageSeverity.put("langCode", TableInfo.Column("langCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDamageSeverity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDamageSeverity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDamageSeverity: TableInfo = TableInfo("damage_severity", _columnsDamageSeverity,
            _foreignKeysDamageSeverity, _indicesDamageSeverity)
        val _existingDamageSeverity: TableInfo = read(db, "damage_severity")
        if (!_infoDamageSeverity.equals(_existingDamageSeverity)) {
          return RoomOpenHelper.ValidationResult(false, "damage_severity(com.torritec.sdk.repository.roomdb.entity.damagetag.DamageSeverityEntity).\n"
                  + " Expected:\n" + _infoDamageSeverity + "\n" + " Found:\n" + _existingDamageSeverity)
        }
        // damage_type adds a NOT NULL INTEGER favorite column to that layout, giving five columns.
        val _columnsDamageType: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsDamageType.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageType.put("autoImsCode", TableInfo.Column("autoImsCode", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageType.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageType.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDamageType.put("langCode", TableInfo.Column("langCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDamageType: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDamageType: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDamageType: TableInfo = TableInfo("damage_type", _columnsDamageType, _foreignKeysDamageType,
            _indicesDamageType)
        val _existingDamageType: TableInfo = read(db, "damage_type")
        if (!_infoDamageType.equals(_existingDamageType)) {
          return RoomOpenHelper.ValidationResult(false, "damage_type(com.torritec.sdk.repository.roomdb.entity.damagetag.DamageTypeEntity).\n"
                  + " Expected:\n" + _infoDamageType + "\n" + " Found:\n" + _existingDamageType)
        }
        // Reached only when every checked table matched, so the open continues.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "054300206f6e1927437b6c6b922d5ee3", "700a83a5c47a82806447b50478975971")
    // The open callback built above is attached here together with the context and file name from
    // the builder configuration.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper itself comes from the factory set on the builder; the not-null assertion throws
    // if the configuration carries no factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Room calls this once while the database is initialized; the returned tracker records writes to
   * the listed tables so that observing queries re-run when those tables change.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The shadow table map links content tables to their full-text copies; it is empty because the
    // schema has no full-text tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    // The view map links database views to the tables they read; it is empty because no views are
    // declared.
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only the tables named here are tracked; a write to any other table does not trigger a
    // refresh of observing queries.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "additional_video_info",
        "customer_vehicles", "feature_flag", "hotspot_info", "hotspot_wireframe", "photo_prompt",
        "service_customer", "shotlist", "user_account", "vehicle_info", "wireframe_group",
        "wireframe_group_model", "wireframe_group_wireframe", "damage_hotspot", "damage_location",
        "damage_severity", "damage_type")
  }

  /**
   * Deletes every row from each app table inside one transaction but keeps the tables, indexes and
   * room_master_table. Because the tables use AUTOINCREMENT, DELETE does not reset the id
   * counters: if the last user_account id was 5, the next inserted account gets 6.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below can take a long time.
    super.assertNotMainThread()
    // The writable database is fetched before the transaction opens; the finally block below uses
    // it again for the checkpoint and the vacuum.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Going through the database's own beginTransaction keeps Room's transaction bookkeeping in
      // step, so the invalidation tracker learns about the deletes when the transaction ends.
      super.beginTransaction()
      // Deferring foreign key checks to commit lets the deletes run in any order; without it,
      // deleting user_account before vehicle_info or other children could be checked against rows
      // that are not gone yet.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Each table is emptied with a plain DELETE; with foreign keys on, deleting parents also
      // cascades to their children, which the later deletes then find already empty.
      _db.execSQL("DELETE FROM `additional_video_info`")
      _db.execSQL("DELETE FROM `customer_vehicles`")
      _db.execSQL("DELETE FROM `feature_flag`")
      _db.execSQL("DELETE FROM `hotspot_info`")
      _db.execSQL("DELETE FROM `hotspot_info_local`")
      _db.execSQL("DELETE FROM `hotspot_wireframe`")
      _db.execSQL("DELETE FROM `photo_prompt`")
      _db.execSQL("DELETE FROM `service_customer`")
      _db.execSQL("DELETE FROM `shotlist`")
      _db.execSQL("DELETE FROM `user_account`")
      _db.execSQL("DELETE FROM `vehicle_info`")
      _db.execSQL("DELETE FROM `wireframe_group`")
      _db.execSQL("DELETE FROM `wireframe_group_model`")
      _db.execSQL("DELETE FROM `wireframe_group_wireframe`")
      _db.execSQL("DELETE FROM `damage_hotspot`")
      _db.execSQL("DELETE FROM `damage_location`")
      _db.execSQL("DELETE FROM `damage_severity`")
      _db.execSQL("DELETE FROM `damage_type`")
      // Marking success is the last step inside try, so if any DELETE throws, endTransaction rolls
      // everything back and no table is left half cleared.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction whether it succeeded or not, so a failed clear never leaves the
      // connection inside an open transaction.
      super.endTransaction()
      // Forces a full WAL checkpoint so the deletions are written into the main database file
      // before vacuuming; the returned cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; when clearAllTables is called from inside another transaction, the rows are
      // still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs; RoomDatabase
   * reads this during initialization to check converter instances supplied to the builder against
   * what the DAOs require.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each entry asks the DAO implementation class itself for its list, so a DAO that needs no
    // converters contributes an empty list rather than being left out.
    _typeConvertersMap.put(AdditionalVideoInfoDao::class.java,
        AdditionalVideoInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CustomerVehiclesDao::class.java, CustomerVehiclesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FeatureFlagDao::class.java, FeatureFlagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HotspotInfoDao::class.java, HotspotInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HotspotWireframeDao::class.java, HotspotWireframeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PhotoPromptDao::class.java, PhotoPromptDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ServiceCustomerDao::class.java, ServiceCustomerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShotlistDao::class.java, ShotlistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserAccountDao::class.java, UserAccountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleInfoDao::class.java, VehicleInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WireframeGroupDao::class.java, WireframeGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WireframeGroupModelDao::class.java,
        WireframeGroupModelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WireframeGroupWireframeDao::class.java,
        WireframeGroupWireframeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DamageHotspotDao::class.java, DamageHotspotDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DamageLocationDao::class.java, DamageLocationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DamageSeverityDao::class.java, DamageSeverityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DamageTypeDao::class.java, DamageTypeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration spec classes have to be provided to the builder for
   * this database.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * AppDb's @Database declares no auto-migrations (only MIGRATION_5_6 is registered), so the list
   * is empty. The `autoMigrationSpecs` map goes unused.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // An empty, mutable list is returned, so Room adds no automatic migrations on top of those
    // registered on the builder.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads the matching lazy field, so the first call builds the DAO and every later
   * call returns that same object.
   */
  public override fun additionalVideoInfoDao(): AdditionalVideoInfoDao = _additionalVideoInfoDao.value

  public override fun customerVehiclesDao(): CustomerVehiclesDao = _customerVehiclesDao.value

  public override fun featureFlagDao(): FeatureFlagDao = _featureFlagDao.value

  public override fun hotspotInfoDao(): HotspotInfoDao = _hotspotInfoDao.value

  /**
   * This accessor is internal, matching its declaration in AppDb, so the local hotspot DAO is
   * reachable only from inside the module.
   */
  internal override fun hotspotInfoLocalDao(): HotspotInfoLocalDao = _hotspotInfoLocalDao.value

  public override fun hotspotWireframeDao(): HotspotWireframeDao = _hotspotWireframeDao.value

  public override fun photoPromptDao(): PhotoPromptDao = _photoPromptDao.value

  public override fun serviceCustomerDao(): ServiceCustomerDao = _serviceCustomerDao.value

  public override fun shotlistDao(): ShotlistDao = _shotlistDao.value

  public override fun userAccountDao(): UserAccountDao = _userAccountDao.value

  public override fun vehicleInfoDao(): VehicleInfoDao = _vehicleInfoDao.value

  public override fun wireframeGroupDao(): WireframeGroupDao = _wireframeGroupDao.value

  public override fun wireframeGroupModelDao(): WireframeGroupModelDao = _wireframeGroupModelDao.value

  public override fun wireframeGroupWireframeDao(): WireframeGroupWireframeDao =
      _wireframeGroupWireframeDao.value

  /**
   * The damage DAO accessors work the same way; all four share this database's connection and
   * transactions with the account-based DAOs.
   */
  public override fun damageHotspotDao(): DamageHotspotDao = _damageHotspotDao.value

  public override fun damageLocationDao(): DamageLocationDao = _damageLocationDao.value

  public override fun damageSeverityDao(): DamageSeverityDao = _damageSeverityDao.value

  public override fun damageTypeDao(): DamageTypeDao = _damageTypeDao.value
}
