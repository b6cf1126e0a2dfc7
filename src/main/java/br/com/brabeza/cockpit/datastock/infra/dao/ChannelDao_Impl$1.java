/*
 * Writes ChannelLogoModel objects as rows through Room's insertion adapter, binding each entity's
 * three fields to the placeholders of an INSERT OR REPLACE. A row that hits a uniqueness conflict
 * is replaced rather than causing the insert to fail.
 */
package br.com.brabeza.cockpit.datastock.infra.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.brabeza.cockpit.datastock.models.ChannelLogoModel;

public final class ChannelDao_Impl$1 extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ChannelLogoModel` (`channelId`,`iconUrl`,`logoUrl`) VALUES (?,?,?)";
    }

    public ChannelDao_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // The adapter is untyped, so passing anything other than a ChannelLogoModel throws
        // ClassCastException.
        ChannelLogoModel channelLogoModel = (ChannelLogoModel) entity;
        supportSQLiteStatement.bindLong(1, channelLogoModel.getChannelId());
        // A null URL is bound as SQL NULL instead of being passed to bindString, and the same
        // holds for the logo URL below.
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
    }
}
