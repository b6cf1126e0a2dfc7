/*
 * Saves, looks up and removes records in the pave_session table, each holding an account id, a
 * VIN, a session key and a capture URL, the last three nullable. An INSERT OR REPLACE adapter
 * writes records, so a key clash overwrites the old row. Two shared compiled DELETE statements
 * remove rows, one narrowed to an account and VIN, the other clearing every row of an account.
 * Lookups return the first match for an account and VIN, or every row for an account. Each write
 * runs in its own transaction, and each statement or cursor is released or closed in a finally
 * block.
 */
package com.torritec.sdk.repository.roomdb.dao.inspection;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torritec.sdk.repository.roomdb.entity.PaveSessionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PaveSessionDao_Impl implements PaveSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaveSessionEntity> __insertionAdapterOfPaveSessionEntity;

  /**
   * Binds account_id first and vin second, matching the WHERE clause, even though the method name
   * puts VIN first.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVinAndAccountId;

  /**
   * Removes all of an account's rows whatever their VIN.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  public PaveSessionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaveSessionEntity = new EntityInsertionAdapter<PaveSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing row the new values replace it instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `pave_session` (`account_id`,`vin`,`session_key`,`capture_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PaveSessionEntity value) {
        // Positions 1 to 4 follow the column list: account_id, vin, session_key, capture_url. Each
        // null String is bound as SQL NULL.
        stmt.bindLong(1, value.getAccountId());
        if (value.getVin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVin());
        }
        if (value.getSessionKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionKey());
        }
        if (value.getCaptureUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCaptureUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteByVinAndAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pave_session WHERE account_id == ? AND vin == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pave_session WHERE account_id == ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PaveSessionEntity session) {
    // Even a single row is wrapped in a transaction, so a failed insert rolls back instead of
    // leaving a partial write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaveSessionEntity.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByVinAndAccountId(final long accountId, final String vin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVinAndAccountId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 2;
    // A null vin is bound as NULL, and in SQL "vin == NULL" is never true, so a null vin deletes
    // no rows.
    if (vin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vin);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement is returned even when the
      // transaction fails.
      __preparedStmtOfDeleteByVinAndAccountId.release(_stmt);
    }
  }

  @Override
  public void deleteByAccountId(final long accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
    int _argIndex = 1;
    // For example, accountId 5 removes every row with account_id 5, across all of its VINs.
    _stmt.bindLong(_argIndex, accountId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByAccountId.release(_stmt);
    }
  }

  @Override
  public PaveSessionEntity findByAccountIdAndVin(final long accountId, final String vin) {
    final String _sql = "SELECT * FROM pave_session WHERE account_id == ? AND vin == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    // A null vin is bound as NULL, which no row can equal, so the lookup then always returns null.
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfCaptureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_url");
      final PaveSessionEntity _result;
      // Only the first row is read. If several rows match, the rest are ignored, and if none match
      // the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        final String _tmpVin;
        // Each nullable column is checked with isNull, so a stored NULL comes back as a Java null.
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        final String _tmpCaptureUrl;
        if (_cursor.isNull(_cursorIndexOfCaptureUrl)) {
          _tmpCaptureUrl = null;
        } else {
          _tmpCaptureUrl = _cursor.getString(_cursorIndexOfCaptureUrl);
        }
        _result = new PaveSessionEntity(_tmpAccountId,_tmpVin,_tmpSessionKey,_tmpCaptureUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaveSessionEntity> findAllByAccountId(final long accountId) {
    // Returns every record for the account, or an empty list when it has none; the list is never
    // null.
    final String _sql = "SELECT * FROM pave_session WHERE account_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfCaptureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "capture_url");
      // The capacity is taken from the cursor's row count, so the list does not need to grow while
      // rows are added.
      final List<PaveSessionEntity> _result = new ArrayList<PaveSessionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaveSessionEntity _item;
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        final String _tmpCaptureUrl;
        if (_cursor.isNull(_cursorIndexOfCaptureUrl)) {
          _tmpCaptureUrl = null;
        } else {
          _tmpCaptureUrl = _cursor.getString(_cursorIndexOfCaptureUrl);
        }
        _item = new PaveSessionEntity(_tmpAccountId,_tmpVin,_tmpSessionKey,_tmpCaptureUrl);
        _result.add(_item);
      }
      // There is no ORDER BY, so the list order is whatever SQLite returns.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
