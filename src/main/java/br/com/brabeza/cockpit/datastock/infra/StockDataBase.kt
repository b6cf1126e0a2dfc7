/*
 * Declares an abstract Room database that provides four DAOs, for vehicles, channels, cache
 * entries and vehicle item caches, and a concrete subclass must implement each accessor.
 */
package br.com.brabeza.cockpit.datastock.infra

import androidx.room.RoomDatabase

import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao
import br.com.brabeza.cockpit.datastock.infra.dao.ChannelDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleItemsCacheDao

abstract class StockDataBase : RoomDatabase() {

  abstract fun vehicleDao(): VehicleDao

  abstract fun channelDao(): ChannelDao

  abstract fun cacheModelDao(): CacheDao

  abstract fun vehicleItemsCacheDao(): VehicleItemsCacheDao

}
