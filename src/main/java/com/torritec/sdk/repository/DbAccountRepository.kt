/*
 * Stores the user account and its related lists in the Room database `AppDb`, which is opened on
 * first access, and rebuilds the account from it. `saveAccount` upserts the account row and passes
 * the returned id to private helpers. Each helper reads the stored rows in a transaction and
 * compares them with the new values. Only when they differ does it delete every row for the
 * account and insert fresh ones. Partial saves look up the stored account row first. `loadAccount`
 * decrypts the account row and attaches each child list. Customer vehicles and local hotspot info
 * are kept outside the account object and are replaced wholesale, with no comparison.
 */
package com.torritec.sdk.repository

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.*
import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.data.api.response.wireframes.WireframeType
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.repository.helper.Encryptor
import com.torritec.sdk.repository.roomdb.AppDb
import com.torritec.sdk.repository.roomdb.entity.AdditionalVideoInfoEntity
import com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity
import com.torritec.sdk.repository.roomdb.entity.FeatureFlagEntity
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoEntity
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoLocalEntity
import com.torritec.sdk.repository.roomdb.entity.HotspotWireframeEntity
import com.torritec.sdk.repository.roomdb.entity.PhotoPromptEntity
import com.torritec.sdk.repository.roomdb.entity.ServiceCustomerEntity
import com.torritec.sdk.repository.roomdb.entity.ShotlistEntity
import com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupModelEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupWireframeEntity
import com.torritec.sdk.repository.roomdb.entity.complex.ShotlistWithData
import java.util.concurrent.Callable

/**
 * Local persisted data repository
 */
internal class DbAccountRepository(
    dbProvider: DbProvider,
    private val encryptor: Encryptor
) : AccountRepository {

    /**
     * Resolved on first use, so building the repository does not open the database.
     */
    private val db: AppDb by lazy { dbProvider.getAppDb() }

    override fun getUserAccountId() = db.userAccountDao().getUserAccountId()

    override fun loadAccount(): UserAccount {
        // A missing account row throws here, before the try block, so it is not wrapped a second
        // time. Failures while converting or loading children are rethrown below with the same
        // code 38 and the cause attached.
        val userAccountEntity = db.userAccountDao().getAny()
            ?: throw TorriTecError(38, "Error loading account from db")

        try {
            // The encryptor is passed in so stored encrypted fields such as the token can be
            // turned back into plain values.
            val userAccount = userAccountEntity.toUserAccount(encryptor)

            // Load list fields and move them to account
            val accountId = userAccountEntity.id
            userAccount.setAdditionalVideos(
                db.additionalVideoInfoDao().findAllByAccountId(accountId).map { it.toAdditionalVideoInfo() }.toMutableList()
            )
            userAccount.setFeatureFlagList(
                db.featureFlagDao().findAllByAccountId(accountId).map { it.toFeatureFlag() }
            )
            userAccount.setShotLists(
                db.shotlistDao().findAllByAccountId(accountId).map { it.toShotlist() }.toMutableList()
            )
            // Entries are keyed by the entity id. A repeated id overwrites the earlier entry in
            // `serviceCustomerMap`.
            db.serviceCustomerDao().findAllByAccountId(accountId)
                .forEach { t -> userAccount.serviceCustomerMap[t.id] = t.toServiceCustomer() }

            // Both wireframe maps are keyed by shotlist id. They are the same shapes that
            // `saveHotspotWireframes` and `saveWireframeGroups` compare against.
            val hotspotWireframes = db.hotspotWireframeDao().getShotlistToHotspotWireframeMap(accountId)
            val wireframeGroups = db.wireframeGroupDao().getShotlistToWireframeGroupMap(accountId)
            userAccount.wireframeInfo.setHotspotWireframeList(hotspotWireframes)
            userAccount.wireframeInfo.setWireframeGroupList(wireframeGroups)

            return userAccount
        } catch (ex: Exception) {
            throw TorriTecError(38, "Error loading account from db", ex)
        }
    }

    /**
     * Sorting before grouping keeps each shotlist's list in ascending order, because `groupBy`
     * keeps encounter order. Only name and order are restored; the other two `HotspotInfo` fields
     * come back null.
     */
    override fun loadHotspotInfoLocal(): Map<String, List<HotspotInfo>> =
        db.hotspotInfoLocalDao().selectAll().sortedBy { it.order }
            .groupBy({ it.shotlistId }) { HotspotInfo(it.name, null, null, it.order) }

    /**
     * Replaces the rows for one shotlist only; other shotlists are untouched. The delete and
     * insert share one transaction, so a failed insert leaves the old rows in place.
     */
    override fun updateHotspotInfoLocal(shotlistId: String, closeups: List<HotspotInfo>) = db.runInTransaction {
        db.hotspotInfoLocalDao().deleteByShotlistId(shotlistId)
        // A missing order falls back to the list position. For closeups A(order=null), B(order=5),
        // C(order=null), the stored orders are 0, 5 and 2.
        db.hotspotInfoLocalDao().insertAll(closeups.mapIndexed { index, it -> HotspotInfoLocalEntity(shotlistId, it.name, it.order ?: index) })
    }

    /**
     * Always returns true. Only the account table is cleared here, through `deleteAll`.
     */
    override fun removeAccount(): Boolean {
        db.userAccountDao().deleteAll()
        return true
    }

    /**
     * `saveAccount` itself opens no transaction. Each helper below commits in its own transaction,
     * in the order shown.
     */
    override fun saveAccount(account: UserAccount) {
        // full account save
        val accountId = db.userAccountDao().upsert(account, encryptor)
        saveServiceCustomers(account, accountId)
        saveShotlists(account, accountId)
        saveAdditionalVideoInfos(account, accountId)
        saveFeatures(account, accountId)
        saveHotspotWireframes(account, accountId)
        saveWireframeGroups(account, accountId)
    }

    override fun updateToken(account: UserAccount) {
        // Nothing is written when no account row exists yet. Only the token column of the stored
        // row changes.
        db.userAccountDao().getAny()?.let { user ->
            user.token = account.token?.let { encryptor.encrypt(it) }
            db.userAccountDao().update(user)
        }
    }

    /**
     * Uses the stored row's id, not any id carried on the passed account. When no row exists, the
     * call does nothing.
     */
    override fun saveFeatureFlags(account: UserAccount) {
        db.userAccountDao().getAny()?.let { saveFeatures(account, it.id) }
    }

    override fun saveShotlists(account: UserAccount) {
        db.userAccountDao().getAny()?.let { saveShotlists(account, it.id) }
    }

    override fun saveWireframes(account: UserAccount) {
        // Wireframe groups are saved before hotspot wireframes. Each runs in its own transaction.
        db.userAccountDao().getAny()?.let {
            saveWireframeGroups(account, it.id)
            saveHotspotWireframes(account, it.id)
        }
    }

    override fun saveAdditionalVideos(account: UserAccount) {
        db.userAccountDao().getAny()?.let { saveAdditionalVideoInfos(account, it.id) }
    }

    /**
     * Save Additional Videos values. If local data is the same, no updates are made.
     */
    private fun saveAdditionalVideoInfos(account: UserAccount, accountId: Long) {
        db.runInTransaction {
            val newValues = account.additionalVideoInfos
            val oldEntities = db.additionalVideoInfoDao().findAllByAccountId(accountId)
            // An equal comparison skips both the delete and the insert, so unchanged data causes
            // no writes.
            if (!AdditionalVideoInfoEntity.additionalVideoInfosEqual(oldEntities, newValues)) {
                db.additionalVideoInfoDao().deleteByAccountId(accountId)
                db.additionalVideoInfoDao().insertAll(
                    newValues.map { AdditionalVideoInfoEntity.from(it, accountId) }
                )
            }
        }
    }

    /**
     * Save Feature Flags values. If local data is the same, no updates are made.
     */
    private fun saveFeatures(account: UserAccount, accountId: Long) {
        db.runInTransaction {
            val features = account.featureFlagList
            val oldEntities = db.featureFlagDao().findAllByAccountId(accountId)
            if (!FeatureFlagEntity.featureFlagsEqual(oldEntities, features)) {
                db.featureFlagDao().deleteByAccountId(accountId)
                // When the flag list is null and differs from what is stored, the old rows are
                // deleted and nothing is inserted.
                features?.let {
                    db.featureFlagDao().insertAll(it.map { FeatureFlagEntity.from(it, accountId) })
                }
            }
        }
    }

    /**
     * Save ServiceCustomers values. If local data is the same, no updates are made.
     */
    private fun saveServiceCustomers(account: UserAccount, accountId: Long) {
        db.runInTransaction {
            val customers = account.serviceCustomerMapImmutable
            val oldEntities = db.serviceCustomerDao().findAllByAccountId(accountId)
            // The comparison uses the map as a whole, but only its values are inserted; the map
            // keys are not stored.
            if (!ServiceCustomerEntity.serviceCustomersEqual(oldEntities, customers)) {
                db.serviceCustomerDao().deleteByAccountId(accountId)
                db.serviceCustomerDao().insertAll(customers.values.map { ServiceCustomerEntity.from(it,
                    accountId
                ) })
            }
        }
    }

    /**
     * Save ShotLists values. If local data is the same, no updates are made.
     */
    private fun saveShotlists(account: UserAccount, accountId: Long) {
        db.runInTransaction {
            val shotLists = account.shotLists
            // The stored shotlists come back with their hotspot infos, so a change in a hotspot
            // info alone also triggers a rewrite.
            val oldShotListsWithData = db.shotlistDao().findAllByAccountId(accountId)
            // compare with old shotlists
            if (!ShotlistWithData.shotlistsEqual(oldShotListsWithData, shotLists)) {
                // delete old data
                db.shotlistDao().deleteByAccountId(accountId)

                // insert only not null values
                shotLists?.let { sl ->
                    for (shotList in sl) {
                        // insert Shotlist and get its ID
                        val shotlistId =
                            db.shotlistDao().insert(ShotlistEntity.from(shotList, accountId))
                        // insert HotspotInfo for this Shotlist
                        db.hotspotInfoDao().insertAll(shotList.hotspotInfos.map {
                            HotspotInfoEntity.from(
                                it,
                                shotlistId
                            )
                        })
                    }
                }
            }
        }
    }

    /**
     * Save Post shot Wireframes Check if old and new differ and if so, delete old and insert new.
     */
    private fun saveHotspotWireframes(account: UserAccount, accountId: Long) {
        // Set the Type of the Wireframe
        db.runInTransaction {
            // Built fresh on each call from the account's wireframes. The account's own map is not
            // changed, because `copy` creates new objects.
            val newValue = mutableMapOf<String, List<HotspotWireframe>>()
            // Every WireframeType pass copies the same wireframes and putAll replaces each
            // shotlist key. A wireframe keeps its own type; only one without a type takes the
            // last value of values().
            WireframeType.values().forEach { wireframeType ->
                val temp = account.wireframeInfo.hotspotWireframes.map {
                    val key = it.key
                    val value = it.value.map { hotspotWireframe -> hotspotWireframe.copy(type = hotspotWireframe.type ?: wireframeType)}
                    key to value
                }
                newValue.putAll(temp)
            }

            // Read after `newValue` is built, so the comparison sees the types filled in above.
            val oldValue = db.hotspotWireframeDao().getShotlistToHotspotWireframeMap(accountId)

            if (!HotspotWireframeEntity.hotspotWireframesEqual(oldValue, newValue)) {
                // delete old data
                db.hotspotWireframeDao().deleteByAccountId(accountId)
                // insert new data
                val entities = mutableListOf<HotspotWireframeEntity>()
                // Shotlist keys are parsed with `toInt()`. A key that is not a decimal integer
                // throws, which ends the transaction without committing, so the deleted rows are
                // restored.
                newValue.forEach { entry ->
                    entry.value.forEach { wireFrame ->
                        entities += HotspotWireframeEntity.from(
                            wireFrame,
                            accountId,
                            entry.key.toInt(),
                            wireFrame.type
                        )
                    }
                }
                // All rows go in with one `insertAll` call, built from a flat list across every
                // shotlist.
                db.hotspotWireframeDao().insertAll(entities)
            }
        }
    }

    /**
     * Save Post shot Wireframes Check if old and new differ and if so, delete old and insert new.
     */
    private fun saveWireframeGroups(account: UserAccount, accountId: Long) {
        db.runInTransaction {
            val newValue = account.wireframeInfo.wireframeGroupList
            val oldValue = db.wireframeGroupDao().getShotlistToWireframeGroupMap(accountId)

            if (!WireframeGroupEntity.wireframeGroupsEqual(oldValue, newValue)) {
                // delete old data
                db.wireframeGroupDao().deleteByAccountId(accountId)
                // insert new data
                newValue.forEach { map ->
                    map.value?.let { wireframeGroup ->
                        val groupId = db.wireframeGroupDao()
                            .insert(WireframeGroupEntity.from(wireframeGroup, accountId, map.key.toInt()))
                        // A null models or wireframes list is inserted as an empty list, so no
                        // child rows are written.
                        db.wireframeGroupModelDao().insertAll(wireframeGroup.models?.map {
                            WireframeGroupModelEntity.from(it, groupId)
                        } ?: emptyList())
                        db.wireframeGroupWireframeDao().insertAll(wireframeGroup.wireframes?.map {
                            WireframeGroupWireframeEntity.from(it, groupId)
                        } ?: emptyList())
                    }
                }
            }
        }
    }

    /**
     * Every vehicle row for the account is deleted and rewritten, with no comparison. The map keys
     * are ignored; only the values are saved.
     */
    override fun saveCustomerVehicles(accountId: Long, vehicles: MutableMap<String, CustomerVehicles>) {
        db.runInTransaction {
            db.customerVehiclesDao().deleteByAccountId(accountId)
            vehicles.values.forEach { saveCustomerVehicle(it, accountId) }
        }
    }

    /**
     * Rows are grouped by entity id, and the first row of each group gives the customer fields.
     * Vehicles are then filtered by `vinStock`. The result is regrouped by customer id, so rows 1
     * and 2 for customer "c1" yield "c1" mapped to two entries. A customer whose vehicles all fail
     * the filter still appears, with an empty vehicle list.
     */
    override fun loadCustomerVehicles(accountId: Long, vinStock: String): Map<String, List<CustomerVehicles>> =
        db.runInTransaction(Callable {
            db.customerVehiclesDao()
                .findAllByAccountId(accountId)
                .groupBy { entity -> entity.id }
                .map { entry ->
                    val entity = entry.value.first()
                    val customerVehicles = CustomerVehicles()
                        .setCustomerId(entity.customerId)
                        .setUpdateTime(entity.updateTime)
                    customerVehicles.setVehicles(db.vehicleInfoDao()
                        .findAllByCustomerVehiclesIdAndVinStock(entry.key, vinStock)
                        .map { it.toVehicleInfo() }
                    )

                    customerVehicles
                }
                .groupBy { customerVehicles -> customerVehicles.customerId }
        })

    /**
     * Works like the `vinStock` overload but filters vehicles by `query` and `updateDate` in the
     * DAO. Running inside a transaction keeps the parent and child reads consistent.
     */
    override fun loadCustomerVehicles(accountId: Long, query: String?, updateDate: Long): Map<String, List<CustomerVehicles>> =
        db.runInTransaction(Callable {
            db.customerVehiclesDao()
                .findAllByAccountId(accountId)
                .groupBy { entity -> entity.id }
                .map { entry ->
                    val entity = entry.value.first()
                    val customerVehicles = CustomerVehicles()
                        .setCustomerId(entity.customerId)
                        .setUpdateTime(entity.updateTime)
                    customerVehicles.setVehicles(db.vehicleInfoDao()
                        .findAllByCustomerVehiclesIdAndQuery(entry.key, query, updateDate)
                        .map { it.toVehicleInfo() }
                    )

                    customerVehicles
                }
                .groupBy { customerVehicles -> customerVehicles.customerId }
        })

    /**
     * Called only from `saveCustomerVehicles`, so it runs inside that method's transaction.
     * Inserting the parent, then each vehicle, then its prompts supplies each child with the
     * generated id of its parent.
     */
    private fun saveCustomerVehicle(customerVehicles: CustomerVehicles, accountId: Long) {
        val customerVehiclesId = db.customerVehiclesDao().insert(CustomerVehiclesEntity.from(customerVehicles, accountId))
        customerVehicles.vehicles.forEach { vehicleInfo ->
            val entity = db.vehicleInfoDao().insert(VehicleInfoEntity.from(vehicleInfo, customerVehiclesId))
            val promptEntities = mutableListOf<PhotoPromptEntity>()
            vehicleInfo.photoPrompts.forEach { photoPrompt ->
                photoPrompt.let { promptEntities.add(PhotoPromptEntity.from(it, entity)) }
            }
            // Called once for each vehicle, even when that vehicle has no prompts.
            db.photoPromptDao().insertAll(promptEntities)
        }
    }

}
