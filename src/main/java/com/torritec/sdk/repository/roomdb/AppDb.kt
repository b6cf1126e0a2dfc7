/*
 * Declares the Room database: which entity classes become tables, which DAO each caller gets, and
 * how the one shared instance is built and opened. Callers go through the companion's invoke,
 * which builds the database once under a lock and from then on returns the same object. Room's
 * generated subclass of AppDb supplies every DAO accessor. The schema version comes from
 * APP_DB_CURRENT_VERSION. Any change to the entity list or to entity fields has to raise that
 * number and register a migration, or opening an existing file fails.
 */
package com.torritec.sdk.repository.roomdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.torritec.sdk.repository.roomdb.converter.DbTypeConverter
import com.torritec.sdk.repository.roomdb.dao.AdditionalVideoInfoDao
import com.torritec.sdk.repository.roomdb.dao.CustomerVehiclesDao
import com.torritec.sdk.repository.roomdb.dao.FeatureFlagDao
import com.torritec.sdk.repository.roomdb.dao.HotspotInfoDao
import com.torritec.sdk.repository.roomdb.dao.HotspotWireframeDao
import com.torritec.sdk.repository.roomdb.dao.PhotoPromptDao
import com.torritec.sdk.repository.roomdb.dao.ServiceCustomerDao
import com.torritec.sdk.repository.roomdb.dao.ShotlistDao
import com.torritec.sdk.repository.roomdb.dao.UserAccountDao
import com.torritec.sdk.repository.roomdb.dao.VehicleInfoDao
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupDao
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupModelDao
import com.torritec.sdk.repository.roomdb.dao.WireframeGroupWireframeDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageHotspotDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageLocationDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageSeverityDao
import com.torritec.sdk.repository.roomdb.dao.damagetag.DamageTypeDao
import com.torritec.sdk.repository.roomdb.entity.AdditionalVideoInfoEntity
import com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity
import com.torritec.sdk.repository.roomdb.entity.FeatureFlagEntity
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoEntity
import com.torritec.sdk.repository.roomdb.entity.HotspotWireframeEntity
import com.torritec.sdk.repository.roomdb.entity.PhotoPromptEntity
import com.torritec.sdk.repository.roomdb.entity.ServiceCustomerEntity
import com.torritec.sdk.repository.roomdb.entity.ShotlistEntity
import com.torritec.sdk.repository.roomdb.entity.UserAccountEntity
import com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupModelEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupWireframeEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageHotspotEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageLocationEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageSeverityEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageTypeEntity
import com.torritec.sdk.repository.roomdb.migrations.MIGRATION_5_6
import com.torritec.sdk.repository.roomdb.migrations.MIGRATION_6_7
import com.torritec.sdk.repository.roomdb.dao.HotspotInfoLocalDao

/**
 * Each listed class becomes a table, and Room checks the schema on disk against these when it
 * opens the file. Adding or changing an entity without raising the version makes that open fail.
 */
@Database(
    entities = [
        UserAccountEntity::class,
        CustomerVehiclesEntity::class,
        WireframeGroupEntity::class,
        VehicleInfoEntity::class,
        PhotoPromptEntity::class,
        ServiceCustomerEntity::class,
        AdditionalVideoInfoEntity::class,
        FeatureFlagEntity::class,
        HotspotInfoEntity::class,
        ShotlistEntity::class,
        HotspotWireframeEntity::class,
        WireframeGroupModelEntity::class,
        WireframeGroupWireframeEntity::class,
        DamageTypeEntity::class,
        DamageSeverityEntity::class,
        DamageLocationEntity::class,
        DamageHotspotEntity::class,
    ],
    version = APP_DB_CURRENT_VERSION
)
/**
 * Registered at database level, so the Date conversions apply to every entity and DAO listed here.
 */
@TypeConverters(DbTypeConverter::class)
abstract class AppDb : RoomDatabase() {

    /**
     * Room generates the bodies of these accessors, and each returns a DAO bound to this database.
     */
    abstract fun userAccountDao(): UserAccountDao
    abstract fun customerVehiclesDao(): CustomerVehiclesDao
    abstract fun wireframeGroupDao(): WireframeGroupDao
    abstract fun vehicleInfoDao(): VehicleInfoDao
    abstract fun photoPromptDao(): PhotoPromptDao
    abstract fun serviceCustomerDao(): ServiceCustomerDao
    abstract fun additionalVideoInfoDao(): AdditionalVideoInfoDao
    abstract fun featureFlagDao(): FeatureFlagDao
    abstract fun hotspotInfoDao(): HotspotInfoDao
    abstract fun shotlistDao(): ShotlistDao
    abstract fun hotspotWireframeDao(): HotspotWireframeDao
    abstract fun wireframeGroupModelDao(): WireframeGroupModelDao
    abstract fun wireframeGroupWireframeDao(): WireframeGroupWireframeDao
    abstract fun damageTypeDao(): DamageTypeDao
    abstract fun damageSeverityDao(): DamageSeverityDao
    abstract fun damageLocationDao(): DamageLocationDao
    abstract fun damageHotspotDao(): DamageHotspotDao
    /**
     * Internal, so only code in this module can obtain this DAO, though Room generates it like the
     * others.
     */
    internal abstract fun hotspotInfoLocalDao(): HotspotInfoLocalDao

    internal companion object {

        /**
         * Name of the file on device storage. Changing it makes Room open a new empty file instead
         * of migrating the existing one.
         */
        const val APP_DB_NAME = "dalmedor2.db"

        /**
         * Exposes the schema version as a property that always equals APP_DB_CURRENT_VERSION.
         */
        val currentVersion: Int
            get() = APP_DB_CURRENT_VERSION

        /**
         * Volatile so that a thread reading it outside the lock sees an instance fully published
         * by another thread.
         */
        @Volatile
        private var instance: AppDb? = null

        /**
         * Double-checked locking. The fast path returns the cached instance without locking. The
         * second check inside synchronized stops two racing threads from each building a database.
         * The arguments only matter on the first call; later calls ignore both the context and the
         * factory.
         */
        operator fun invoke(context: Context, sqliteStatementDebugFactory: SupportSQLiteOpenHelper.Factory?, ) =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(
                    context,
                    sqliteStatementDebugFactory
                ).also { instance = it }
            }

        private fun buildDatabase(context: Context, sqliteStatementDebugFactory: SupportSQLiteOpenHelper.Factory?) = run {
            Room.databaseBuilder(context, AppDb::class.java, APP_DB_NAME).also {
                // A null factory is accepted, and Room then uses its default framework open
                // helper.
                it.openHelperFactory(sqliteStatementDebugFactory)
                // Without this, Room throws when a query runs on the main thread. With it, callers
                // may block the UI thread on disk I/O.
                it.allowMainThreadQueries()
                // Opening a file whose stored version is above the current one drops the tables
                // and recreates them empty instead of throwing. The true argument asks Room to
                // drop all tables, not only the ones it created.
                it.fallbackToDestructiveMigrationOnDowngrade(true)
                // Only the 5 to 6 and 6 to 7 steps are registered; upgrading from any older version
                // has no migration path, and Room throws when opening it.
                it.addMigrations(MIGRATION_5_6, MIGRATION_6_7)
            }.build()
        }

    }

    /**
     * Has no rename or delete annotations and an empty post-migration hook, so an auto-migration
     * given this spec applies only Room's generated steps.
     */
    class RemoveHotspotStringMigrationSpec: AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
        }
    }
}
