/*
 * Implements StockDataBase on Room's open-helper machinery for a SQLite file of thirteen tables,
 * and hands out its four DAOs. Room calls createOpenHelper with a DatabaseConfiguration. The
 * RoomOpenHelper delegate built there creates or drops the tables, checks the live schema against
 * expected TableInfo values, and runs the builder's callbacks at create, open and destructive
 * migration. The same thirteen table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table added or renamed must
 * be changed in all five. Each DAO is built lazily around this database instance and reused
 * afterwards.
 */
package br.com.brabeza.cockpit.datastock.infra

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

import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao
import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao_Impl
import br.com.brabeza.cockpit.datastock.infra.dao.ChannelDao
import br.com.brabeza.cockpit.datastock.infra.dao.ChannelDao_Impl
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleDao_Impl
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleItemsCacheDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleItemsCacheDao_Impl

/**
 * Deprecation warnings are silenced for the whole class because it overrides and calls deprecated
 * Room members such as createOpenHelper and RoomOpenHelper.
 */
@Suppress("DEPRECATION")
internal class StockDataBase_Impl : StockDataBase() {
  /**
   * Built on the first vehicleDao() call and kept for the life of this object. Kotlin's default
   * lazy is synchronized, so two threads calling at once still get one instance. The DAO receives
   * this database, through which it runs its queries.
   */
  private val _vehicleDao: Lazy<VehicleDao> = lazy {
    VehicleDao_Impl(this)
  }

  /**
   * Same lazy, single-instance rule as _vehicleDao; created only when vehicleItemsCacheDao() is
   * first called.
   */
  private val _vehicleItemsCacheDao: Lazy<VehicleItemsCacheDao> = lazy {
    VehicleItemsCacheDao_Impl(this)
  }

  /**
   * Holds the CacheDao returned by cacheModelDao(); the field name follows that accessor rather
   * than the DAO type.
   */
  private val _cacheModelDao: Lazy<CacheDao> = lazy {
    CacheDao_Impl(this)
  }

  /**
   * Created on the first channelDao() call and reused afterwards, like the other three DAO fields.
   */
  private val _channelDao: Lazy<ChannelDao> = lazy {
    ChannelDao_Impl(this)
  }

  /**
   * Room calls this while initialising the database, before any DAO query. It wraps the schema
   * logic below in a RoomOpenHelper callback, puts that callback with the context and file name
   * into a SupportSQLiteOpenHelper configuration, and lets the configured factory build the
   * helper. No connection is opened here; the callback methods run later, when the helper first
   * opens the file.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 18 is the schema version the delegate declares. A file at a lower version goes through the
    // migrations in config, or through dropAllTables then createAllTables when destructive
    // fallback is allowed. The two hash strings passed after the delegate are what RoomOpenHelper
    // compares with the value stored in room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(18) {
      // Runs only on an empty file, either new or just emptied by dropAllTables. VersionModel
      // names ModelVehicleModel as its parent before that table exists; SQLite accepts this
      // because foreign key targets are resolved when rows are written, not when tables are
      // created.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // draftID is the row key: inserting NULL there makes SQLite assign the next number, and
        // AUTOINCREMENT keeps the numbers of deleted rows from being reused. id is NOT NULL but
        // not unique, so two drafts may carry the same id. Only id and photosUpdate are NOT NULL,
        // and each column must match its entry in onValidateSchema by name, type and nullability.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleModel` (`draftID` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `hashId` TEXT, `stockId` INTEGER, `armoured` INTEGER, `type` TEXT, `model` TEXT, `modelYear` INTEGER, `media` TEXT, `manufactureYear` INTEGER, `version` TEXT, `color` TEXT, `fuel` TEXT, `transmission` TEXT, `doors` TEXT, `style` TEXT, `cylinderCapacity` TEXT, `mileage` INTEGER, `plate` TEXT, `optional` TEXT, `observation` TEXT, `characteristics` TEXT, `purchasePrice` TEXT, `price` REAL, `priceType` TEXT, `duplicated` INTEGER, `limitedLead` INTEGER, `replicate` INTEGER, `evaluateID` INTEGER, `channels` TEXT, `condition` TEXT, `registerOrigin` TEXT, `status` TEXT, `photosUpdate` INTEGER NOT NULL, `photos` TEXT, `catalogOptionalByVersion` INTEGER, `chassis` TEXT, `brand_id` INTEGER, `brand_description` TEXT, `brand_logo` TEXT, `brand_imageDrawable` INTEGER, `duplicate_price` REAL, `duplicate_priceType` TEXT, `videos_youtube` TEXT, `percent` INTEGER, `criteria` TEXT, `hasOptional` INTEGER, `hasMarketLimitPrice` INTEGER, `sp_purchasePrice` TEXT, `sp_spPrice` TEXT)")
        // BrandModel has no AUTOINCREMENT, so callers supply id. A second insert with the same id
        // fails unless the insert uses a conflict strategy such as REPLACE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BrandModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `imageResource` INTEGER, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // While foreign keys are on, a VersionModel row needs an existing ModelVehicleModel id in
        // modelId. Deleting that parent deletes its versions. Because ON UPDATE is NO ACTION,
        // changing the id of a parent that still has versions is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VersionModel` (`year` INTEGER NOT NULL, `id` INTEGER NOT NULL, `description` TEXT NOT NULL, `modelId` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`modelId`) REFERENCES `ModelVehicleModel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The same rule applies one level up: brandId must name an existing BrandModel row.
        // Example: deleting brand 7 removes its models, and each removed model in turn removes its
        // VersionModel rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ModelVehicleModel` (`modelYear` TEXT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT NOT NULL, `brandId` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, `style_id` INTEGER, `style_description` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`brandId`) REFERENCES `BrandModel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColorModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // SQLite assigns CacheModel's id when NULL is inserted, as it does for
        // VehicleModel.draftID. date is stored as INTEGER and may not be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `date` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FuelModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `EngineModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DoorsModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // OptionalsModel replaces the wmShowRightArrow flag of the other lookup tables with a NOT
        // NULL optional text column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OptionalsModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `optional` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // CharacteristicsModel is keyed by stkId, not id, so only one row can exist per stkId
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CharacteristicsModel` (`stkId` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`stkId`))")
        // ChannelLogoModel holds one row per channelId, with two required URL strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelLogoModel` (`channelId` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, PRIMARY KEY(`channelId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `StyleModel` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `type` INTEGER NOT NULL, `wmShowRightArrow` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's bookkeeping table is created alongside the entity tables, but dropAllTables never
        // drops it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id makes INSERT OR REPLACE overwrite a single row instead of adding one per
        // create. On a later open, a stored value matching neither hash given to RoomOpenHelper
        // makes Room throw instead of using the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0d8ef3d4c97238caf3aa94426c5ca10')")
      }

      // RoomOpenHelper calls this for a destructive migration, right before createAllTables, so
      // every row is lost. The callbacks below run after all thirteen drops, so
      // onDestructiveMigration sees the emptied file. room_master_table stays in place and is
      // rewritten by createAllTables.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `VehicleModel`")
        db.execSQL("DROP TABLE IF EXISTS `BrandModel`")
        db.execSQL("DROP TABLE IF EXISTS `VersionModel`")
        db.execSQL("DROP TABLE IF EXISTS `ModelVehicleModel`")
        db.execSQL("DROP TABLE IF EXISTS `ColorModel`")
        db.execSQL("DROP TABLE IF EXISTS `CacheModel`")
        db.execSQL("DROP TABLE IF EXISTS `FuelModel`")
        db.execSQL("DROP TABLE IF EXISTS `EngineModel`")
        db.execSQL("DROP TABLE IF EXISTS `DoorsModel`")
        db.execSQL("DROP TABLE IF EXISTS `OptionalsModel`")
        db.execSQL("DROP TABLE IF EXISTS `CharacteristicsModel`")
        db.execSQL("DROP TABLE IF EXISTS `ChannelLogoModel`")
        db.execSQL("DROP TABLE IF EXISTS `StyleModel`")
        // config.callbacks may be null when the builder had no callbacks added, so the list is
        // checked for null before iterating. The same pattern is used in onCreate and onOpen.
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs once, after createAllTables on a brand-new file, and only forwards to the builder's
      // callbacks; no rows are seeded here. A destructive migration does not reach this method; it
      // reports through onDestructiveMigration in dropAllTables instead.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after onCreate or any migration has finished, so the schema is
      // complete by the time the callbacks see it.
      override fun onOpen(db: SupportSQLiteDatabase) {
        // Foreign keys and the invalidation tracker are set up before the callbacks run. Room's own
        // callback among them records the open database, and user callbacks may then run queries
        // through this instance.
        // SQLite starts every connection with foreign key enforcement off, so it is turned on at
        // each open. Without it the ON DELETE CASCADE from BrandModel to ModelVehicleModel to
        // VersionModel would do nothing, and orphan rows would be kept.
        db.execSQL("PRAGMA foreign_keys = ON")
        // The tracker needs foreign keys on, so this call must stay after the pragma.
        internalInitInvalidationTracker(db)
        // Callbacks are invoked in list order, each receiving the same open connection.
        val _callbacks: List<RoomDatabase.Callback>? = config.callbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration step. dropFtsSyncTriggers removes Room's full-text content sync
      // triggers, so a migration that alters or drops tables does not leave them pointing at old
      // tables. None of the tables created here are FTS tables, so it normally finds none.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty because this schema has no views and no FTS triggers to recreate after a
      // migration.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Returns a failure for the first table whose live shape differs from what this class
      // expects. RoomOpenHelper turns a false result into an IllegalStateException carrying the
      // message, so a migration that leaves a wrong column aborts opening. Tables are checked in
      // the order written below, and checking stops at the first mismatch, so one failure can hide
      // others.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Initial capacity 50 gives one slot per VehicleModel column; it only sizes the map and
        // does not limit it.
        val _columnsVehicleModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(50)
        // Column arguments are name, declared type, not-null flag, primary key position (0 for
        // non-key columns), default value and origin. draftID is nullable with position 1 because
        // INTEGER PRIMARY KEY AUTOINCREMENT was declared without NOT NULL.
        _columnsVehicleModel.put("draftID", TableInfo.Column("draftID", "INTEGER", false, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        // id is not-null but has position 0, matching the CREATE statement, where it is an
        // ordinary column rather than the key.
        _columnsVehicleModel.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("hashId", TableInfo.Column("hashId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("stockId", TableInfo.Column("stockId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("armoured", TableInfo.Column("armoured", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("model", TableInfo.Column("model", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("modelYear", TableInfo.Column("modelYear", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("media", TableInfo.Column("media", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("manufactureYear", TableInfo.Column("manufactureYear", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("version", TableInfo.Column("version", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("color", TableInfo.Column("color", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("fuel", TableInfo.Column("fuel", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("transmission", TableInfo.Column("transmission", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("doors", TableInfo.Column("doors", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("style", TableInfo.Column("style", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("cylinderCapacity", TableInfo.Column("cylinderCapacity", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("mileage", TableInfo.Column("mileage", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("plate", TableInfo.Column("plate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("optional", TableInfo.Column("optional", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("observation", TableInfo.Column("observation", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("characteristics", TableInfo.Column("characteristics", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("purchasePrice", TableInfo.Column("purchasePrice", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // price is REAL while purchasePrice above is TEXT; each type here has to stay the same as
        // in the CREATE statement, or validation fails.
        _columnsVehicleModel.put("price", TableInfo.Column("price", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("priceType", TableInfo.Column("priceType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("duplicated", TableInfo.Column("duplicated", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("limitedLead", TableInfo.Column("limitedLead", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("replicate", TableInfo.Column("replicate", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("evaluateID", TableInfo.Column("evaluateID", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("channels", TableInfo.Column("channels", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("condition", TableInfo.Column("condition", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("registerOrigin", TableInfo.Column("registerOrigin", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("status", TableInfo.Column("status", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // photosUpdate is the only VehicleModel column besides id that must be non-null.
        _columnsVehicleModel.put("photosUpdate", TableInfo.Column("photosUpdate", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("photos", TableInfo.Column("photos", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("catalogOptionalByVersion",
            TableInfo.Column("catalogOptionalByVersion", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("chassis", TableInfo.Column("chassis", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("brand_id", TableInfo.Column("brand_id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("brand_description", TableInfo.Column("brand_description", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("brand_logo", TableInfo.Column("brand_logo", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("brand_imageDrawable", TableInfo.Column("brand_imageDrawable",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("duplicate_price", TableInfo.Column("duplicate_price", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("duplicate_priceType",
            TableInfo.Column("duplicate_priceType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("videos_youtube", TableInfo.Column("videos_youtube", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("percent", TableInfo.Column("percent", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("criteria", TableInfo.Column("criteria", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("hasOptional", TableInfo.Column("hasOptional", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("hasMarketLimitPrice",
            TableInfo.Column("hasMarketLimitPrice", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("sp_purchasePrice", TableInfo.Column("sp_purchasePrice", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVehicleModel.put("sp_spPrice", TableInfo.Column("sp_spPrice", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The set is empty: the expected VehicleModel has no foreign keys, so a live table that
        // gained one would not match.
        val _foreignKeysVehicleModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Likewise, no indices are expected on VehicleModel.
        val _indicesVehicleModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoVehicleModel: TableInfo = TableInfo("VehicleModel", _columnsVehicleModel,
            _foreignKeysVehicleModel, _indicesVehicleModel)
        val _existingVehicleModel: TableInfo = read(db, "VehicleModel")
        if (!_infoVehicleModel.equals(_existingVehicleModel)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo. This is the text that appears in the exception when opening fails.
          return RoomOpenHelper.ValidationResult(false, """
              |VehicleModel(br.com.brabeza.cockpit.datastock.models.db.VehicleModel).
              | Expected:
              |$_infoVehicleModel
              | Found:
              |$_existingVehicleModel
              """.trimMargin())
        }
        // BrandModel has five columns, with id as the sole key at position 1; only imageResource
        // may be NULL.
        val _columnsBrandModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsBrandModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandModel.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandModel.put("imageResource", TableInfo.Column("imageResource", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBrandModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBrandModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBrandModel: TableInfo = TableInfo("BrandModel", _columnsBrandModel,
            _foreignKeysBrandModel, _indicesBrandModel)
        val _existingBrandModel: TableInfo = read(db, "BrandModel")
        // Same failure path as VehicleModel: a mismatch here returns before VersionModel and the
        // later tables are read.
        if (!_infoBrandModel.equals(_existingBrandModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |BrandModel(br.com.brabeza.cockpit.datastock.models.BrandModel).
              | Expected:
              |$_infoBrandModel
              | Found:
              |$_existingBrandModel
              """.trimMargin())
        }
        val _columnsVersionModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsVersionModel.put("year", TableInfo.Column("year", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVersionModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVersionModel.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVersionModel.put("modelId", TableInfo.Column("modelId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVersionModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // VersionModel is expected to carry exactly one foreign key. The ForeignKey arguments are
        // parent table, ON DELETE action, ON UPDATE action, child columns and parent columns, and
        // they must agree with the CREATE statement's FOREIGN KEY clause.
        val _foreignKeysVersionModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysVersionModel.add(TableInfo.ForeignKey("ModelVehicleModel", "CASCADE",
            "NO ACTION", listOf("modelId"), listOf("id")))
        val _indicesVersionModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoVersionModel: TableInfo = TableInfo("VersionModel", _columnsVersionModel,
            _foreignKeysVersionModel, _indicesVersionModel)
        val _existingVersionModel: TableInfo = read(db, "VersionModel")
        if (!_infoVersionModel.equals(_existingVersionModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |VersionModel(br.com.brabeza.cockpit.datastock.models.VersionModel).
              | Expected:
              |$_infoVersionModel
              | Found:
              |$_existingVersionModel
              """.trimMargin())
        }
        // ModelVehicleModel has seven columns. Its modelYear is TEXT here, although VehicleModel
        // stores its modelYear as INTEGER.
        val _columnsModelVehicleModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsModelVehicleModel.put("modelYear", TableInfo.Column("modelYear", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModelVehicleModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsModelVehicleModel.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModelVehicleModel.put("brandId", TableInfo.Column("brandId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModelVehicleModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // style_id and style_description are the only nullable columns of this table.
        _columnsModelVehicleModel.put("style_id", TableInfo.Column("style_id", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsModelVehicleModel.put("style_description", TableInfo.Column("style_description",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysModelVehicleModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The expected key points brandId at BrandModel.id, with CASCADE on delete and NO ACTION
        // on update, mirroring the CREATE statement.
        _foreignKeysModelVehicleModel.add(TableInfo.ForeignKey("BrandModel", "CASCADE", "NO ACTION",
            listOf("brandId"), listOf("id")))
        val _indicesModelVehicleModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoModelVehicleModel: TableInfo = TableInfo("ModelVehicleModel",
            _columnsModelVehicleModel, _foreignKeysModelVehicleModel, _indicesModelVehicleModel)
        val _existingModelVehicleModel: TableInfo = read(db, "ModelVehicleModel")
        if (!_infoModelVehicleModel.equals(_existingModelVehicleModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ModelVehicleModel(br.com.brabeza.cockpit.datastock.models.ModelVehicleModel).
              | Expected:
              |$_infoModelVehicleModel
              | Found:
              |$_existingModelVehicleModel
              """.trimMargin())
        }
        val _columnsColorModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsColorModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorModel.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysColorModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesColorModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoColorModel: TableInfo = TableInfo("ColorModel", _columnsColorModel,
            _foreignKeysColorModel, _indicesColorModel)
        val _existingColorModel: TableInfo = read(db, "ColorModel")
        if (!_infoColorModel.equals(_existingColorModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ColorModel(br.com.brabeza.cockpit.datastock.models.ColorModel).
              | Expected:
              |$_infoColorModel
              | Found:
              |$_existingColorModel
              """.trimMargin())
        }
        // CacheModel's id is expected nullable at key position 1, matching its AUTOINCREMENT
        // declaration without NOT NULL; name and date are required.
        val _columnsCacheModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsCacheModel.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheModel.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheModel.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCacheModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCacheModel: TableInfo = TableInfo("CacheModel", _columnsCacheModel,
            _foreignKeysCacheModel, _indicesCacheModel)
        val _existingCacheModel: TableInfo = read(db, "CacheModel")
        if (!_infoCacheModel.equals(_existingCacheModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CacheModel(br.com.brabeza.cockpit.datastock.models.cache.CacheModel).
              | Expected:
              |$_infoCacheModel
              | Found:
              |$_existingCacheModel
              """.trimMargin())
        }
        val _columnsFuelModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsFuelModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelModel.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFuelModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFuelModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFuelModel: TableInfo = TableInfo("FuelModel", _columnsFuelModel,
            _foreignKeysFuelModel, _indicesFuelModel)
        val _existingFuelModel: TableInfo = read(db, "FuelModel")
        if (!_infoFuelModel.equals(_existingFuelModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |FuelModel(br.com.brabeza.cockpit.datastock.models.FuelModel).
              | Expected:
              |$_infoFuelModel
              | Found:
              |$_existingFuelModel
              """.trimMargin())
        }
        val _columnsEngineModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsEngineModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEngineModel.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEngineModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEngineModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEngineModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEngineModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEngineModel: TableInfo = TableInfo("EngineModel", _columnsEngineModel,
            _foreignKeysEngineModel, _indicesEngineModel)
        val _existingEngineModel: TableInfo = read(db, "EngineModel")
        if (!_infoEngineModel.equals(_existingEngineModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |EngineModel(br.com.brabeza.cockpit.datastock.models.EngineModel).
              | Expected:
              |$_infoEngineModel
              | Found:
              |$_existingEngineModel
              """.trimMargin())
        }
        val _columnsDoorsModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsDoorsModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoorsModel.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoorsModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoorsModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDoorsModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDoorsModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDoorsModel: TableInfo = TableInfo("DoorsModel", _columnsDoorsModel,
            _foreignKeysDoorsModel, _indicesDoorsModel)
        val _existingDoorsModel: TableInfo = read(db, "DoorsModel")
        if (!_infoDoorsModel.equals(_existingDoorsModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |DoorsModel(br.com.brabeza.cockpit.datastock.models.DoorsModel).
              | Expected:
              |$_infoDoorsModel
              | Found:
              |$_existingDoorsModel
              """.trimMargin())
        }
        // OptionalsModel is checked for its optional column in place of wmShowRightArrow.
        val _columnsOptionalsModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsOptionalsModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOptionalsModel.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOptionalsModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOptionalsModel.put("optional", TableInfo.Column("optional", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOptionalsModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOptionalsModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOptionalsModel: TableInfo = TableInfo("OptionalsModel", _columnsOptionalsModel,
            _foreignKeysOptionalsModel, _indicesOptionalsModel)
        val _existingOptionalsModel: TableInfo = read(db, "OptionalsModel")
        if (!_infoOptionalsModel.equals(_existingOptionalsModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |OptionalsModel(br.com.brabeza.cockpit.datastock.models.OptionalsModel).
              | Expected:
              |$_infoOptionalsModel
              | Found:
              |$_existingOptionalsModel
              """.trimMargin())
        }
        // CharacteristicsModel expects stkId as its key; a live table keyed by id instead would
        // fail here.
        val _columnsCharacteristicsModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsCharacteristicsModel.put("stkId", TableInfo.Column("stkId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCharacteristicsModel.put("description", TableInfo.Column("description", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCharacteristicsModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCharacteristicsModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCharacteristicsModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCharacteristicsModel: TableInfo = TableInfo("CharacteristicsModel",
            _columnsCharacteristicsModel, _foreignKeysCharacteristicsModel,
            _indicesCharacteristicsModel)
        val _existingCharacteristicsModel: TableInfo = read(db, "CharacteristicsModel")
        if (!_infoCharacteristicsModel.equals(_existingCharacteristicsModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CharacteristicsModel(br.com.brabeza.cockpit.datastock.models.CharacteristicsModel).
              | Expected:
              |$_infoCharacteristicsModel
              | Found:
              |$_existingCharacteristicsModel
              """.trimMargin())
        }
        // ChannelLogoModel requires all three columns, with channelId as the key.
        val _columnsChannelLogoModel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsChannelLogoModel.put("channelId", TableInfo.Column("channelId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelLogoModel.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannelLogoModel.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannelLogoModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChannelLogoModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoChannelLogoModel: TableInfo = TableInfo("ChannelLogoModel",
            _columnsChannelLogoModel, _foreignKeysChannelLogoModel, _indicesChannelLogoModel)
        val _existingChannelLogoModel: TableInfo = read(db, "ChannelLogoModel")
        if (!_infoChannelLogoModel.equals(_existingChannelLogoModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ChannelLogoModel(br.com.brabeza.cockpit.datastock.models.ChannelLogoModel).
              | Expected:
              |$_infoChannelLogoModel
              | Found:
              |$_existingChannelLogoModel
              """.trimMargin())
        }
        // StyleModel is the last table checked. It has the same four-column shape as ColorModel,
        // FuelModel, EngineModel and DoorsModel.
        val _columnsStyleModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsStyleModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleModel.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleModel.put("wmShowRightArrow", TableInfo.Column("wmShowRightArrow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStyleModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStyleModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStyleModel: TableInfo = TableInfo("StyleModel", _columnsStyleModel,
            _foreignKeysStyleModel, _indicesStyleModel)
        val _existingStyleModel: TableInfo = read(db, "StyleModel")
        if (!_infoStyleModel.equals(_existingStyleModel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |StyleModel(br.com.brabeza.cockpit.datastock.models.StyleModel).
              | Expected:
              |$_infoStyleModel
              | Found:
              |$_existingStyleModel
              """.trimMargin())
        }
        // Reached only when all thirteen tables matched; a valid result carries no message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c0d8ef3d4c97238caf3aa94426c5ca10", "8ecdb6d0bc606822dcaa4201f85c8885")
    // The file name comes from config. Room passes a null name for an in-memory database, and it
    // is forwarded unchanged. The RoomOpenHelper callback is what ties the SQLite open lifecycle
    // to the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory from config chooses the SQLite implementation, and the !! throws
    // NullPointerException if config holds none. The helper is returned without opening a
    // connection.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the tables whose writes are recorded, so queries observed through Room re-run when any
   * of them changes. Both maps are empty because this schema has no FTS shadow tables and no
   * views. A table left out of this list would never notify its observers.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "VehicleModel", "BrandModel",
        "VersionModel", "ModelVehicleModel", "ColorModel", "CacheModel", "FuelModel",
        "EngineModel", "DoorsModel", "OptionalsModel", "CharacteristicsModel", "ChannelLogoModel",
        "StyleModel")
  }

  /**
   * Deletes every row of all thirteen tables in one transaction, keeping the tables themselves.
   * assertNotMainThread throws when called on the main thread, unless the builder allowed
   * main-thread queries.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    // writableDatabase opens the file if it is not open yet, running the open callbacks above
    // before any delete.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Starting the transaction through RoomDatabase rather than _db lets Room's invalidation
      // tracking take part, so observers of these tables are notified once the transaction ends.
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `VehicleModel`")
      _db.execSQL("DELETE FROM `BrandModel`")
      _db.execSQL("DELETE FROM `VersionModel`")
      _db.execSQL("DELETE FROM `ModelVehicleModel`")
      _db.execSQL("DELETE FROM `ColorModel`")
      _db.execSQL("DELETE FROM `CacheModel`")
      _db.execSQL("DELETE FROM `FuelModel`")
      _db.execSQL("DELETE FROM `EngineModel`")
      _db.execSQL("DELETE FROM `DoorsModel`")
      _db.execSQL("DELETE FROM `OptionalsModel`")
      _db.execSQL("DELETE FROM `CharacteristicsModel`")
      _db.execSQL("DELETE FROM `ChannelLogoModel`")
      _db.execSQL("DELETE FROM `StyleModel`")
      // Only marks the transaction as successful; the commit happens in endTransaction. If any
      // DELETE throws, this line is skipped and all deletes roll back.
      super.setTransactionSuccessful()
    } finally {
      // Runs whether or not a DELETE threw, so the transaction is always closed before the
      // checkpoint.
      super.endTransaction()
      // A full checkpoint copies write-ahead log pages into the main file, so the deleted rows do
      // not linger in the log. The returned cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, endTransaction above only ended the nested level, inTransaction stays true
      // and VACUUM is skipped. Otherwise VACUUM rebuilds the file and gives back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migrations are declared, so the list is always empty. Every version step must come
   * from the migrations given to the builder or from destructive fallback.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs. Room reads
   * this map while initialising to pair those classes with converter instances given to the
   * builder.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(VehicleDao::class.java, VehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleItemsCacheDao::class.java,
        VehicleItemsCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheDao::class.java, CacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelDao::class.java, ChannelDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, matching the empty list from getAutoMigrations.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the same VehicleDao on every call for this database object, building it on the first
   * call.
   */
  public override fun vehicleDao(): VehicleDao = _vehicleDao.value

  /**
   * Returns the single VehicleItemsCacheDao held by _vehicleItemsCacheDao, building it on the
   * first call.
   */
  public override fun vehicleItemsCacheDao(): VehicleItemsCacheDao = _vehicleItemsCacheDao.value

  /**
   * Backed by the field _cacheModelDao, so each database object has one CacheDao.
   */
  public override fun cacheModelDao(): CacheDao = _cacheModelDao.value

  /**
   * Returns the single ChannelDao for this database object, building it on the first call.
   */
  public override fun channelDao(): ChannelDao = _channelDao.value
}
