/*
 * Keeps the signed-in user account and syncs it with the REST API and the local repository. The
 * cached account lives in a volatile field. getAccount fills it lazily under a lock, login
 * replaces it, clearAccount empties it, and setAccount sets it directly. The retrieve methods need
 * that account to be present. Each one runs its request synchronously with execute(), writes the
 * result onto the account, saves it through the repository, and wraps failures in a TorriTecError
 * with its own code. After feature flags or wireframes are fetched, camera settings on the global
 * SDK instance are adjusted from the account's flags.
 */
package com.torritec.sdk

import com.torritec.sdk.api.ApiResponseHelper
import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.SdkResult
import com.torritec.sdk.data.ServiceCustomer
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.*
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.helper.DataLoadHelper
import com.torritec.sdk.helper.NotificationHelper
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.repository.AccountRepository
import io.dalmedor.networking.api.TorriTecRestApi
import timber.log.Timber
import java.util.ArrayList
import java.util.Date

class AccountManager(
    private val torriTecHttpClient: TorriTecRestApi.TorriTecRetrofitHttpClient,
    internal val accountRepository: AccountRepository,
    private val sdkEventsHelper: SdkEventsHelper?,
    private val apiResponseHelper: ApiResponseHelper,
    internal val dataLoadHelper: DataLoadHelper? = null,
    private val notificationHelper: NotificationHelper? = null
) : UserAccountProvider {

    /**
     * Null means the account is not loaded yet or has been cleared. getAccount reads it without
     * locking first, so writes must be seen by all threads.
     */
    @Volatile
    private var account: UserAccount? = null

    /**
     * load account from repository if not loaded yet
     */
    override fun getAccount(): UserAccount {
        account?.let { return it }
        synchronized(this) {
            // The check is repeated inside the lock because another thread may have loaded the
            // account while this one was waiting.
            account?.let { return it }
            val account: UserAccount = accountRepository.loadAccount()
            // The field is set before loadCaptureOrder runs. That method calls getAccount again on
            // the same thread, gets this cached value at once, and does not reload.
            this.account = account
            loadCaptureOrder()
            dataLoadHelper?.onLogin(account)
            // The loaded account is returned even if another thread clears the field meanwhile.
            return account
        }
    }

    override fun getCustomerVehicles(customerId: String?, vinStock: String): CustomerVehicles? {
        // A timeout of -1 with a non-null vinStock selects the repository lookup that takes no
        // timeout. Returns null when nothing is stored.
        return this.selectCustomerVehicles(customerId, vinStock, -1).firstOrNull() // try both customer and vin/stock
    }

    override fun getCustomerVehicles(
        customerId: String?,
        vinStock: String?,
        timeout: Long
    ): CustomerVehicles? {
        // A positive timeout, or a null vinStock, selects the timed repository lookup.
        return this.selectCustomerVehicles(customerId, vinStock, timeout).firstOrNull()
    }

    /** Puts the capture order saved on this device on the account, with its shot lists' closeups. */
    fun loadCaptureOrder() {
        val account = getAccount()
        // For each saved shot list id, each saved entry is replaced by the shot list's closeup
        // with the same name, keeping the saved order. Entries without a match stay as saved.
        // Example: saved "grille" with order 3 and a closeup "grille" with order 1 gives the
        // closeup copy with order 3.
        account.hotspotInfoLocal = accountRepository.loadHotspotInfoLocal().mapValues { (shotListId, saved) ->
            val closeups = account.getShotLists()?.firstOrNull { it.id == shotListId }?.hotspotInfos.orEmpty()
            saved.map { local -> closeups.firstOrNull { it.name == local.name }?.copy(order = local.order) ?: local }
        }
    }

    fun updateToken(token: String): UserAccount? {
        // Works on a local copy of the field. When no account is cached it returns null and does
        // not touch the repository.
        val account = account
        account?.let {
            it.setToken(token)
            accountRepository.updateToken(it)
        }
        return account
    }

    override fun clearAccount(): SdkResult {
        val result = SdkResult()
        // The email is taken before the field is cleared, so both events carry it. The text "null"
        // is used when no account is cached.
        val email = account?.email ?: "null"
        // If removal fails, the error is recorded in the result and a logout-error event is sent.
        // The field is still cleared, the logout event is still sent, and onLogout still runs.
        if (!accountRepository.removeAccount()) {
            result.setError<SdkResult>(SdkError.ACCOUNT_REMOVE)
            sdkEventsHelper?.sendLogoutErrorEvent(email)
        }
        account = null
        sdkEventsHelper?.sendLogoutEvent(email)
        dataLoadHelper?.onLogout()
        return result
    }

    fun setAccount(account: UserAccount?) {
        this.account = account
    }

    fun getDataLoadHelper(): DataLoadHelper? {
        return dataLoadHelper
    }

    /**
     * login to server
     */
    @Throws(TorriTecError::class)
    fun login(email: String, password: String): UserAccount {
        // The stored account is removed before the request. If login fails, nothing new is saved
        // and the cached field keeps its previous value.
        accountRepository.removeAccount()
        // get response from login account endpoint
        val response = try {
            val loginCall = torriTecHttpClient.login(email, password)
            val response = loginCall.execute()
            val loginResponse = response.body()
            if (!response.isSuccessful || null == loginResponse) {
                val errorString: String = response.errorBody()?.string() ?: ""
                // Code 39 carries the error body text (empty if there is none) and the HTTP status
                // code as a string.
                throw TorriTecError(
                    39,
                    errorString,
                    response.code().toString()
                )
            }
            loginResponse

        } catch (throwable: Throwable) {
            // This catch also receives the TorriTecError thrown just above, so every failure is
            // logged and reported as a login-error event before it propagates.
            Timber.e(throwable)
            sdkEventsHelper?.sendLoginErrorEvent(
                email,
                throwable.message ?: "null"
            )
            // The original throwable is rethrown unchanged, unlike the other calls which wrap it
            // as a TorriTecError.
            throw throwable
        }

        val account: UserAccount =
            UserAccount().setToken(response.token)
                .setTokenUpdateTime(Date()).setEmail(email).setPassword(password)

        response.getLotServiceCustomers().forEach {
            val serviceCustomer =
                ServiceCustomer().apply { id = it.first.trim(); name = it.second }
            account.serviceCustomerMap[serviceCustomer.id] = serviceCustomer
        }

        // The account is cached and the login event sent before saving. onLogin runs last, with
        // the account already saved.
        this.account = account
        sdkEventsHelper?.sendLoginEvent(email)
        accountRepository.saveAccount(account)
        dataLoadHelper?.onLogin(account)
        return account
    }

    /**
     * @throws TorriTecError if: error retrieve additional videos
     */
    @Throws(TorriTecError::class)
    fun retrieveAdditionalVideos() {
        // Takes a local copy of the account, so the result is written to the account that was
        // present when the call began.
        val account = account ?: throw TorriTecError(44, "invalid login")
        // get response from call retrieve additional videos endpoint
        // catch exception and rethrow it as TorriTecError
        try {
            val call = torriTecHttpClient.getAdditionalVideos()
            val response = call.execute()
            val additionalVideoResponse = response.body()

            if (!response.isSuccessful || null == additionalVideoResponse) {
                val errorString: String = response.errorBody()?.string() ?: ""
                throw TorriTecError(44, errorString)
            }
            account.additionalVideos = additionalVideoResponse.additionalVideos
            accountRepository.saveAdditionalVideos(account)
        } catch (exception: Exception) {
            Timber.e(exception)
            // Any exception from the request, the body handling or saving is logged and rethrown
            // with code 44 and this method's name.
            throw TorriTecError(44, "retrieveAdditionalVideos", exception)
        }
    }

    /**
     * @param customerId retrieve customer vehicles based on customer id
     * @throws TorriTecError if: error retrieve customer vehicles
     */
    fun retrieveCustomerVehicles(customerId: String?) {
        if (account == null) {
            throw TorriTecError(45, "invalid login")
        }
        // get response from call retrieve customer vehicles
        val customerIdTrimmed: String? = customerId?.trim()
        try {
            val getVehicleListCall = torriTecHttpClient.getVehicleList(customerIdTrimmed, null)
            val response = getVehicleListCall.execute()
            val vehicleListResponse = response.body()

            if (!response.isSuccessful || null == vehicleListResponse) {
                val errorString: String = response.errorBody()?.string() ?: ""
                throw TorriTecError(45, errorString)
            }

            val vehicles = ArrayList<CustomerVehicles.VehicleInfo>()
            vehicleListResponse.vinToVehicleMap.forEach {
                vehicles.add(CustomerVehicles.VehicleInfo(it.key, it.value))
            }

            // The stored customer id comes from the response, not from the argument.
            val customerVehicles: CustomerVehicles = CustomerVehicles().setCustomerId(vehicleListResponse.customerId)
                .setUpdateTime(Date()).setVehicles(vehicles)

            // Results are written only to the repository. The cached account object is not
            // changed.
            saveCustomerVehicles(customerVehicles)
        } catch (exception: Exception) {
            Timber.e(exception)
            throw TorriTecError(45, "retrieveCustomerVehicles", exception)
        }

    }

    /**
     * retrieve feature flags from server, and update [UserAccount] object
     */
    @Throws(TorriTecError::class)
    fun retrieveFeatures() {
        val account = account
            ?: throw TorriTecError(46, "invalid login")

        try {
            // The notification is shown only after the login check and is hidden in finally on
            // every later path.
            notificationHelper?.showNotification()
            // get response from call retrieve features endpoint
            val response = torriTecHttpClient.getFeatures().execute()
            val featuresResponse = response.body()

            if (!response.isSuccessful || null == featuresResponse) {
                // If the request fails without an error body, nothing is thrown and the account's
                // flags are left unchanged.
                response.errorBody()?.let { errorBody ->
                    throw TorriTecError(
                        46,
                        errorBody.string()
                    )
                }

            } else {
                account.featureFlagList = featuresResponse.featureFlagList

                // When the "wireframes" flag is off, the wireframe info is cleared and saved
                // before the flags themselves are saved.
                if (!account.isFeatureFlagEnabled("wireframes")) {
                    account.clearWireframeInfo()
                    accountRepository.saveWireframes(account)
                }
                accountRepository.saveFeatureFlags(account)
                // Tuning reads flags from the cached field, so it runs after the new list is set.
                tuneSettings()
                tuneWireframesSettings()
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            throw TorriTecError(46, "retrieveFeatures", exception)
        } finally {
            notificationHelper?.hideNotification()
        }
    }

    /**
     * retrieve shot lists from server, and update [UserAccount] object
     */
    @Throws(TorriTecError::class)
    fun retrieveShotLists() {
        val account = account
            ?: throw TorriTecError(43, "invalid login")

        try {
            notificationHelper?.showNotification()
            // get response from call retrieve shot lists endpoint
            val response = torriTecHttpClient.getShotLists(null).execute()
            val shotListsApiResponse = response.body()

            if (!response.isSuccessful || null == shotListsApiResponse) {
                val errorString: String = response.errorBody()?.string() ?: ""
                throw TorriTecError(43, errorString)
            }

            account.shotLists =
                apiResponseHelper.shotListsApiResponseToShotLists(shotListsApiResponse)

            // Shot lists are converted by apiResponseHelper before they are placed on the account
            // and saved.
            accountRepository.saveShotlists(account)

        } catch (exception: Exception) {
            Timber.e(exception)
            throw TorriTecError(43, "retrieveShotLists", exception)
        } finally {
            notificationHelper?.hideNotification()
        }
    }

    /**
     * retrieve wireframes from server, and update [UserAccount] object
     */
    @Throws(TorriTecError::class)
    fun retrieveWireframes() {
        val account = account
            ?: throw TorriTecError(47, "invalid login")

        try {
            notificationHelper?.showNotification()
            // get response from call retrieve wireframes endpoint
            val call = torriTecHttpClient.getWireframes(1)
            val response = call.execute()
            val wireframesResponse = response.body()

            if (!response.isSuccessful || null == wireframesResponse) {
                // As in retrieveFeatures, a failed response without an error body returns quietly
                // and leaves the wireframe info unchanged.
                response.errorBody()?.let { errorBody ->
                    throw TorriTecError(
                        47,
                        errorBody.string()
                    )
                }

            } else {
                // populate WireframeInfo fields
                with(account.wireframeInfo) {
                    @Suppress("UNCHECKED_CAST")
                    setWireframeGroupList(wireframesResponse.associate {
                        it.shotListId.toString() to it.wireframes.firstOrNull()
                    } as Map<String, WireframeGroup>)
                    setHotspotWireframeList(wireframesResponse.associate {
                        // Each hotspot wireframe is copied with the type of the entry it belongs
                        // to.
                        it.shotListId.toString() to it.hotspotMap.map { wireframe ->
                            wireframe.copy(type = it.type)
                        }
                    })
                }
                // update account db
                accountRepository.saveWireframes(account)
                // Tuning runs after saving, so the flag check uses the flags already on the
                // account.
                tuneWireframesSettings()
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            throw TorriTecError(47, "retrieveWireframes", exception)
        } finally {
            notificationHelper?.hideNotification()
        }
    }

    /**
     * select customer vehicles stored for the current user account
     */
    private fun selectCustomerVehicles(
        customerId: String?,
        vinStock: String?,
        timeout: Long
    ): List<CustomerVehicles> {
        // Without a user account id, no lookup runs and the result is an empty list.
        val userAccountId = accountRepository.getUserAccountId()
        val customerVehicles = if (userAccountId != null) {
            // Example: a timeout of 0 with vinStock "A1" gives the short lookup. A timeout of 0
            // with a null vinStock, or any positive timeout, gives the timed lookup.
            val isShort = timeout <= 0 && vinStock != null
            if (isShort) accountRepository.loadCustomerVehicles(
                userAccountId,
                vinStock
            ) else accountRepository.loadCustomerVehicles(
                userAccountId,
                vinStock,
                timeout
            )
        } else {
            null
        }
        // A null customerId merges every customer's vehicle list in map order. Otherwise only that
        // customer's list is returned.
        return if (customerId == null) {
            customerVehicles?.values?.flatten() ?: emptyList()
        } else {
            customerVehicles?.get(customerId) ?: emptyList()
        }
    }

    /**
     * save customer vehicles for the current user account
     */
    private fun saveCustomerVehicles(customerVehicles: CustomerVehicles) {
        val accountId = accountRepository.getUserAccountId()
        if (accountId != null) {
            // Saves a single-entry map keyed by the response's customer id. The save is skipped
            // silently when there is no user account id.
            val customers =
                mutableMapOf(customerVehicles.customerId to customerVehicles)
            accountRepository.saveCustomerVehicles(accountId, customers)
        }
    }

    /**
     * apply tune for certain feature flags
     */
    private fun tuneSettings() {
        // Both blocks test "enterprise_default". When it is on, auto adjustments are turned off
        // and the default lens mode is turned on. When it is off, both settings keep their current
        // values.
        account?.let { userAccount ->
            if (userAccount.isFeatureFlagEnabled("enterprise_default")) {
                TorriTecSdk.instance.cameraSettings.isAutoAdjustmentsModeEnabled = false
            }
        }

        account?.let { userAccount ->
            if (userAccount.isFeatureFlagEnabled("enterprise_default")) {
                TorriTecSdk.instance.cameraSettings.setDefaultLensModeEnabled(true)
            }
        }
    }

    /**
     * apply tune for certain feature flags
     */
    private fun tuneWireframesSettings() {
        account?.let { userAccount ->
            if (userAccount.isFeatureFlagEnabled("wireframes_settings_on")) {
                // Photo guides are only ever turned on here. A disabled flag leaves the current
                // setting as it is.
                TorriTecSdk.instance.cameraSettings.photoGuidesOn = true
            }
        }
    }
}
