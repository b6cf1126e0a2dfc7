/*
 * Stores and reads the masks row through Room. insertCacheMask turns the model into a Gson tree
 * and flattens it into column/value pairs. getMask and getMaskSync hand a SELECT to
 * InternationalModelCallable, and deleteAllCache empties the table. Writes first assert that no
 * suspending transaction is open, then run in a transaction on the writable database.
 */
package br.com.brabeza.cockpit.core.infra.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import br.com.brabeza.cockpit.core.domain.InternationalModel;
import br.com.brabeza.cockpit.core.domain.converters.InternationalConverter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * The DAO of the masks table that CockpitDataBase_Impl creates: one row, whose embedded fields are
 * spread over columns named by their path (fields_cpf_mask holds fields.cpf.mask), the money list
 * as JSON text and booleans as 0/1. InternationalModelCallable reads the row back.
 */
public final class InternationalDao_Impl implements InternationalDao {
  private static final String TABLE = "InternationalModel";

  final RoomDatabase __db;

  final InternationalConverter __internationalConverter = new InternationalConverter();

  private final Gson gson = new Gson();

  public InternationalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<InternationalModel> getMask() {
    // The LiveData runs the query again whenever the invalidation tracker reports a change to the
    // table; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {TABLE}, false,
        new InternationalModelCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM " + TABLE, 0)));
  }

  @Override
  public InternationalModel getMaskSync() {
    __db.assertNotSuspendingTransaction();
    try {
      // Any failure of the callable, checked or unchecked, reaches the caller wrapped in an
      // IllegalStateException.
      return new InternationalModelCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM " + TABLE, 0)).call();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void insertCacheMask(InternationalModel mascara) {
    __db.assertNotSuspendingTransaction();
    ContentValues values = new ContentValues();
    for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(mascara).getAsJsonObject().entrySet()) {
      flatten(entry.getKey(), entry.getValue(), values);
    }
    __db.beginTransaction();
    try {
      // A row that clashes on a key is replaced instead of failing the insert. Columns of null
      // fields are absent from values, since flatten skipped them.
      __db.getOpenHelper().getWritableDatabase().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCache() {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + TABLE);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private static void flatten(String column, JsonElement value, ContentValues values) {
    // A null field adds no entry, so its column is left out of the insert.
    if (value.isJsonNull()) {
      return;
    }
    // Checked before the other branches because the money list is an array, and an array would
    // otherwise reach getAsJsonPrimitive, which fails on it.
    if (column.equals("fields_money")) {
      values.put(column, value.toString());
    } else if (value.isJsonObject()) {
      for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
        flatten(column(column, entry.getKey()), entry.getValue(), values);
      }
    } else if (value.getAsJsonPrimitive().isBoolean()) {
      values.put(column, value.getAsBoolean() ? 1 : 0);
    } else if (value.getAsJsonPrimitive().isNumber()) {
      // Numbers are stored as long, so any fraction is dropped, e.g. 2.5 becomes 2.
      values.put(column, value.getAsLong());
    } else {
      values.put(column, value.getAsString());
    }
  }

  /** The column of a child: the address parts carry an "address" prefix of their own. */
  private static String column(String parent, String child) {
    // Example: parent fields_address_city with child name gives fields_address_city_addressname,
    // while fields_address_state with name gives fields_address_state_address_name.
    if (parent.equals("fields_address_city")) {
      return parent + "_address" + child;
    }
    if (parent.equals("fields_address_state") || parent.equals("fields_address_zipCode")) {
      return parent + "_address_" + child;
    }
    return parent + "_" + child;
  }
}
