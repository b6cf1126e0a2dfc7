/*
 * Holds the shared, reusable statement that empties the channel logo table.
 */
package br.com.brabeza.cockpit.datastock.infra.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // SQLite table names ignore case, so this matches the ChannelLogoModel table.
        return "DELETE FROM channellogomodel";
    }

    public ChannelDao_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
