/*
 * Stores, lists and removes rows of the damage_hotspot table, where each row is a named point with
 * x and y coordinates, a region key, a section and a language code. Writes go through one
 * insertion adapter that maps an entity's seven fields onto an INSERT OR IGNORE. Reads map each
 * cursor row back into a new entity. Every call uses the RoomDatabase held in __db, and each write
 * method wraps its statement in its own transaction, so deleteAllByLang and insertAll commit
 * separately.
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

import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageHotspotEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DamageHotspotDao_Impl implements DamageHotspotDao {
  // Used by the adapter, the delete statement and every query, so each database check and
  // transaction below runs against this one instance.
  private final RoomDatabase __db;

  // Compiled once and reused for each insert; its createQuery and bind must agree on the order of
  // the seven placeholders.
  private final EntityInsertionAdapter<DamageHotspotEntity> __insertionAdapterOfDamageHotspotEntity;

  // Reused delete statement; acquire hands out the compiled statement and release must give it
  // back, which deleteAllByLang does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByLang;

  public DamageHotspotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamageHotspotEntity = new EntityInsertionAdapter<DamageHotspotEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; any other id
        // that is already stored is skipped, so an entity with id 7 leaves the stored row 7 as it is.
        return "INSERT OR IGNORE INTO `damage_hotspot` (`id`,`name`,`x`,`y`,`regionKey`,`section`,`langCode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DamageHotspotEntity value) {
        // Index 1 feeds the nullif placeholder, so an entity id of 0 is what asks for a new rowid;
        // indexes 2 to 7 follow the column list above.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as NULL explicitly, since Android's bindString does not
        // accept a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // x and y are primitives, so they are bound directly with no null branch.
        stmt.bindDouble(3, value.getX());
        stmt.bindDouble(4, value.getY());
        if (value.getRegionKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegionKey());
        }
        if (value.getSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection());
        }
        if (value.getLangCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLangCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAllByLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM damage_hotspot WHERE langCode == ?";
        return _query;
      }
    };
  }

  // Empty because every column maps to a long, double or String that SQLite stores without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllByLang(final String lang) {
    // Throws if the caller is inside a suspending transaction's coroutine context, where this
    // blocking call can't take part.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByLang.acquire();
    int _argIndex = 1;
    // A null lang binds NULL, and `langCode == NULL` is never true in SQL, so a null argument
    // deletes nothing, not even rows whose langCode is NULL.
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next caller can reuse the
      // compiled statement.
      __preparedStmtOfDeleteAllByLang.release(_stmt);
    }
  }

  @Override
  public void insert(final DamageHotspotEntity damageHotspot) {
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful was reached, so a failed insert
    // leaves no row behind.
    __db.beginTransaction();
    try {
      // Rows that collide on id are skipped rather than raising a conflict.
      __insertionAdapterOfDamageHotspotEntity.insert(damageHotspot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DamageHotspotEntity> damageHotspots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per list element; an empty list runs no
      // insert and commits an empty transaction.
      __insertionAdapterOfDamageHotspotEntity.insert(damageHotspots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DamageHotspotEntity> selectAllByLang(final String lang) {
    // Rows come back sorted by name, and SQLite puts NULL names before any text in ascending
    // order; a null lang matches no row, so the list is empty.
    final String _sql = "SELECT * FROM damage_hotspot WHERE langCode == ? ORDER BY name";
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
      // Columns are found by name rather than by position because SELECT * returns them in table
      // order; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfRegionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "regionKey");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      // Capacity is set to the row count so the list doesn't grow while it fills.
      final List<DamageHotspotEntity> _result = new ArrayList<DamageHotspotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DamageHotspotEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Each nullable text column is checked with isNull first, so a stored NULL comes back as a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpX;
        _tmpX = _cursor.getDouble(_cursorIndexOfX);
        final double _tmpY;
        _tmpY = _cursor.getDouble(_cursorIndexOfY);
        final String _tmpRegionKey;
        if (_cursor.isNull(_cursorIndexOfRegionKey)) {
          _tmpRegionKey = null;
        } else {
          _tmpRegionKey = _cursor.getString(_cursorIndexOfRegionKey);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpLangCode;
        if (_cursor.isNull(_cursorIndexOfLangCode)) {
          _tmpLangCode = null;
        } else {
          _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
        }
        // Argument order must match the entity constructor: id, name, x, y, regionKey, section,
        // langCode.
        _item = new DamageHotspotEntity(_tmpId,_tmpName,_tmpX,_tmpY,_tmpRegionKey,_tmpSection,_tmpLangCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes and the pooled query is released even if mapping throws; _statement must
      // not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
