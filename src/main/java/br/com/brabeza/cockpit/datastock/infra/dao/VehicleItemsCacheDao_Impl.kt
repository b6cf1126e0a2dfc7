/*
 * Implements VehicleItemsCacheDao directly on Room's runtime classes. Each table gets an
 * EntityInsertionAdapter built from its INSERT OR REPLACE statement and a binder lambda, and each
 * read builds a Callable over a pooled RoomSQLiteQuery and a cursor. Suspend reads and writes go
 * through CoroutinesRoom.execute, with writes marked as transactions. LiveData reads register with
 * the database's invalidationTracker so their query runs again when their table changes. The
 * blocking insert and delete methods run on the caller's thread inside their own transaction. The
 * column names in the SQL and in getColumnIndexOrThrow must match the tables, or reads throw.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.CharacteristicsModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.datastock.models.VersionModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.Callable

/**
 * Room access to the catalog cache tables of StockDataBase (brands, models, versions and the
 * additionals of one vehicle type), written in the shape of the other checked-in DAO classes.
 */
class VehicleItemsCacheDao_Impl(
  private val __db: RoomDatabase
) : VehicleItemsCacheDao {

  /**
   * Turns the modelYear list into one string column on write and back into a list on read.
   */
  private val __modelVehicleConverter = ModelVehicleModel.ModelVehicleConverter()

  /**
   * The TypeToken keeps the generic element type, so Gson writes and reads the optional column as
   * a list of OptionalsChildModel rather than untyped maps.
   */
  private val __optionalsType = object : TypeToken<List<OptionalsModel.OptionalsChildModel>>() {}.type

  /**
   * With INSERT OR REPLACE, a row that clashes with an existing key replaces the old row instead
   * of failing the batch.
   */
  private val __insertionAdapterOfBrandModel = adapter<BrandModel>(
      "INSERT OR REPLACE INTO `BrandModel` (`id`,`description`,`type`,`imageResource`,`wmShowRightArrow`) VALUES (?,?,?,?,?)") { statement, value ->
    statement.bindLong(1, value.id)
    statement.bindString(2, value.description)
    statement.bindLong(3, value.type)
    val _imageResource = value.imageResource
    // imageResource is nullable, so a null is stored as SQL NULL and getAllBrands reads a NULL
    // back as null.
    if (_imageResource == null) statement.bindNull(4) else statement.bindLong(4, _imageResource.toLong())
    // SQLite has no boolean type, so every wmShowRightArrow is stored as 1 or 0.
    statement.bindLong(5, if (value.wmShowRightArrow) 1L else 0L)
  }

  private val __insertionAdapterOfModelVehicleModel = adapter<ModelVehicleModel>(
      "INSERT OR REPLACE INTO `ModelVehicleModel` (`modelYear`,`id`,`description`,`brandId`,`wmShowRightArrow`,`style_id`,`style_description`) VALUES (?,?,?,?,?,?,?)") { statement, value ->
    statement.bindString(1, __modelVehicleConverter.fromListLong(value.modelYear) ?: "[]")
    statement.bindLong(2, value.id)
    statement.bindString(3, value.description)
    statement.bindLong(4, value.brandId)
    statement.bindLong(5, if (value.wmShowRightArrow) 1L else 0L)
    val _style = value.style
    // A missing style writes NULL into both style columns, and getAllModels rebuilds style as null
    // whenever style_id is NULL.
    if (_style == null) {
      statement.bindNull(6)
      statement.bindNull(7)
    } else {
      statement.bindLong(6, _style.id)
      statement.bindString(7, _style.description)
    }
  }

  private val __insertionAdapterOfVersionModel = adapter<VersionModel>(
      "INSERT OR REPLACE INTO `VersionModel` (`year`,`id`,`description`,`modelId`,`wmShowRightArrow`) VALUES (?,?,?,?,?)") { statement, value ->
    statement.bindLong(1, value.year.toLong())
    statement.bindLong(2, value.id)
    statement.bindString(3, value.description)
    statement.bindLong(4, value.modelId)
    statement.bindLong(5, if (value.wmShowRightArrow) 1L else 0L)
  }

  /**
   * The lambda pulls id, description, type and wmShowRightArrow for the shared statement in
   * simpleAdapter; the same lambda shape serves the next four tables.
   */
  private val __insertionAdapterOfColorModel = simpleAdapter<ColorModel>("ColorModel") { it.run { Triple(id, description, type) } to it.wmShowRightArrow }

  private val __insertionAdapterOfFuelModel = simpleAdapter<FuelModel>("FuelModel") { it.run { Triple(id, description, type) } to it.wmShowRightArrow }

  private val __insertionAdapterOfEngineModel = simpleAdapter<EngineModel>("EngineModel") { it.run { Triple(id, description, type) } to it.wmShowRightArrow }

  private val __insertionAdapterOfDoorsModel = simpleAdapter<DoorsModel>("DoorsModel") { it.run { Triple(id, description, type) } to it.wmShowRightArrow }

  private val __insertionAdapterOfStyleModel = simpleAdapter<StyleModel>("StyleModel") { it.run { Triple(id, description, type) } to it.wmShowRightArrow }

  private val __insertionAdapterOfOptionalsModel = adapter<OptionalsModel>(
      "INSERT OR REPLACE INTO `OptionalsModel` (`id`,`description`,`type`,`optional`) VALUES (?,?,?,?)") { statement, value ->
    statement.bindLong(1, value.id)
    statement.bindString(2, value.description)
    statement.bindLong(3, value.type)
    // A new Gson is made for each row bound; the explicit type makes it write the list's element
    // fields.
    statement.bindString(4, Gson().toJson(value.optional, __optionalsType))
  }

  private val __insertionAdapterOfCharacteristicsModel = adapter<CharacteristicsModel>(
      "INSERT OR REPLACE INTO `CharacteristicsModel` (`stkId`,`description`,`type`) VALUES (?,?,?)") { statement, value ->
    statement.bindLong(1, value.stkId.toLong())
    statement.bindString(2, value.description)
    statement.bindLong(3, value.type)
  }

  /**
   * No arguments are bound, and rows come back ordered by description. The fourth column is read
   * as null when it is NULL, otherwise as an Int.
   */
  override suspend fun getAllBrands(modelYear: Long): List<BrandModel> =
      CoroutinesRoom.execute(__db, false, readList("SELECT * FROM BrandModel ORDER BY description ASC") { _cursor ->
        BrandModel(
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "type")),
            getColumnIndexOrThrow(_cursor, "imageResource").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) }
        )
      })

  /**
   * Runs on Room's write path as one transaction, so the whole list is stored or none of it is.
   */
  override suspend fun insertBrandModel(brands: List<BrandModel>) = insertSuspend(__insertionAdapterOfBrandModel, brands)

  override suspend fun deleteAllBrandModel() = executeSuspend("DELETE FROM BrandModel")

  /**
   * The style_id index is looked up once per row and used both for the NULL test and for the read.
   * A NULL style_description becomes "".
   */
  override suspend fun getAllModels(brandId: Long): List<ModelVehicleModel> =
      CoroutinesRoom.execute(__db, false, readList("SELECT * FROM ModelVehicleModel WHERE brandId = ? ORDER BY description ASC", brandId) { _cursor ->
        val _styleIndex = getColumnIndexOrThrow(_cursor, "style_id")
        ModelVehicleModel(
            __modelVehicleConverter.toListLong(_cursor.getString(getColumnIndexOrThrow(_cursor, "modelYear")))?.filterNotNull() ?: listOf(),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "brandId")),
            if (_cursor.isNull(_styleIndex)) null else ModelVehicleModel.Style(
                _cursor.getLong(_styleIndex),
                _cursor.getString(getColumnIndexOrThrow(_cursor, "style_description")) ?: ""
            )
        )
      })

  override suspend fun insertModelVehicleModel(models: List<ModelVehicleModel>) = insertSuspend(__insertionAdapterOfModelVehicleModel, models)

  /**
   * Only the given brand's models are removed, so other brands' cached models stay in the table.
   */
  override suspend fun deleteAllModelVehicleByBrand(brandId: Long) = executeSuspend("DELETE FROM ModelVehicleModel WHERE brandId = ?", brandId)

  /**
   * The two arguments bind in order, modelId to the first placeholder and modelYear to the second.
   */
  override suspend fun getAllVersions(modelId: Long, modelYear: Long): List<VersionModel> =
      CoroutinesRoom.execute(__db, false, readList("SELECT * FROM VersionModel WHERE modelId = ? AND year = ? ORDER BY description ASC", modelId, modelYear) { _cursor ->
        VersionModel(
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "year")),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "modelId"))
        )
      })

  override suspend fun insertVersionModel(versions: List<VersionModel>) = insertSuspend(__insertionAdapterOfVersionModel, versions)

  override suspend fun deleteAllVersionModelByModelYear(modelId: Long, modelYear: Long) =
      executeSuspend("DELETE FROM VersionModel WHERE modelId = ? AND year = ?", modelId, modelYear)

  /**
   * The returned LiveData reruns the query whenever EngineModel is written, including by the
   * blocking insert and delete below.
   */
  override fun getAllEngines(modelYear: Long): LiveData<List<EngineModel>> =
      liveList("EngineModel",
          "SELECT * FROM EngineModel ORDER BY id ASC") { readSimple(it, ::EngineModel) }

  /**
   * Blocking: this runs on the caller's thread, and Room rejects that on the main thread unless
   * the database allows main-thread queries.
   */
  override fun insertEngineModel(engines: List<EngineModel>) = insertBlocking(__insertionAdapterOfEngineModel, engines)

  override fun deleteAllEngineModel() = executeBlocking("DELETE FROM EngineModel")

  /**
   * Colors are ordered by id, while most other tables here are ordered by description.
   */
  override suspend fun getAllColors(modelYear: Long): List<ColorModel> =
      CoroutinesRoom.execute(__db, false,
          readList("SELECT * FROM ColorModel ORDER BY id ASC") { readSimple(it, ::ColorModel) })

  override suspend fun insertColorModel(colors: List<ColorModel>) = insertSuspend(__insertionAdapterOfColorModel, colors)

  override suspend fun deleteAllColorModel() = executeSuspend("DELETE FROM ColorModel")

  override fun getAllFuels(modelYear: Long): LiveData<List<FuelModel>> =
      liveList("FuelModel",
          "SELECT * FROM FuelModel ORDER BY description ASC") { readSimple(it, ::FuelModel) }

  override fun insertFuelModel(fuels: List<FuelModel>) = insertBlocking(__insertionAdapterOfFuelModel, fuels)

  override fun deleteAllFuelModel() = executeBlocking("DELETE FROM FuelModel")

  override fun getAllDoors(modelYear: Long): LiveData<List<DoorsModel>> =
      liveList("DoorsModel",
          "SELECT * FROM DoorsModel ORDER BY description ASC") { readSimple(it, ::DoorsModel) }

  override fun insertDoorsModel(doors: List<DoorsModel>) = insertBlocking(__insertionAdapterOfDoorsModel, doors)

  override fun deleteAllDoorsModel() = executeBlocking("DELETE FROM DoorsModel")

  /**
   * Styles are read column by column, with id as an Int, in the same order readSimple would use.
   */
  override suspend fun getAllStyles(modelYear: Long): List<StyleModel> =
      CoroutinesRoom.execute(__db, false,
          readList("SELECT * FROM StyleModel ORDER BY description ASC") { _cursor ->
            StyleModel(
                _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "type"))
            )
          })

  override suspend fun insertStyleModel(styles: List<StyleModel>) = insertSuspend(__insertionAdapterOfStyleModel, styles)

  override suspend fun deleteAllStyleModel() = executeSuspend("DELETE FROM StyleModel")

  /**
   * The optional column is decoded with the same TypeToken used to write it.
   */
  override fun getAllOptionals(modelYear: Long): LiveData<List<OptionalsModel>> =
      liveList("OptionalsModel",
          "SELECT * FROM OptionalsModel ORDER BY description ASC") { _cursor ->
            OptionalsModel(
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "type")),
                Gson().fromJson(_cursor.getString(getColumnIndexOrThrow(_cursor, "optional")), __optionalsType)
            )
          }

  /**
   * Like the other blocking inserts, this wraps the whole list in one transaction.
   */
  override fun insertOptionalsModel(optionals: List<OptionalsModel>) = insertBlocking(__insertionAdapterOfOptionalsModel, optionals)

  override fun deleteAllOptionalsModel() = executeBlocking("DELETE FROM OptionalsModel")

  /**
   * The key column here is stkId, read as an Int, not id.
   */
  override fun getAllCharacteristics(modelYear: Long): LiveData<List<CharacteristicsModel>> =
      liveList("CharacteristicsModel",
          "SELECT * FROM CharacteristicsModel ORDER BY description ASC") { _cursor ->
            CharacteristicsModel(
                _cursor.getInt(getColumnIndexOrThrow(_cursor, "stkId")),
                _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
                _cursor.getLong(getColumnIndexOrThrow(_cursor, "type"))
            )
          }

  override fun insertCharacteristicsModel(characteristics: List<CharacteristicsModel>) =
      insertBlocking(__insertionAdapterOfCharacteristicsModel, characteristics)

  override fun deleteAllCharacteristicsModel() = executeBlocking("DELETE FROM CharacteristicsModel")

  /**
   * EntityInsertionAdapter compiles createQuery once and reuses the statement, so insert(items)
   * calls bind and runs the statement once for each item.
   */
  private fun <T> adapter(sql: String, binder: (SupportSQLiteStatement, T) -> Unit) =
      object : EntityInsertionAdapter<T>(__db) {
        override fun createQuery(): String = sql

        override fun bind(statement: SupportSQLiteStatement, value: T) = binder(statement, value)
      }

  /**
   * The tables of id, description, type and wmShowRightArrow share one statement shape.
   */
  private fun <T> simpleAdapter(table: String, columns: (T) -> Pair<Triple<Int, String, Long>, Boolean>) =
      adapter<T>("INSERT OR REPLACE INTO `$table` (`id`,`description`,`type`,`wmShowRightArrow`) VALUES (?,?,?,?)") { statement, value ->
        val (_row, _showRightArrow) = columns(value)
        // id is an Int in these models and is widened to a long for binding.
        statement.bindLong(1, _row.first.toLong())
        statement.bindString(2, _row.second)
        statement.bindLong(3, _row.third)
        statement.bindLong(4, if (_showRightArrow) 1L else 0L)
      }

  /**
   * Reads the id, description and type columns shared by the simple tables and hands them to a
   * constructor reference such as ::EngineModel.
   */
  private fun <T> readSimple(_cursor: Cursor, create: (Int, String, Long) -> T): T = create(
      _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
      _cursor.getString(getColumnIndexOrThrow(_cursor, "description")),
      _cursor.getLong(getColumnIndexOrThrow(_cursor, "type"))
  )

  /**
   * The statement is bound anew on each call, so a LiveData can run the same Callable again after
   * each change of its table.
   */
  private fun <T> readList(sql: String, vararg args: Long, read: (Cursor) -> T) = Callable<List<T>> {
    // The query is taken from Room's pool, sized to the number of placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, args.size)
    // Placeholders are 1-based, so argument 0 binds to ?1 and argument 1 to ?2.
    args.forEachIndexed { index, arg -> _statement.bindLong(index + 1, arg) }
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // The list is presized to the cursor's row count.
      val _result = ArrayList<T>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor))
      }
      _result
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading a row
      // throws.
      _cursor.close()
      _statement.release()
    }
  }

  private fun <T> liveList(table: String, sql: String, read: (Cursor) -> T): LiveData<List<T>> =
      __db.invalidationTracker.createLiveData(arrayOf(table), false, Callable<List<T>?> { readList(sql, read = read).call() })

  private suspend fun <T> insertSuspend(adapter: EntityInsertionAdapter<T>, items: List<T>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> { insertBlocking(adapter, items) })

  private fun <T> insertBlocking(adapter: EntityInsertionAdapter<T>, items: List<T>) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
    // row of the batch.
    __db.beginTransaction()
    try {
      adapter.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  private suspend fun executeSuspend(sql: String, vararg args: Long): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> { executeBlocking(sql, *args) })

  private fun executeBlocking(sql: String, vararg args: Long) {
    // The statement is compiled before the transaction starts and is closed in the finally block
    // whether or not the delete succeeds.
    val _statement = __db.compileStatement(sql)
    args.forEachIndexed { index, arg -> _statement.bindLong(index + 1, arg) }
    __db.beginTransaction()
    try {
      // executeUpdateDelete returns the number of rows deleted, and that count is dropped here.
      _statement.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      _statement.close()
    }
  }

  companion object {
    /**
     * No type converters are declared to Room; the model converter and Gson are called directly in
     * the binders and readers above.
     */
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
