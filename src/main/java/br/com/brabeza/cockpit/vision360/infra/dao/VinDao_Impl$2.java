/*
 * Room deletion adapter that removes Vin rows by vehicleId, binding that value to the query's
 * single placeholder for each entity it is given.
 */
package br.com.brabeza.cockpit.vision360.infra.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.brabeza.cockpit.vision360.domain.Vin;

public final class VinDao_Impl$2 extends EntityDeletionOrUpdateAdapter<Vin> {
    @Override
    public String createQuery() {
        return "DELETE FROM `Vin` WHERE `vehicleId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Vin value) {
        // Only vehicleId is bound, so every row sharing it is deleted whatever its hash or date.
        stmt.bindLong(1, value.vehicleId);
    }

    public VinDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }
}
