/*
 * Persistence contract the host app supplies for the user account. It loads and saves the whole
 * account, receives partial saves as single parts change, and serves vehicle and hotspot lookups
 * from whatever store it chooses.
 */
package com.torritec.sdk.repository

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.UserAccount

/**
 * An iterface to save the user account persistently and load it back.
 */
public interface AccountRepository {
    /**
     * The only non-suspending member, so it can be called outside a coroutine; its result is
     * nullable.
     */
    public fun loadAccount(): UserAccount?
    public suspend fun saveAccount(account: UserAccount)
    public suspend fun removeAccount()
    public suspend fun getUserAccountId(): Long?

    /**
     * The methods below are called by the TorriTec SDK when parts in `account` change.
     * The whole account is passed to each of them.
     */
    public suspend fun saveFeatureFlags(account: UserAccount)
    /**
     * Unlike the other save methods, this one takes the account id and a map of vehicles keyed by
     * string rather than the whole account.
     */
    public suspend fun saveCustomerVehicles(accountId: Long, vehicles: Map<String, CustomerVehicles>)
    public suspend fun saveAdditionalVideos(account: UserAccount)
    public suspend fun updateCustomerIdIfRequired(account: UserAccount)
    public suspend fun updateToken(account: UserAccount)
    public suspend fun saveWireframes(account: UserAccount)
    public suspend fun saveShotlists(account: UserAccount)

    /**
     *  The methods below are called by the TorriTec SDK when it needs to load parts from `account`.
     *  They can be loaded from any other source other than a serialized account.
     */
    public suspend fun loadCustomerVehicles(accountId: Long, vinStock: String): Map<String, List<CustomerVehicles>>
    /**
     * Overload taking a query string and a limit instead of a vinStock.
     */
    public suspend fun loadCustomerVehicles(accountId: Long, query: String, limit: Long): Map<String, List<CustomerVehicles>>
    public suspend fun loadHotspotInfoLocal(): Map<String, List<HotspotInfo>>
    public suspend fun updateHotspotInfoLocal(shotlistId: String, closeups: List<HotspotInfo>)
}
