/*
 * Updates an existing ChannelLogoModel row via Room's update adapter, matching it by channelId and
 * overwriting all three columns. If a constraint fails, ABORT undoes this statement and reports
 * the failure.
 */
package br.com.brabeza.cockpit.datastock.infra.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.brabeza.cockpit.datastock.models.ChannelLogoModel;

public final class ChannelDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `ChannelLogoModel` SET `channelId` = ?,`iconUrl` = ?,`logoUrl` = ? WHERE `channelId` = ?";
    }

    public ChannelDao_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        ChannelLogoModel channelLogoModel = (ChannelLogoModel) entity;
        supportSQLiteStatement.bindLong(1, channelLogoModel.getChannelId());
        if (channelLogoModel.getIconUrl() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, channelLogoModel.getIconUrl());
        }
        if (channelLogoModel.getLogoUrl() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, channelLogoModel.getLogoUrl());
        }
        // The fourth placeholder is the WHERE key, so the id is bound a second time; an entity
        // whose id matches no row updates nothing.
        supportSQLiteStatement.bindLong(4, channelLogoModel.getChannelId());
    }
}
