/*
 * Manages the damage_type table, where each row has an id, an autoImsCode, a name, an integer
 * favorite value and a language code. Writes bind an entity's five fields into a shared INSERT OR
 * IGNORE and run it inside a transaction. Reads filter by language, sort by name and rebuild one
 * entity per row. All three operations use the RoomDatabase held in __db, and deleteAllByLang and
 * insertAll each commit on their own.
 */
package com.torritec.sdk.repository.roomdb.dao.damagetag;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DamageTypeDao_Impl implements DamageTypeDao {
  private final RoomDatabase __db;

  // The one compiled insert for this table, reused by insert and insertAll; changing a column
  // means changing both createQuery and bind.
  private final EntityInsertionAdapter<DamageTypeEntity> __insertionAdapterOfDamageTypeEntity;

  // Shared DELETE statement; every acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByLang;

  public DamageTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamageTypeEntity = new EntityInsertionAdapter<DamageTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite picks the rowid; a nonzero id that is already stored
        // is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `damage_type` (`id`,`autoImsCode`,`name`,`favorite`,`langCode`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DamageTypeEntity value) {
        // Placeholder 1 feeds nullif, so an id of 0 requests a fresh rowid.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoImsCode());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // favorite is an int bound through bindLong and read back with getInt, so any int value
        // comes back unchanged.
        stmt.bindLong(4, value.getFavorite());
        // Null strings need bindNull because bindString rejects null.
        if (value.getLangCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLangCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAllByLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM damage_type WHERE langCode == ?";
        return _query;
      }
    };
  }

  // No converters are needed, because the entity's columns are long, int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllByLang(final String lang) {
    // Throws if the caller is inside a suspending transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByLang.acquire();
    int _argIndex = 1;
    // With a null lang the comparison is never true, so no row is deleted, not even rows whose
    // langCode is NULL.
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back unless setTransactionSuccessful ran, then frees the statement for reuse.
      __db.endTransaction();
      __preparedStmtOfDeleteAllByLang.release(_stmt);
    }
  }

  @Override
  public void insert(final DamageTypeEntity damageType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is skipped, not updated, when its id already exists; the transaction commits
      // either way.
      __insertionAdapterOfDamageTypeEntity.insert(damageType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DamageTypeEntity> damageTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows commit together or not at all; rows whose id is already stored are skipped.
      __insertionAdapterOfDamageTypeEntity.insert(damageTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DamageTypeEntity> selectAllByLang(final String lang) {
    // Ordered by name with NULL names first; a null lang returns an empty list.
    final String _sql = "SELECT * FROM damage_type WHERE langCode == ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Found by name, since SELECT * follows table order; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAutoImsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImsCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      // Sized to the row count so filling it never resizes.
      final List<DamageTypeEntity> _result = new ArrayList<DamageTypeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DamageTypeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAutoImsCode;
        _tmpAutoImsCode = _cursor.getInt(_cursorIndexOfAutoImsCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        final String _tmpLangCode;
        if (_cursor.isNull(_cursorIndexOfLangCode)) {
          _tmpLangCode = null;
        } else {
          _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
        }
        // Constructor order is id, autoImsCode, name, favorite, langCode.
        _item = new DamageTypeEntity(_tmpId,_tmpAutoImsCode,_tmpName,_tmpFavorite,_tmpLangCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
