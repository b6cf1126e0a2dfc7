/*
 * Implements ChannelDao on Room, exposing the channel logo table as suspend functions that return
 * Object under Kotlin's continuation convention. Each method hands a Callable to
 * CoroutinesRoom.execute, which runs it on Room's background executor and resumes the caller with
 * its result. Writes go through the insertion adapter or the pooled delete statement inside
 * explicit transactions. Reads map every cursor row back into a ChannelLogoModel. All work goes
 * through the one RoomDatabase given to the constructor.
 */
package br.com.brabeza.cockpit.datastock.infra.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.brabeza.cockpit.datastock.models.ChannelLogoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChannelDao_Impl implements ChannelDao {
    /**
     * The database every statement and transaction runs against; the adapters are built on this
     * same instance.
     */
    public final RoomDatabase __db;
    public final ChannelDao_Impl$1 __insertionAdapterOfChannelLogoModel;
    public final ChannelDao_Impl$3 __preparedStmtOfDeleteAllChannels;

    public ChannelDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfChannelLogoModel = new ChannelDao_Impl$1(roomDatabase);
        new ChannelDao_Impl$2(roomDatabase);
        this.__preparedStmtOfDeleteAllChannels = new ChannelDao_Impl$3(roomDatabase);
    }

    /**
     * Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row. An empty list still commits a transaction
     * that inserts nothing.
     */
    @Override
    public final Object insertChannelsEntity(final List<ChannelLogoModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ChannelDao_Impl.this.__db.beginTransaction();
                try {
                    ChannelDao_Impl.this.__insertionAdapterOfChannelLogoModel.insert(list);
                    ChannelDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both success and failure so the transaction is always closed; it
                    // only commits if it was marked successful.
                    ChannelDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAllChannels(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The pooled statement is acquired outside the transaction and released in the
                // outer finally, so it goes back to the pool even when the delete or commit
                // throws.
                SupportSQLiteStatement acquire = ChannelDao_Impl.this.__preparedStmtOfDeleteAllChannels.acquire();
                try {
                    ChannelDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        ChannelDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ChannelDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    ChannelDao_Impl.this.__preparedStmtOfDeleteAllChannels.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getChannels(Continuation<? super List<ChannelLogoModel>> continuation) {
        // The pooled query takes zero bind arguments, and it is released in the callable's finally
        // once the rows have been read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM channellogomodel", 0);
        // false means the read runs without an enclosing transaction; the signal lets the
        // execution be cancelled along with the coroutine.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<ChannelLogoModel>>() {
            @Override
            public List<ChannelLogoModel> call() throws Exception {
                // false means the cursor is read directly rather than being copied first.
                Cursor query = DBUtil.query(ChannelDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
                    // The count only presizes the list; an empty table returns an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The id column is read with getInt while inserts bind it with bindLong,
                        // and isNull checks keep missing URLs as null.
                        arrayList.add(new ChannelLogoModel(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query goes back to the pool, so its
                    // arguments are not reused while rows are still being read.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * An empty list tells Room this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
