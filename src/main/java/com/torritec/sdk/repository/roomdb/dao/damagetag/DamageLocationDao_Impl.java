/*
 * Keeps the damage_location table of coded, named entries for each language, with one insert path,
 * one delete-by-language path and one sorted read. Entities go out through an insertion adapter
 * that binds id, autoImsCode, name and langCode. They come back through a cursor loop that
 * rebuilds each entity from the same four columns. All work runs against the RoomDatabase in __db,
 * and each write method wraps its statement in a transaction.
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

import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageLocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DamageLocationDao_Impl implements DamageLocationDao {
  private final RoomDatabase __db;

  // Holds the one compiled INSERT OR IGNORE, reused by insert and insertAll; the column list in
  // createQuery and the indexes in bind must stay in step.
  private final EntityInsertionAdapter<DamageLocationEntity> __insertionAdapterOfDamageLocationEntity;

  // Shared DELETE statement; each acquire must be paired with a release, as deleteAllByLang does
  // in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByLang;

  public DamageLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamageLocationEntity = new EntityInsertionAdapter<DamageLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite allocates a rowid; a nonzero id that is already
        // stored is skipped and the existing row kept.
        return "INSERT OR IGNORE INTO `damage_location` (`id`,`autoImsCode`,`name`,`langCode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DamageLocationEntity value) {
        // id goes to the nullif placeholder, so an entity with id 0 gets a fresh rowid;
        // autoImsCode is an int widened to long for binding.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoImsCode());
        // Android's bindString rejects null, so each nullable string takes an explicit bindNull
        // branch.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLangCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAllByLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM damage_location WHERE langCode == ?";
        return _query;
      }
    };
  }

  // No type converters are needed, because the columns are long, int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllByLang(final String lang) {
    // Fails fast when called inside a suspending transaction's coroutine context, since this call
    // blocks the thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByLang.acquire();
    int _argIndex = 1;
    // Binding NULL makes `langCode == ?` unknown for every row, so deleteAllByLang(null) removes
    // nothing.
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    __db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful, and endTransaction then rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByLang.release(_stmt);
    }
  }

  @Override
  public void insert(final DamageLocationEntity damageLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row is saved or, when its id already exists, skipped without error; the
      // transaction commits either way.
      __insertionAdapterOfDamageLocationEntity.insert(damageLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DamageLocationEntity> damageLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so either every row is saved or none is; duplicate
      // ids keep the earlier rows.
      __insertionAdapterOfDamageLocationEntity.insert(damageLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DamageLocationEntity> selectAllByLang(final String lang) {
    // Sorted by name with NULL names first; a null lang gives an empty list because the equality
    // never matches NULL.
    final String _sql = "SELECT * FROM damage_location WHERE langCode == ? ORDER BY name";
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
      // Columns are looked up by name, so a reordered table still maps correctly; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAutoImsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImsCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      final List<DamageLocationEntity> _result = new ArrayList<DamageLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DamageLocationEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAutoImsCode;
        // autoImsCode is read as an int, matching the int the entity takes.
        _tmpAutoImsCode = _cursor.getInt(_cursorIndexOfAutoImsCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLangCode;
        if (_cursor.isNull(_cursorIndexOfLangCode)) {
          _tmpLangCode = null;
        } else {
          _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
        }
        // Constructor order is id, autoImsCode, name, langCode, the same as the INSERT column
        // list.
        _item = new DamageLocationEntity(_tmpId,_tmpAutoImsCode,_tmpName,_tmpLangCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query in every case; _statement can't be used
      // afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
