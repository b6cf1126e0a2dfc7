/*
 * Room DAO implementation that stores Vin rows (hash, vehicleId, date) in SQLite. Insert and
 * delete each run in a write transaction through CoroutinesRoom.execute, suspending the caller
 * until they finish. The query reads Vin rows older than seven days and maps each cursor row back
 * to a Vin. Dates pass through one DateConverter in both directions and are stored as a Long. Both
 * adapters are built once in the constructor and reused.
 */
package br.com.brabeza.cockpit.vision360.infra.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.brabeza.cockpit.core.domain.converters.DateConverter;
import br.com.brabeza.cockpit.vision360.domain.Vin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VinDao_Impl implements VinDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Vin> __insertionAdapterOfVin;

  public final EntityDeletionOrUpdateAdapter<Vin> __deletionAdapterOfVin;

  public final DateConverter __dateConverter = new DateConverter();

  public VinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVin = new EntityInsertionAdapter<Vin>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that violates a uniqueness constraint is replaced instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `Vin` (`hash`,`vehicleId`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vin value) {
        // A null hash is written as SQL NULL rather than passed to bindString.
        if (value.hash == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.hash);
        }
        stmt.bindLong(2, value.vehicleId);
        // The converter's result may be null, and in that case NULL is stored in the date column.
        final Long _tmp = __dateConverter.dateToTimestamp(value.date);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfVin = new VinDao_Impl$2(__db);
  }

  @Override
  public Object insertVin(final Vin vin, Continuation<? super Unit> $completion) {
    // true tells Room that this work writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVin.insert(vin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteVin(final Vin[] vin, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is deleted in turn inside one transaction, so a failure on any of them
          // undoes the others; an empty array deletes nothing.
          __deletionAdapterOfVin.handleMultiple(vin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getExpiredVins(Continuation<? super List<Vin>> $completion) {
    // strftime gives epoch seconds seven days ago, and multiplying by 1000 compares them against
    // millisecond dates. If now is 1,000,000 s, the cutoff is (1,000,000 − 604,800) × 1000 =
    // 395,200,000 ms. Rows with a NULL date never match.
    final String _sql = "SELECT * FROM Vin WHERE date < strftime('%s','now','-7 days') * 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Vin>>() {
      @Override
      public List<Vin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // These lookups throw if the SELECT * result lacks a column the mapping expects.
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // The list is pre-sized to the cursor's row count.
          final List<Vin> _result = new ArrayList<Vin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Vin _item;
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final long _tmpVehicleId;
            _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
            final Date _tmpDate;
            final Long _tmp;
            // A NULL date is passed to fromTimestamp as null, so the converter decides the
            // resulting Date.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __dateConverter.fromTimestamp(_tmp);
            _item = new Vin(_tmpHash,_tmpVehicleId,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the statement is returned
          // to Room's pool in every case.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
