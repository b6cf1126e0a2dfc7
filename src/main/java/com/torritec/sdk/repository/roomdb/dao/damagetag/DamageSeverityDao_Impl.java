/*
 * Persists the damage_severity table, whose rows hold an id, an autoImsCode, a name and a language
 * code, and reads them back one language at a time. Entities enter SQLite through a reusable
 * insertion adapter. They come out through a cursor that is mapped column by column into new
 * entities. Deleting, inserting and querying all go through the RoomDatabase in __db, and each
 * write commits in its own transaction.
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

import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageSeverityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DamageSeverityDao_Impl implements DamageSeverityDao {
  // The database that every method and both shared statements work against.
  private final RoomDatabase __db;

  // Reused for every insert; bind fills placeholders 1 to 4 in the order the column list in
  // createQuery names them.
  private final EntityInsertionAdapter<DamageSeverityEntity> __insertionAdapterOfDamageSeverityEntity;

  // Compiled DELETE reused across calls; acquire and release must be paired around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByLang;

  public DamageSeverityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamageSeverityEntity = new EntityInsertionAdapter<DamageSeverityEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes id 0 mean "assign a new rowid"; any other id already stored is skipped.
        return "INSERT OR IGNORE INTO `damage_severity` (`id`,`autoImsCode`,`name`,`langCode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DamageSeverityEntity value) {
        // Index 1 reaches nullif, so an id of 0 asks SQLite for a new rowid.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoImsCode());
        // bindString can't take null, so a null name or langCode is bound with bindNull.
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
        final String _query = "DELETE FROM damage_severity WHERE langCode == ?";
        return _query;
      }
    };
  }

  // Empty because every column is a long, int or String that needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllByLang(final String lang) {
    // Throws when called from inside a suspending transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByLang.acquire();
    int _argIndex = 1;
    // NULL never equals anything in SQL, so a null lang matches and deletes no row.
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
      __db.endTransaction();
      // Returned to the shared statement after the transaction closes, on success or failure.
      __preparedStmtOfDeleteAllByLang.release(_stmt);
    }
  }

  @Override
  public void insert(final DamageSeverityEntity damageSeverity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDamageSeverityEntity.insert(damageSeverity);
      // Reached only if the insert didn't throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DamageSeverityEntity> damageSeverities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits in one transaction; entries whose id is already stored are skipped,
      // and an empty list commits nothing.
      __insertionAdapterOfDamageSeverityEntity.insert(damageSeverities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DamageSeverityEntity> selectAllByLang(final String lang) {
    // A null lang returns an empty list, and rows with a NULL name sort first.
    final String _sql = "SELECT * FROM damage_severity WHERE langCode == ? ORDER BY name";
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
      // Looked up by name, since SELECT * returns columns in table order; an absent column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAutoImsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImsCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      final List<DamageSeverityEntity> _result = new ArrayList<DamageSeverityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DamageSeverityEntity _item;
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
        final String _tmpLangCode;
        if (_cursor.isNull(_cursorIndexOfLangCode)) {
          _tmpLangCode = null;
        } else {
          _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
        }
        // Arguments go in constructor order: id, autoImsCode, name, langCode.
        _item = new DamageSeverityEntity(_tmpId,_tmpAutoImsCode,_tmpName,_tmpLangCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }
}
