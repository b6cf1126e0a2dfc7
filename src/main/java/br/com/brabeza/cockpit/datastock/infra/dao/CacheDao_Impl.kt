/*
 * Implements CacheDao on a RoomDatabase with SQL against the cachemodel table. Each read binds the
 * entity name into a pooled RoomSQLiteQuery, maps the first matching cursor row to a CacheModel,
 * and closes the cursor and releases the query in finally blocks. The suspend variants run the
 * same steps through CoroutinesRoom.execute. Each write goes through one EntityInsertionAdapter
 * inside a transaction, and DateConverter turns Date into a Long timestamp on write and back on
 * read.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import br.com.brabeza.cockpit.core.domain.converters.DateConverter
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel

import java.util.Date
import java.util.concurrent.Callable

class CacheDao_Impl(
  private val db: RoomDatabase
) : CacheDao {

  /**
   * The insertion adapter and both readers share this converter, so a stored timestamp is decoded
   * by the same converter that encoded it.
   */
  private val dateConverter = DateConverter()

  /**
   * INSERT OR REPLACE means an insert that conflicts with an existing row's key or unique
   * constraint overwrites that row instead of failing.
   */
  private val insertionAdapterOfCacheModel = object : EntityInsertionAdapter<CacheModel>(db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `CacheModel` (`id`,`name`,`date`) VALUES (?,?,?)"

    // Binds by 1-based position in the column order id, name, date, and any null field is bound as
    // SQL NULL instead of being skipped.
    override fun bind(statement: SupportSQLiteStatement,
        value: CacheModel) {
      if (value.id == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, value.id.toLong())
      }
      if (value.name == null) {
        statement.bindNull(2)
      } else {
        statement.bindString(2, value.name)
      }
      val _tmp = dateConverter.dateToTimestamp(value.date)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp)
      }
    }
  }

  init {
    // Delete-all statement is prepared but never kept or executed
    object : SharedSQLiteStatement(db) {
      override fun createQuery(): String = "DELETE FROM cachemodel"
    }
  }

  override fun getCacheEntity(entityName: String): CacheModel? {
    // The parameter is compared with name, so only an exact match counts, and LIMIT 1 keeps a
    // single row when several rows share a name.
    val _sql = "SELECT * FROM cachemodel WHERE ? = name LIMIT 1"
    // Taken from Room's pool with one argument slot and given back by release() in the finally
    // block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, entityName)
    // Room's guard against running this blocking read inside a suspending transaction.
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
      // Stays null when no row matches, so an unknown name yields null instead of an exception.
      val _result: CacheModel?
      if(_cursor.moveToFirst()) {
        val _tmpId: Int?
        if (_cursor.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getInt(_columnIndexOfId)
        }
        val _tmpName: String?
        if (_cursor.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_columnIndexOfName)
        }
        val _tmpDate: Long?
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _cursor.getLong(_columnIndexOfDate)
        }
        val _tmpDate_1: Date? = dateConverter.fromTimestamp(_tmpDate)
        // A matching row whose name is NULL, or whose date converts to null, makes these
        // assertions throw NullPointerException, while a NULL id passes through.
        _result = CacheModel(_tmpId,_tmpName!!,_tmpDate_1!!)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds the argument before suspending, then runs the same read as getCacheEntity through
   * CoroutinesRoom.execute outside a transaction.
   */
  override suspend fun getCacheEntitySuspend(entityName: String): CacheModel? {
    val _sql = "SELECT * FROM cachemodel WHERE ? = name LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, entityName)
    return CoroutinesRoom.execute(db, false, CancellationSignal(), Callable<CacheModel?>
        {
      val _cursor: Cursor = query(db, _statement, false)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
        val _result: CacheModel?
        if(_cursor.moveToFirst()) {
          val _tmpId: Int?
          if (_cursor.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getInt(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_cursor.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_columnIndexOfName)
          }
          val _tmpDate: Long?
          if (_cursor.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _cursor.getLong(_columnIndexOfDate)
          }
          val _tmpDate_1: Date? = dateConverter.fromTimestamp(_tmpDate)
          _result = CacheModel(_tmpId,_tmpName!!,_tmpDate_1!!)
        } else {
          _result = null
        }
        return@Callable _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * setTransactionSuccessful runs only after the insert returns, so if the insert throws,
   * endTransaction rolls the transaction back.
   */
  override fun insertCacheEntity(cacheModel: CacheModel) {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      insertionAdapterOfCacheModel.insert(cacheModel)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Runs the same steps as insertCacheEntity, passed to CoroutinesRoom.execute with inTransaction
   * set to true.
   */
  override suspend fun insertCacheEntitySuspend(cacheModel: CacheModel): Unit =
      CoroutinesRoom.execute(db, true, Callable<Unit> {
    db.beginTransaction()
    try {
      insertionAdapterOfCacheModel.insert(cacheModel)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  })

  companion object {
    // Reports no required converter classes, because dateConverter is created directly in this
    // class.
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
