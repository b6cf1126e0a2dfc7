package com.torritec.sdk.data

import com.google.gson.annotations.SerializedName
import com.torritec.sdk.constants.EMPTY_STRING
import com.torritec.sdk.data.wireframes.WireframeInfo
import java.util.Collections
import java.util.Date

class UserAccount {

    /**
     * Copies [other]. The shot lists and wireframe info are shared with [other]; the
     * service customer map and the other lists are copied.
     *
     * @param other The UserAccount instance to copy.
     */
    constructor(other: UserAccount) {
        email = other.email
        password = other.password
        token = other.token
        tokenUpdateTime = other.tokenUpdateTime
        // A new map, so adding or removing customers on the copy leaves [other] unchanged; the
        // ServiceCustomer values are still shared.
        serviceCustomerMap = LinkedHashMap(other.serviceCustomerMap)
        canShootWalkaround = other.canShootWalkaround
        // Shared, not copied: a list passed to setShotLists and changed later shows through in
        // both accounts.
        shotLists = other.shotLists
        additionalVideoInfos = other.additionalVideoInfos?.let { ArrayList(it) }
        featureFlags = other.featureFlags?.let { ArrayList(it) }
        featureFlagStrings = other.featureFlagStrings?.let { ArrayList(it) }
        // Shared: changes made through getWireframeInfo on either account reach the other until
        // clearWireframeInfo replaces it.
        wireframeInfo = other.wireframeInfo
    }

    /** The capture order saved on this device, by shot list id (AccountManager.loadCaptureOrder). */
    var hotspotInfoLocal: Map<String, List<HotspotInfo>> = emptyMap()

    @SerializedName("customers")
    private var serviceCustomerMap: MutableMap<String, ServiceCustomer> = mutableMapOf()

    @SerializedName("shot_lists")
    private var shotLists: List<ShotList>? = mutableListOf()

    @SerializedName("additional_video_infos")
    private var additionalVideoInfos: MutableList<AdditionalVideoInfo>? = mutableListOf()

    /**
     * Has no SerializedName, so Gson maps it by the field name featureFlags.
     */
    private var featureFlags: List<FeatureFlag>? = mutableListOf()

    private var wireframeInfo = WireframeInfo()

    @SerializedName("features_encrypted")
    private var featureFlagStrings: MutableList<String>? = mutableListOf()

    /**
     * The user's username (email address)
     */
    @SerializedName("email")
    private var email: String? = null

    /**
     * A plain-text password to the user's account
     */
    @SerializedName("password")
    private var password: String? = null

    /**
     * A configuration token for the user's account
     */
    @SerializedName("token")
    private var token: String? = null

    @SerializedName("token_update_time")
    private var tokenUpdateTime: Date? = null

    @SerializedName("shoot_walkaround")
    private var canShootWalkaround: Boolean = false

    constructor()

    /**
     * @return whether or not the user's account supports Car Walkaround
     * capture
     */
    fun canShootWalkaround() = canShootWalkaround

    /**
     * Clears the [wireframeInfo]
     */
    fun clearWireframeInfo() {
        // Swaps in a new instance rather than emptying the old one, so a copy sharing the old
        // instance keeps its data.
        wireframeInfo = WireframeInfo()
    }

    /**
     * @return an unmodifiable view of the additional video infos, or an empty list if there are none
     */
    fun getAdditionalVideoInfos(): List<AdditionalVideoInfo> =
        additionalVideoInfos?.let { Collections.unmodifiableList(it) } ?: emptyList()

    /**
     * Never returns null; an unset email reads as the empty string.
     */
    fun getEmail() = email ?: EMPTY_STRING

    fun getFeatureFlagList() = featureFlags

    fun getFeatureFlagStrings() = featureFlagStrings

    /**
     * Returns an empty list when no flags are set, so callers can iterate without a null check.
     */
    fun getFeatureFlagsListImmutable() = featureFlags ?: listOf()

    fun getPassword() = password

    /**
     * Service customer map
     * @return the map itself, which is mutable
     */
    fun getServiceCustomerMap(): Map<String, ServiceCustomer> = serviceCustomerMap

    fun getServiceCustomerMapImmutable(): Map<String, ServiceCustomer> =
        Collections.unmodifiableMap(serviceCustomerMap)

    /**
     * Returns the first match by id, or null if the id is absent, null or the lists are unset.
     */
    fun getShotList(id: String?): ShotList? = shotLists?.find { it.id == id }

    fun getShotLists(): List<ShotList>? = shotLists

    /**
     * @return the configuration token for the user's account
     */
    fun getToken() = token

    /**
     * @return a copy of the time of the most recent configuration token update ([token]),
     * or the current time if none is set
     */
    fun getTokenUpdateTime() = tokenUpdateTime?.let { Date(it.time) } ?: Date()

    fun getWireframeInfo() = wireframeInfo

    /**
     * Finds the first flag with this exact, case-sensitive name that is enabled; an entry with the
     * same name but disabled does not stop the search.
     */
    fun isFeatureFlagEnabled(featureFlagName: String) : Boolean {
        getFeatureFlagsListImmutable().forEach {
            if(featureFlagName == it.getName() && it.isEnabled()) {
                return true
            }
        }
        return false
    }

    /**
     * @return true if the user has any service customers, false otherwise
     */
    fun isMultiUser() = serviceCustomerMap.isNotEmpty()

    /**
     * @param additionalVideoInfos additional video pojo list, can be null
     * @return this UserAccount instance
     */
    fun setAdditionalVideos(additionalVideoInfos: MutableList<AdditionalVideoInfo>?): UserAccount {
        this.additionalVideoInfos = additionalVideoInfos
        return this
    }

    /**
     * @param canShootWalkaround true if the user's account supports Car Walkaround
     * capture, false otherwise
     * @return this UserAccount instance
     */
    fun setCanShootWalkaround(canShootWalkaround: Boolean): UserAccount {
        this.canShootWalkaround = canShootWalkaround
        return this
    }

    /**
     * @param email an account username, or email address
     * @return this UserAccount instance
     */
    fun setEmail(email: String?): UserAccount {
        this.email = email
        return this
    }

    fun setFeatureFlagList(featureFlags: List<FeatureFlag>?) {
        this.featureFlags = featureFlags
    }

    fun setFeatureFlagStrings(featureFlagStrings: MutableList<String>?): UserAccount {
        this.featureFlagStrings = featureFlagStrings
        return this
    }

    /**
     * @param password a plain-text password to an account
     * @return this UserAccount instance
     */
    fun setPassword(password: String?): UserAccount {
        this.password = password
        return this
    }

    /**
     * @param shotLists a list of the shotlist info
     * @return this UserAccount instance
     */
    fun setShotLists(shotLists: MutableList<ShotList>?): UserAccount {
        this.shotLists = shotLists
        return this
    }

    /**
     * @param token a configuration token for the user's account
     * @return this UserAccount instance
     */
    fun setToken(token: String?): UserAccount {
        this.token = token
        return this
    }

    /**
     * @param tokenUpdateTime the timestamp of a recent token update
     * @return this UserAccount instance
     */
    fun setTokenUpdateTime(tokenUpdateTime: Date): UserAccount {
        // Stored without copying, so later changes to the caller's Date show here;
        // getTokenUpdateTime hands back a copy.
        this.tokenUpdateTime = tokenUpdateTime
        return this
    }
}

// The SDK's Kotlin code reads and writes an account through bean-style properties; these map
// them onto the account's getters and setters.
val UserAccount.email: String get() = getEmail()
val UserAccount.password: String? get() = getPassword()
val UserAccount.token: String? get() = getToken()
val UserAccount.tokenUpdateTime: Date get() = getTokenUpdateTime()
val UserAccount.wireframeInfo: WireframeInfo get() = getWireframeInfo()
val UserAccount.serviceCustomerMap: MutableMap<String, ServiceCustomer>
    get() = getServiceCustomerMap() as MutableMap<String, ServiceCustomer>
val UserAccount.serviceCustomerMapImmutable: Map<String, ServiceCustomer> get() = getServiceCustomerMapImmutable()
var UserAccount.shotLists: List<ShotList>?
    get() = getShotLists()
    set(value) { setShotLists(value?.toMutableList()) }
var UserAccount.featureFlagList: List<FeatureFlag>?
    get() = getFeatureFlagList()
    set(value) = setFeatureFlagList(value)
var UserAccount.additionalVideos: List<AdditionalVideoInfo>?
    get() = getAdditionalVideoInfos()
    set(value) { setAdditionalVideos(value?.toMutableList()) }
val UserAccount.additionalVideoInfos: List<AdditionalVideoInfo> get() = getAdditionalVideoInfos()
