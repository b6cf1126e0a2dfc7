package com.torritec.sdk

import com.torritec.sdk.data.Asset
import com.torritec.sdk.upload.SpinUploadProgressCallback
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import org.json.JSONException

/**
 * Contract for spin persistence and upload, keyed by the vin stock id. Implementations decide
 * where spins live; callers only pass vin stock strings and get back updated Spin objects.
 */
interface SpinProvider {

    /**
     * Add or replace an asset in the spin.
     * If the spin already exists and the asset (including jsonhash), then the asset will be skipped.
     *
     * @param vinStock - Spin vin stock id
     * @param asset    - asset to add
     * @return updated spin
     */
    @Throws(TorriTecError::class)
    fun addOrReplaceAsset(vinStock: String, asset: Asset): Spin

    /**
     * Add or replace an asset in the spin.
     * If next argument is true replacing an asset when the spin with an bidimatch id already exists.
     * If the spin already exists and the asset (including jsonhash), then the asset will be skipped.
     *
     * @param vinStock          - Spin vin stock id
     * @param asset             - asset to add
     * @param replaceOnBidmatch - when true, the asset will be replaced on bidmatch, otherwise
     *                          bidmatch will be ignored.
     * @return updated spin
     */
    fun addOrReplaceAsset(vinStock: String, asset: Asset, replaceOnBidmatch: Boolean): Spin

    /**
     * copy a spin with the specified new vin stock id
     *
     * @param vinStock    the vin of the spin to copy
     * @param newVinStock the new vin of the new spin
     * @param copyIds     if true, also copy IDs (useful when migrating spin to another vin, when false,
     *                    ids will be reset (useful when copying spins)
     * @return the new copied spin
     */
    @Throws(JSONException::class)
    fun copySpin(vinStock: String, newVinStock: String, copyIds: Boolean = false): Spin

    /**
     * Create a new spin with the default user
     * @param vinStock - spin's vin
     * @param forceCreate - if spin already exists, overwrite
     * @return the spin with the set vinStock
     *         customerId from login
     *         wireframe model from config
     */
    @Throws(JSONException::class)
    fun createSpin(vinStock: String, forceCreate: Boolean = false): Spin

    /**
     * Create a new spin
     * @param vinStock - spin's vin
     * @param forceCreate - if spin already exists, overwrite
     * @param username - the username to use when creating the spin. It will be used to set/override
     *                   spin's [Spin.CUSTOMER_ID] and [Spin.USERNAME] metadata
     * @return the spin with the set vinStock
     *         customerId and username from login
     *         wireframe model from config
     */
    @Throws(JSONException::class)
    fun createSpin(vinStock: String, username: String?, forceCreate: Boolean = false): Spin

    /**
     * Load the spin for the specified vin
     *
     * @param vinStock the vinStock to use when searching for a spin
     * @return the spin
     */
    fun loadSpin(vinStock: String): Spin

    /**
     * Loads all spins for the current logged in user
     *
     * @return a list of spins
     */
    fun loadSpins(): List<Spin>

    /**
     * load the spins matching the filter
     *
     * @param vinFilter an optional filter when searching for spin
     * @return a list of spins
     */
    fun loadSpins(vinFilter: VinFilter? = null): List<Spin>

    /**
     * load all the spins
     *
     * @param vinFilter an optional filter when searching for spin
     * @param username  the username to filter by
     * @return a list of spins
     */
    fun loadSpins(vinFilter: VinFilter? = null, username: String? = null): List<Spin>

    /**
     * Removes one asset of the given type identified by its server id. Returns null when no spin
     * is returned, so callers must handle a missing result rather than assume an updated spin.
     */
    fun removeAsset(vinStock: String, type: Asset.Type, serverId: Int, forceUpload: Boolean): Spin?

    /**
     * Remove the assets of the specified type from the spin.
     *
     * @param vinStock    Spin vin stock id
     * @param type        Asset type
     * @param forceUpload optionally force spin upload... usually you want to just remove locally
     * and not on the server
     * @return the updated spin
     */
    fun removeAssetsOfType(vinStock: String, type: Asset.Type, forceUpload: Boolean): Spin

    /**
     * Deletes the spin for the vin stock. The neverUnregister flag is passed through to the
     * implementation, which decides what it governs beyond removing the spin.
     */
    fun removeSpin(vinStock: String, neverUnregister: Boolean)

    /**
     * Attempt to rename the spin, can fail if you attempt to rename to an existing spin vinstock
     * @param vinStock - the previous VinStock
     * @param newVinStock - the new VinStock
     * @param forceUpload optionally force spin upload
     * @return the spin that was updated and renamed
     */
    @Throws(JSONException::class)
    fun renameSpin(vinStock: String, newVinStock: String, forceUpload: Boolean = false): Spin

    /**
     * Sets the customer id on the spin and returns the updated spin.
     */
    fun setSpinCustomerId(vinStock: String, customerId: String): Spin

    /**
     * Sets the shot list id on the spin and returns the updated spin.
     */
    fun setSpinShotListId(vinStock: String, shotListId: String): Spin

    /**
     * Set the wireframe model
     * @param vinStock the Vin / VinStock of the spin
     * @param model the wireframe model to use.
     * @return the updated spin
     */
    fun setWireframeModel(vinStock: String, model: String?): Spin

    /**
     * Recomputes the upload status for one spin and returns it with that status.
     */
    fun updateSpinUploadStatus(vinStock: String): Spin

    /**
     * Batch form of updateSpinUploadStatus; returns nothing, so callers reload spins to see the
     * new statuses.
     */
    fun updateSpinUploadStatuses(vinStocks: List<String>)

    /**
     * Upload the spin, and create it on the cloud.
     */
    fun uploadSpin(vinStock: String, callback: SpinUploadProgressCallback?, deleteFailed: Boolean)

}
