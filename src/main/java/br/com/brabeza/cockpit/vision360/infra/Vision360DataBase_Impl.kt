/*
 * Implements Vision360DataBase for Room, at version 1 with no migrations. The open helper creates
 * the Vin table and Room's master table, and on open it checks the stored schema against the
 * expected one. The invalidation tracker watches Vin. clearAllTables empties Vin, and vinDao()
 * hands out a single lazily created VinDao_Impl.
 */
package br.com.brabeza.cockpit.vision360.infra

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import br.com.brabeza.cockpit.vision360.infra.dao.VinDao
import br.com.brabeza.cockpit.vision360.infra.dao.VinDao_Impl

/**
 * Room's implementation of Vision360DataBase, written by hand in the form of the checked-in
 * `*_Impl` classes (no annotation processor runs in this build). One table, `Vin`, keyed by
 * vehicleId.
 */
@Suppress("DEPRECATION")
internal class Vision360DataBase_Impl : Vision360DataBase() {
  /**
   * Created on the first vinDao() call; every later call returns the same instance.
   */
  private val _vinDao: Lazy<VinDao> = lazy {
    VinDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // vehicleId is the primary key, so a REPLACE insert with an existing vehicleId overwrites
        // that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Vin` (`hash` TEXT NOT NULL, `vehicleId` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`vehicleId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash stored here must equal the identity hash passed to RoomOpenHelper below, or
        // Room rejects the file on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2f0e1c9a7d4b3e8f6a1c2d3e4f5a6b')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Vin`")
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Starts change tracking on this connection so that observers of Vin are notified.
        internalInitInvalidationTracker(db)
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes the sync triggers of FTS tables before any migration runs; no FTS table is
        // created here.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected Vin schema, with all three columns NOT NULL and vehicleId at
      // primary-key position 1, and compares it with what the file holds. On a mismatch the open
      // fails, and the message shows both the expected and the found table.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsVin: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsVin.put("hash", TableInfo.Column("hash", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVin.put("vehicleId", TableInfo.Column("vehicleId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVin.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVin: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesVin: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoVin: TableInfo = TableInfo("Vin", _columnsVin, _foreignKeysVin, _indicesVin)
        val _existingVin: TableInfo = read(db, "Vin")
        if (!_infoVin.equals(_existingVin)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Vin(br.com.brabeza.cockpit.vision360.domain.Vin).
              | Expected:
              |$_infoVin
              | Found:
              |$_existingVin
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5b2f0e1c9a7d4b3e8f6a1c2d3e4f5a6b", "a1e4c7b2d5f8093c6e9b2a5d8c1f4e7b")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // Throws if the configuration has no open-helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only Vin is tracked; there are no shadow tables or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Vin")
  }

  override fun clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Vin`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run after the transaction ends, because VACUUM cannot run inside
      // one. VACUUM is skipped if an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // VinDao needs no type converters.
    _typeConvertersMap.put(VinDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  public override fun vinDao(): VinDao = _vinDao.value
}
