/*
 * Manages locally stored spins keyed by a VIN/stock string, implementing SpinProvider on top of
 * spinRepository, which holds all spin state, since this class keeps no mutable fields of its own.
 * Most mutating calls follow the same order: validate the input, load the spin, change it in
 * memory, save it back, then report a success or error event through the optional sdkEventsHelper.
 * Creating, copying and renaming first check the VIN format and that the target VIN is unused,
 * throwing TorriTecError 48 or 49 before touching the repository. Upload status is pulled from the
 * REST API and turns spins PUBLISHED when the server reports a published date, while the upload
 * itself is handed to a new SpinUploader per call.
 */
package com.torritec.sdk

import com.torritec.sdk.data.*
import com.google.gson.Gson
import com.torritec.sdk.api.AmazonS3HttpClientInterface
import com.torritec.sdk.data.Asset
import com.torritec.sdk.upload.SpinUploadProgressCallback
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.api.response.UploadStatusesResponse
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.helper.VinValidator
import io.dalmedor.networking.api.TorriTecRestApi
import java.io.File
import java.util.Date
import java.util.Locale
import org.json.JSONException
import timber.log.Timber

/**
 * userAccountProvider and sdkEventsHelper may be null: with no events helper every event call is
 * skipped, and with no account provider setSpinCustomerId never saves a customer id.
 */
class SpinManager(
    private val spinRepository: SpinRepository,
    private val torriTecRestApi: TorriTecRestApi,
    private val amazonS3HttpClient: AmazonS3HttpClientInterface,
    private val userAccountProvider: UserAccountProvider?,
    private val sdkEventsHelper: SdkEventsHelper?,
    private val vinValidator: VinValidator
) : SpinProvider {
    
    companion object {
        /**
         * Upper bound on VINs per upload-status request; updateSpinUploadStatuses splits larger
         * lists into chunks of at most this many and handles each chunk recursively.
         */
        private const val MAX_SPINS_IN_STATUS_REQUEST = 10
    }
    
    @Throws(JSONException::class)
    override fun copySpin(vinStock: String, newVinStock: String, validateFormat: Boolean): Spin {
        // Both checks run before the source spin is loaded, so a bad or taken target VIN fails
        // with 48 or 49 even when vinStock does not exist. The loaded spin is saved under the new
        // VIN and the source spin is not removed here.
        if (isVinInvalid(newVinStock, validateFormat)) {
            sdkEventsHelper?.sendCopySpinErrorEvent(vinStock, newVinStock, SdkError.SPIN_INVALID_VIN.name)
            throw TorriTecError(48, "invalid vin $newVinStock")
        }
        if (spinRepository.spinExists(newVinStock)) {
            sdkEventsHelper?.sendCopySpinErrorEvent(vinStock, newVinStock, SdkError.SPIN_VIN_DUPLICATE.name)
            throw TorriTecError(49, "spin with vin $newVinStock already exists")
        }
        return try {
            val spin = loadSpin(vinStock)
            spin.setVinStock(newVinStock)
                .setStatus(Spin.Status.MODIFIED)
                .setTimestamp(Date())
            spinRepository.saveSpin(spin)
            sdkEventsHelper?.sendCopySpinEvent(vinStock, newVinStock)
            spin
        } catch (e: TorriTecError) {
            // Only TorriTecError is caught here. The event gets the cause's message, which is empty
            // when the error has no cause.
            sdkEventsHelper?.sendCopySpinErrorEvent(vinStock, newVinStock, getErrorMessage(e.cause))
            throw e
        }
    }
    
    @Throws(JSONException::class)
    override fun createSpin(vinStock: String, validateFormat: Boolean): Spin {
        // Same as the three-argument overload with no username.
        return createSpin(vinStock, null, validateFormat)
    }
    
    override fun loadSpin(vinStock: String): Spin {
        return spinRepository.loadSpin(vinStock)
    }
    
    override fun loadSpins(): List<Spin> {
        return loadSpins(null)
    }
    
    override fun loadSpins(filter: VinFilter?): List<Spin> {
        return loadSpins(filter, null)
    }
    
    /**
     * Both filter and customerId may be null and are passed to the repository unchanged.
     */
    override fun loadSpins(filter: VinFilter?, customerId: String?): List<Spin> {
        return spinRepository.loadSpins(filter, customerId)
    }
    
    override fun removeAsset(vinStock: String, assetType: Asset.Type, index: Int, deleteMedia: Boolean): Spin {
        // Declared outside the try so the error event can report the asset; it is still null there
        // when loadSpin fails.
        var asset: Asset? = null
        return try {
            val spin = loadSpin(vinStock)
            asset = spin.getAssetByTypeAndIndex(assetType, index)
            if (asset != null) {
                val assets = spin.assetMap[assetType]
                assets?.remove(asset)
                // Media files are deleted before the spin is saved, so a failing save leaves the
                // asset in storage but its files gone. Status and timestamp are not changed by
                // this method.
                if (deleteMedia) {
                    removeAssetMedia(asset)
                }
                spinRepository.saveSpin(spin)
                sdkEventsHelper?.sendRemoveAssetEvent(vinStock, asset, !deleteMedia)
                spin
            } else {
                // Gives a message such as "SPIN_ASSET_NOT_EXISTS <type name> 3"; this error is
                // caught just below, so it also produces an error event, with the asset still
                // null.
                val msg = SdkError.SPIN_ASSET_NOT_EXISTS.name + " " + assetType.name + " " + index
                throw TorriTecError(54, msg)
            }
        } catch (e: TorriTecError) {
            // Unlike copySpin, this event carries the message of the caught error itself rather
            // than of its cause.
            sdkEventsHelper?.sendRemoveAssetErrorEvent(vinStock, asset, !deleteMedia, getErrorMessage(e))
            throw e
        }
    }
    
    /**
     * No events are sent and errors pass straight through. Null entries returned for the type are
     * skipped when deleting files, and the spin's status and timestamp stay as they were.
     */
    override fun removeAssetsOfType(vinStock: String, assetType: Asset.Type, deleteMedia: Boolean): Spin {
        val spin = loadSpin(vinStock)
        if (deleteMedia) {
            for (asset in spin.getAssetsByType(assetType)) {
                if (asset != null) {
                    removeAssetMedia(asset)
                }
            }
        }
        spin.removeAssetsOfType(assetType)
        spinRepository.saveSpin(spin)
        return spin
    }
    
    override fun removeSpin(vinStock: String, deleteMedia: Boolean) {
        // Existence is checked first so a missing spin gives error 51 instead of failing in
        // loadSpin. Any TorriTecError after that is wrapped as error 52.
        if (!spinRepository.spinExists(vinStock)) {
            sdkEventsHelper?.sendRemoveSpinErrorEvent(vinStock, SdkError.SPIN_NOT_EXISTS.name)
            throw TorriTecError(51, "spin with vin $vinStock does not exists")
        }
        try {
            // The spin is loaded only to list its assets for file deletion; without deleteMedia
            // the record is removed without loading it.
            if (deleteMedia) {
                val spin = loadSpin(vinStock)
                for (asset in spin.getAllAssets()) {
                    removeAssetMedia(asset)
                }
            }
            spinRepository.removeSpin(vinStock)
            sdkEventsHelper?.sendRemoveSpinEvent(vinStock)
        } catch (e: TorriTecError) {
            // The event gets the inner error's own message, while the caller receives error 52
            // with that error as its cause.
            sdkEventsHelper?.sendRemoveSpinErrorEvent(vinStock, e.message)
            throw TorriTecError(52, "error removing spin with vin $vinStock", e)
        }
    }
    
    @Throws(JSONException::class)
    override fun renameSpin(vinStock: String, newVinStock: String, validateFormat: Boolean): Spin {
        // Same validation and error codes as copySpin, again checked before the source spin is
        // loaded.
        if (isVinInvalid(newVinStock, validateFormat)) {
            sdkEventsHelper?.sendRenameSpinErrorEvent(vinStock, newVinStock, SdkError.SPIN_INVALID_VIN.name)
            throw TorriTecError(48, "invalid vin $newVinStock")
        }
        if (spinRepository.spinExists(newVinStock)) {
            sdkEventsHelper?.sendRenameSpinErrorEvent(vinStock, newVinStock, SdkError.SPIN_VIN_DUPLICATE.name)
            throw TorriTecError(49, "spin with vin $newVinStock exists")
        }
        return try {
            // The spin is loaded before the repository rename, which returns false on failure and
            // is turned into error 61; the in-memory spin then gets the new VIN and is saved
            // again.
            val spin = loadSpin(vinStock)
            val ok = spinRepository.renameSpin(vinStock, newVinStock)
            if (!ok) throw TorriTecError(61, "error renaming spin file")
            spin.setVinStock(newVinStock)
                .setStatus(Spin.Status.MODIFIED)
                .setTimestamp(Date())
            spinRepository.saveSpin(spin)
            sdkEventsHelper?.sendRenameSpinEvent(vinStock, newVinStock)
            spin
        } catch (e: TorriTecError) {
            sdkEventsHelper?.sendRenameSpinErrorEvent(vinStock, newVinStock, getErrorMessage(e))
            throw e
        }
    }
    
    override fun setSpinCustomerId(vinStock: String, customerId: String): Spin {
        val spin = loadSpin(vinStock)
        // Null when there is no provider, account or map, which counts as "not found" below.
        val isServiceCustomerExists =
            userAccountProvider?.account?.serviceCustomerMapImmutable?.containsKey(customerId)
        // An unknown customer id is ignored without an error: the spin is returned as loaded and
        // nothing is saved.
        if (isServiceCustomerExists == true) {
            spinRepository.saveSpin(spin.setCustomerId(customerId)
                .setStatus(Spin.Status.MODIFIED)
                .setTimestamp(Date()))
        }
        return spin
    }
    
    override fun setSpinShotListId(vinStock: String, shotListName: String): Spin {
        val spin = loadSpin(vinStock)
        // The name passed in is stored as the shot list id.
        spinRepository.saveSpin(spin.setShotListId(shotListName)
            .setStatus(Spin.Status.MODIFIED)
            .setTimestamp(Date()))
        return spin
    }
    
    /**
     * wireframeModel may be null; unlike the other setters this does not change status or
     * timestamp.
     */
    override fun setWireframeModel(vinStock: String, wireframeModel: String?): Spin {
        val spin = loadSpin(vinStock)
        spinRepository.saveSpin(spin.setWireframeModel(wireframeModel))
        return spin
    }
    
    override fun updateSpinUploadStatus(vinStock: String): Spin {
        val spin = loadSpin(vinStock)
        val gson = Gson()
        // A spin with a customer is requested only through the JSON customer map and vinStocks is
        // set to null; for example customer "42" and VIN "V1" send vinStocks null and
        // customerVinStocs {"42":["V1"]}. A spin without a customer sends ["V1"] and no map.
        var vinStocks: List<String>? = listOf(spin.vinStock)
        var customerVinStocs: String? = null
        val customerId = spin.customerId
        if (customerId != null) {
            val map = HashMap<String, List<String>>()
            map[spin.customerId!!] = vinStocks!!
            customerVinStocs = gson.toJson(map)
            vinStocks = null
        }
        val response: UploadStatusesResponse
        // Every failure here, including the 55 thrown for a bad status or empty body, is rethrown
        // as a new 55 wrapping the original exception.
        try {
            val retrofitResponse =
                torriTecRestApi.retrofitClient.getUploadStatuses(vinStocks, customerVinStocs).execute()
            val body = retrofitResponse.body()
            if (!retrofitResponse.isSuccessful || body == null) {
                throw TorriTecError(55, "status code ${retrofitResponse.code()} or body null")
            }
            response = body
        } catch (e: Exception) {
            Timber.e(e)
            throw TorriTecError(55, "error receiving spin upload status", e)
        }
        // A response that lacks this spin's VIN is error 55, and nothing is saved.
        val uploadStatus = response.vinToUploadStatusMap[spin.vinStock]
            ?: throw TorriTecError(55, "no upload status")
        // Only a published date changes the spin, even if it is already PUBLISHED; otherwise the
        // spin is saved as loaded.
        if (uploadStatus.publishedDate != null) {
            uploadStatus.publishedDate?.let {
                spin.setStatus(Spin.Status.PUBLISHED).setTimestamp(it)
            }
        }
        spinRepository.saveSpin(spin)
        return spin
    }
    
    override fun updateSpinUploadStatuses(vinStocks: List<String>) {
        val customerVinStockMap: HashMap<String, MutableList<String>>
        var requestVinStocks: List<String>?
        var customerVinStocks: String? = null
        // Lists of up to the limit are sent in one call; longer lists are cut into chunks, for
        // example 23 VINs become calls for 0..10, 10..20 and 20..23, and each chunk is handled by
        // the branch above. An empty list still makes one request, with customerVinStocks set to
        // "{}".
        if (vinStocks.size <= MAX_SPINS_IN_STATUS_REQUEST) {
            customerVinStockMap = HashMap()
            for (vinStock in vinStocks) {
                // Every VIN is loaded before any request, so one missing spin fails the whole call
                // before the server is asked.
                val spin = loadSpin(vinStock)
                // spins without a customer are grouped under "-1"
                val customerId = spin.customerId ?: "-1"
                var customerVinStocks2 = customerVinStockMap[customerId]
                if (customerVinStocks2 == null) {
                    customerVinStocks2 = ArrayList()
                    customerVinStockMap[customerId] = customerVinStocks2
                }
                customerVinStocks2.add(spin.vinStock)
            }
            // VINs without a customer go in the plain vinStocks parameter and the customer map is
            // not sent with them. In a mixed batch the customer-less VINs are requested in their
            // own call first, and the remaining spins are sent as the serialized customer map.
            requestVinStocks = customerVinStockMap["-1"]
            if (requestVinStocks != null && customerVinStockMap.size > 1) {
                // This list has at most the limit and contains only customer-less spins, so the
                // recursive call builds a map with just the "-1" key and sends them as a plain
                // vinStocks list.
                updateSpinUploadStatuses(requestVinStocks)
                customerVinStockMap.remove("-1")
                requestVinStocks = null
            }
            // Reached with a null list when every spin in the batch has a customer, or when the
            // customer-less ones were split off above; a batch with no customers at all sends only
            // the plain list.
            if (requestVinStocks == null) {
                customerVinStocks = Gson().toJson(customerVinStockMap)
            }
        } else {
            // request the statuses in batches of MAX_SPINS_IN_STATUS_REQUEST
            var i = 0
            val listSize = vinStocks.size
            while (i < listSize) {
                var end = i + MAX_SPINS_IN_STATUS_REQUEST
                if (end > vinStocks.size) {
                    end = vinStocks.size
                }
                updateSpinUploadStatuses(vinStocks.subList(i, end))
                i += MAX_SPINS_IN_STATUS_REQUEST
            }
            return
        }
        val response: UploadStatusesResponse
        try {
            val retrofitResponse =
                torriTecRestApi.retrofitClient.getUploadStatuses(requestVinStocks, customerVinStocks).execute()
            val body = retrofitResponse.body()
            if (!retrofitResponse.isSuccessful || body == null) {
                throw TorriTecError(55, "status code ${retrofitResponse.code()} or body null")
            }
            response = body
        } catch (e: Exception) {
            Timber.e(e)
            throw TorriTecError(55, "error receiving spin upload statuses", e)
        }
        // Walks the VINs the server returned, not the requested ones, and loads each by that key.
        // Spins already PUBLISHED are not saved again, so repeated calls leave them untouched.
        for (vinStock in response.vinToUploadStatusMap.keys) {
            val uploadStatus = response.vinToUploadStatusMap[vinStock]
            if (uploadStatus != null && uploadStatus.publishedDate != null) {
                val spin = loadSpin(vinStock)
                if (spin.status != Spin.Status.PUBLISHED) {
                    uploadStatus.publishedDate?.let {
                        spin.setStatus(Spin.Status.PUBLISHED).setTimestamp(it)
                    }
                    spinRepository.saveSpin(spin)
                }
            }
        }
    }
    
    override fun uploadSpin(vinStock: String, callback: SpinUploadProgressCallback?, uploadAssets: Boolean) {
        // A load failure sends an error event with the cause's message and is rethrown without
        // calling the callback.
        val spin = try {
            loadSpin(vinStock)
        } catch (e: TorriTecError) {
            sdkEventsHelper?.sendUploadSpinErrorEvent(vinStock, null, getErrorMessage(e.cause))
            throw e
        }
        
        val spinUploader = createSpinUploader(spin, callback, uploadAssets)
        // Any Throwable from the uploader reaches onFailure before being rethrown; onSuccess is
        // called only when uploadSpin returns normally.
        try {
            spinUploader.uploadSpin()
        } catch (e: Throwable) {
            callback?.onFailure(vinStock, e)
            throw e
        }
        callback?.onSuccess(vinStock)
    }
    
    override fun addOrReplaceAsset(vinStock: String, asset: Asset): Spin {
        // Replaced assets have their media files deleted by default.
        return addOrReplaceAsset(vinStock, asset, true)
    }
    
    override fun addOrReplaceAsset(vinStock: String, asset: Asset, deleteMedia: Boolean): Spin {
        // A negative index fails with 53 before the spin is loaded.
        if (asset.indexInType < 0) {
            sdkEventsHelper?.sendAddOrReplaceAssetErrorEvent(vinStock, asset, SdkError.SPIN_INVALID_ASSET_PARAMETERS.name)
            throw TorriTecError(53, "invalid asset index " + asset.indexInType)
        }
        return try {
            val spin = loadSpin(vinStock)
            // An asset already stored with the same type and index is removed first, and its files
            // deleted when deleteMedia is set, so each type/index pair holds one asset.
            var existingAsset = spin.getAssetByTypeAndIndex(asset.type, asset.indexInType)
            if (existingAsset != null) {
                val assets = spin.assetMap[asset.type]
                assets?.remove(existingAsset)
                if (deleteMedia) {
                    removeAssetMedia(existingAsset)
                }
            }
            // The list receives the Asset built by Asset(asset), not the argument itself, and it
            // is appended to the end of the type's list, which is created if the type has none
            // yet.
            existingAsset = Asset(asset)
            if (spin.assetMap[existingAsset.type] == null) {
                spin.assetMap[existingAsset.type] = ArrayList()
            }
            val assets = spin.assetMap[existingAsset.type]
            assets?.add(existingAsset)
            spin.setStatus(Spin.Status.MODIFIED)
                .setTimestamp(Date())
            spinRepository.saveSpin(spin)
            sdkEventsHelper?.sendAddOrReplaceAssetEvent(vinStock, asset)
            spin
        } catch (e: TorriTecError) {
            sdkEventsHelper?.sendAddOrReplaceAssetErrorEvent(vinStock, asset, getErrorMessage(e.cause))
            throw e
        }
    }
    
    @Throws(JSONException::class)
    override fun createSpin(vinStock: String, username: String?, validateFormat: Boolean): Spin {
        if (isVinInvalid(vinStock, validateFormat)) {
            sdkEventsHelper?.sendCreateSpinErrorEvent(vinStock, SdkError.SPIN_INVALID_VIN.name)
            throw TorriTecError(48, "invalid vin $vinStock")
        }
        if (spinRepository.spinExists(vinStock)) {
            sdkEventsHelper?.sendCreateSpinErrorEvent(vinStock, SdkError.SPIN_VIN_DUPLICATE.name)
            throw TorriTecError(49, "spin with vin $vinStock already exists")
        }
        // One clock reading feeds both timestamps, so created and modified times are equal, while
        // each field gets its own Date object.
        val date = Date()
        val spin = Spin().setUsername(username)
            .setVinStock(vinStock)
            .setStatus(Spin.Status.MODIFIED)
            .setTimestamp(Date(date.time))
            .setCreatedTimestamp(Date(date.time))
        return try {
            spinRepository.saveSpin(spin)
            sdkEventsHelper?.sendCreateSpinEvent(vinStock)
            spin
        } catch (e: TorriTecError) {
            sdkEventsHelper?.sendCreateSpinErrorEvent(vinStock, getErrorMessage(e.cause))
            throw e
        }
    }
    
    private fun isVinInvalid(vinStock: String, validateFormat: Boolean): Boolean {
        // Empty strings and strings with illegal or non-ASCII characters are rejected whatever
        // validateFormat says; the format check runs only when requested, on the upper-cased VIN.
        if (vinStock.isEmpty() || vinValidator.containsIllegalOrNonAsciiCharacters(vinStock)) {
            return true
        }
        return if (!validateFormat) {
            false
        } else !vinValidator.validateVin(vinStock.uppercase(Locale.getDefault()))
    }
    
    /**
     * Null paths are skipped and the result of each delete is ignored, so a missing file does not
     * raise an error.
     */
    private fun removeAssetMedia(asset: Asset) {
        if (asset.localPath != null) {
            File(asset.localPath!!).delete()
        }
        if (asset.thumbPath != null) {
            File(asset.thumbPath!!).delete()
        }
    }
    
    /**
     * Returns an empty string when the throwable or its message is null.
     */
    private fun getErrorMessage(throwable: Throwable?): String {
        return if (throwable?.message != null) throwable.message!! else ""
    }
    
    /**
     * A new uploader is built for each upload call, sharing this manager's repository, clients and
     * helpers.
     */
    private fun createSpinUploader(spin: Spin, callback: SpinUploadProgressCallback?, uploadAssets: Boolean): SpinUploader {
        return SpinUploader(spin, callback, uploadAssets, amazonS3HttpClient, torriTecRestApi, userAccountProvider, sdkEventsHelper, spinRepository)
    }
}
