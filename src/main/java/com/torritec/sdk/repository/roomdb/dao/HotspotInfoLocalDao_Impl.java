/*
 * Stores and reads rows of the hotspot_info_local table through Room, each row holding a shotlist
 * id, a nullable name and an int order value. Writes go through a reusable insertion adapter or a
 * shared compiled delete statement, and each write runs in its own transaction. Reads bind their
 * arguments into a pooled query, walk the cursor and build one entity per row. Every method first
 * asserts it is not inside a suspending transaction, and each acquired statement or cursor is
 * released in a finally block so it is returned even when a step throws.
 */
package com.torritec.sdk.repository.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torritec.sdk.repository.roomdb.entity.HotspotInfoLocalEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HotspotInfoLocalDao_Impl implements HotspotInfoLocalDao {
  /**
   * The one database that the adapter, the delete statement and every query compile against and
   * run their transactions on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HotspotInfoLocalEntity> __insertionAdapterOfHotspotInfoLocalEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByShotlistId;

  public HotspotInfoLocalDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose key clashes with an existing row overwrites it instead
    // of failing; which columns form that key is not set here.
    this.__insertionAdapterOfHotspotInfoLocalEntity = new EntityInsertionAdapter<HotspotInfoLocalEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hotspot_info_local` (`shotlist_id`,`name`,`order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HotspotInfoLocalEntity value) {
        // Bind positions follow the column list in the query: 1 is shotlist_id, 2 is name and 3 is
        // order. A null name is bound as SQL NULL rather than passed to bindString.
        stmt.bindString(1, value.getShotlistId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getOrder());
      }
    };
    // A single compiled DELETE is kept and reused; acquire hands it out and release gives it back.
    this.__preparedStmtOfDeleteByShotlistId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hotspot_info_local WHERE shotlist_id == ?";
        return _query;
      }
    };
  }

  /**
   * An empty list because every column maps directly to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<HotspotInfoLocalEntity> values) {
    // The whole list is written in one transaction, so if any row fails, none of the rows is kept.
    // An empty list commits with nothing written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotspotInfoLocalEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was never reached because insert threw, ending the transaction
      // rolls everything back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByShotlistId(final String shotlistId) {
    __db.assertNotSuspendingTransaction();
    // Removes every row with the given shotlist id; an id with no rows deletes nothing and does
    // not throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShotlistId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, shotlistId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the shared statement even if the delete or the transaction
      // throws.
      __preparedStmtOfDeleteByShotlistId.release(_stmt);
    }
  }

  @Override
  public List<HotspotInfoLocalEntity> selectAll() {
    final String _sql = "SELECT * FROM hotspot_info_local";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShotlistId = CursorUtil.getColumnIndexOrThrow(_cursor, "shotlist_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // The list is presized to the row count, so an empty table gives an empty list, never null.
      final List<HotspotInfoLocalEntity> _result = new ArrayList<HotspotInfoLocalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HotspotInfoLocalEntity _item;
        final String _tmpShotlistId;
        _tmpShotlistId = _cursor.getString(_cursorIndexOfShotlistId);
        final String _tmpName;
        // A NULL name is kept as null in the entity.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new HotspotInfoLocalEntity(_tmpShotlistId,_tmpName,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HotspotInfoLocalEntity> findAllByShotlistId(final String shotlistId) {
    // Same row mapping as selectAll, filtered to one shotlist id. There is no ORDER BY, so rows
    // come back in whatever order SQLite yields, not sorted by order.
    final String _sql = "SELECT * FROM hotspot_info_local WHERE shotlist_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, shotlistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShotlistId = CursorUtil.getColumnIndexOrThrow(_cursor, "shotlist_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<HotspotInfoLocalEntity> _result = new ArrayList<HotspotInfoLocalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HotspotInfoLocalEntity _item;
        final String _tmpShotlistId;
        _tmpShotlistId = _cursor.getString(_cursorIndexOfShotlistId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new HotspotInfoLocalEntity(_tmpShotlistId,_tmpName,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
