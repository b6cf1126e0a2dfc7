/*
 * Uploads a captured spin's media and then marks the spin as uploaded. `uploadSpin` first totals
 * the size of every local asset file, then walks the spin's asset types. For each type a fresh
 * `AssetUploader` asks the REST API for a signed upload target per asset and sends the file
 * through the S3 client, retrying failed transfers. The shared `uploadMeta` collects byte counts,
 * file counts, the version id and the exterior media value; these feed progress callbacks and the
 * final "upload finished" request. After that the spin is saved with status UPLOADED and a
 * timestamp.
 */
package com.torritec.sdk.upload

import com.torritec.sdk.SpinRepository
import com.torritec.sdk.UserAccountProvider
import com.torritec.sdk.api.AmazonS3HttpClientInterface
import com.torritec.sdk.common.log.SpinCaptureEventsTracker
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Asset.Type as AssetType
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.SpinStatus
import com.torritec.sdk.data.api.response.SignUploadResponse
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.extensions.getGroupAssets
import com.torritec.sdk.extensions.getErrorMessage
import com.torritec.sdk.extensions.isStatusCodeSuccessful
import com.torritec.sdk.helper.HashUtil
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import io.dalmedor.networking.api.TorriTecRestApi
import java.io.File
import java.io.InterruptedIOException
import java.util.Date
import retrofit2.Response
import timber.log.Timber

/**
 * One instance covers one upload of one spin. `uploadMeta` is created with the instance and its
 * totals only grow, so each instance is meant for a single `uploadSpin` run.
 * `assetUploadRetriesCount` is the number of extra attempts after the first failed media transfer.
 */
internal class SpinUploader(
    private val spin: Spin,
    private val spinCaptureEventsTracker: SpinCaptureEventsTracker?,
    private val logHelper: LogHelper,
    internal val progressCallback: SpinUploadProgressCallback?,
    private val deshakeDisabled: Boolean,
    private val amazonS3HttpClient: AmazonS3HttpClientInterface,
    private val torriTecRestApi: TorriTecRestApi,
    private val userAccountProvider: UserAccountProvider?,
    private val sdkEventsHelper: SdkEventsHelper?,
    private val spinRepository: SpinRepository,
    private val assetUploadRetriesCount: Int = 2
) {
    companion object {
        /**
         * Sent as the exterior media value when the first local exterior asset is a group-0 video,
         * in place of a still count.
         */
        private const val EXTERIOR_MEDIA_VIDEO = "video"
    }

    /**
     * Falls back to an empty string when the spin has no VIN/stock value, and is passed as-is to
     * every API call and event.
     */
    private val vinStock = spin.vinStock ?: ""

    /**
     * Shared by every `AssetUploader` created during the run, so byte and file counts add up
     * across asset types. It is also the source of the version id used for both signing and
     * `markUploadFinished`.
     */
    internal val uploadMeta = UploadMeta()

    /**
     * Read again from the spin on every access, so each sign request gets the current count rather
     * than a snapshot.
     */
    private val exteriorStillsCount: Int
        get() = spin.getGroupAssets(AssetType.EXTERIOR, false, 0).size

    /**
     * `versionId` is the creation time in milliseconds, fixed once per `UploadMeta`.
     * `totalSpinMediaSize` is the progress denominator. `spinMediaBytesUploaded` is the running
     * numerator that each finished asset adds to.
     */
    data class UploadMeta(
        val versionId: String = "${System.currentTimeMillis()}",
        var spinMediaBytesUploaded: Long = 0,
        var exteriorMedia: String? = null,
        var numFilesUploaded: Int = 0,
        var totalSpinMediaSize: Long = 0
    )

    /**
     * The `value` strings are sent as the upload group argument of the sign request and are chosen
     * per asset in `signUpForUpload`.
     */
    enum class UploadAssetGroup(val value: String) {
        CLOSEUPS("closeups"),
        EXTERIOR("ec"),
        INTERIOR_PANO("pano"),
        INTERIOR_PHOTOS("i"),
        VIDEO("additional_video")
    }

    /**
     * Holds per-asset-type counters. `uploadAssetType` creates a new instance for each type, so
     * the index and group state starts at zero for every type.
     */
    inner class AssetUploader {

        /**
         * Highest asset group seen so far by this uploader, and it only moves upward.
         */
        private var currentGroup = 0
        @Suppress("PropertyName")
        private var _uploadIdx = 0
        /**
         * Size of the most recent transfer, set from the progress callback or from the local file
         * length. It is added to the shared byte total once the asset is done.
         */
        private var uploadedMediaBytes = 0L

        /**
         * When the account has the feature flag enabled, the asset's own `indexInType` is used and
         * the counter is left untouched. Otherwise the counter is used and then advanced. Example:
         * with the flag off, assets in groups 0, 0, 1, 1 get indices 0, 1, 0, 1, because
         * `uploadAsset` resets the counter when the group rises.
         */
        private fun calculateUploadIndex(asset: Asset): Int {
            if (userAccountProvider?.account?.isFeatureFlagEnabled("sdk_has_asset_index_control") == true) {
                return asset.indexInType
            } else {
                return _uploadIdx++
            }
        }

        private fun handleSignUpForUploadResponseError(
            asset: Asset,
            response: Response<SignUploadResponse>?
        ) {
            // Any part that is missing becomes the text "null" in the message, because each piece
            // is interpolated through a nullable chain.
            val errorMessage = "${response?.errorBody()?.string()} ${response?.message()} URL: ${response?.raw()?.request?.url}"
            logAssetUploadError(asset, response?.code(), errorMessage)
            sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, errorMessage)
            // The caller is told about the failure before the exception is thrown. `uploadAsset`
            // catches this `TorriTecError`, logs it, sends an error event again and rethrows it
            // unchanged.
            progressCallback?.onFailure(vinStock, TorriTecError(58, errorMessage))
            throw TorriTecError(code = 58, message = errorMessage)
        }

        private fun handleUploadAssetMediaAWSResponse(
            asset: Asset,
            amazonS3Url: String,
            response: okhttp3.Response
        ) {
            val responseCode = response.code
            // Only a non-successful status does anything. A successful response returns silently,
            // and the caller closes it.
            if (!responseCode.isStatusCodeSuccessful()) {
                val body = response.body?.string() ?: ""
                val bld = StringBuilder("Failed Upload: $amazonS3Url")
                bld.append("\nMessage: ").append(response.message)
                bld.append("\nBody: ").append(body)

                logHelper.logIfEnabled(
                    Level.INFO,
                    null,
                    packet = LogPacket()
                        .setSpin(spin)
                        .setAsset(asset)
                        .setResponseCode(responseCode)
                        .setMessage(bld.toString())
                        .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                        .setStackTraceElements(Thread.currentThread().stackTrace)
                )
                sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, bld.toString())
                // The status code is placed in front of the message text. This error is thrown
                // inside the try of `uploadAssetMediaToAWS`, whose catch-all wraps it in a new
                // code-58 error.
                throw TorriTecError(code = 58, message = "$responseCode $bld")
            }
        }

        private fun logAssetUploadError(asset: Asset, responseCode: Int?, errorMessage: String) {
            val packet = LogPacket()
                .setSpin(spin)
                .setAsset(asset)
            // The response code is optional because `handleSignUpForUploadResponseError` may
            // receive a null response.
            if (responseCode != null) {
                packet.setResponseCode(responseCode)
            }
            logHelper.logIfEnabled(
                Level.INFO,
                null,
                packet = packet
                    .setMessage(errorMessage)
                    .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                    .setStackTraceElements(Thread.currentThread().stackTrace)
            )
        }

        private fun logAssetUploadException(asset: Asset, throwable: Throwable) {
            Timber.e(throwable)
            logHelper.logIfEnabled(
                level = Level.INFO,
                throwable = throwable,
                packet = LogPacket()
                    .setSpin(spin)
                    .setAsset(asset)
                    .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
            )
        }

        /**
         * Chooses the tag fields and upload group from the asset type. Fields that do not apply to
         * that type stay null. The request also carries the spin's ids, the upload index, the
         * version id, an MD5 checksum of the local file and the current exterior still count.
         */
        private suspend fun signUpForUpload(
            asset: Asset,
            uploadIdx: Int,
            versionId: String?
        ): Response<SignUploadResponse> {
            var tag: String? = null
            var boothTag: String? = null
            var sequentialTag: String? = null
            var uploadGroup: String? = null
            var infoTag: String? = null
            var backGroundId: Int? = null

            when (asset.type) {
                AssetType.CLOSEUP -> {
                    // An automatic hotspot sends its key as the booth tag instead of its own tag.
                    // Only one of the two is ever set.
                    if (asset.isAutomaticHotspot) {
                        boothTag = asset.automaticHotspotKey
                    } else {
                        tag = asset.tag
                    }
                    uploadGroup = UploadAssetGroup.CLOSEUPS.value
                }

                AssetType.EXTERIOR -> {
                    uploadGroup = UploadAssetGroup.EXTERIOR.value
                    // Group 0 sends no background id. Any other group number is sent as the id.
                    backGroundId = if (asset.group != 0) asset.group else null
                }

                AssetType.INTERIOR -> {
                    if (asset.isPanoramic) {
                        uploadGroup = UploadAssetGroup.INTERIOR_PANO.value
                        sequentialTag = asset.tag
                    } else {
                        uploadGroup = UploadAssetGroup.INTERIOR_PHOTOS.value
                    }
                }

                AssetType.VIDEO -> {
                    uploadGroup = UploadAssetGroup.VIDEO.value
                    infoTag = asset.infoTag
                }

                else -> {}
            }

            // Without a local path no checksum is computed, and null is sent.
            val fileChecksum = asset.localPath?.let { HashUtil.getFileMD5Checksum(it) }

            return torriTecRestApi.retrofitClient.signToAmazonS3ForSpinUpload(
                vinStock, asset.mimeType, spin.customerId, tag,
                boothTag, sequentialTag, asset.isDamage, asset.region,
                asset.location, asset.descriptionKey, asset.severity,
                asset.locator, uploadGroup, uploadIdx, infoTag,
                backGroundId, versionId, spin.shotListId, fileChecksum,
                exteriorStillsCount
            )
        }

        /**
         * Counts the file and adds its bytes only after the retry loop returns normally. If every
         * attempt fails, the exception skips these updates.
         */
        private fun uploadAssetMedia(asset: Asset, amazonS3Url: String, parameters: List<List<String>>) {
            uploadAssetMediaAndRetryIfFailed(asset, amazonS3Url, parameters.toMutableList())
            uploadMeta.numFilesUploaded++
            uploadMeta.spinMediaBytesUploaded += uploadedMediaBytes
            sdkEventsHelper?.sendUploadAssetEvent(vinStock, asset)
        }

        /**
         * The initial attempt runs first, then at most `assetUploadRetriesCount` retries. With the
         * default of 2, failures on attempts 1, 2 and 3 leave `retryAttempt` at 0, 1 and then 2.
         * The third failure meets the limit and is thrown. With 0, a single attempt is made.
         */
        private fun uploadAssetMediaAndRetryIfFailed(
            asset: Asset,
            amazonS3Url: String,
            parameters: MutableList<List<String>>
        ) {
            // a negative retries count means no upload attempt at all
            if (assetUploadRetriesCount < 0) return
            var isRepeatUpload = false
            var retryAttempt = 0
            do {
                try {
                    uploadAssetMediaToAWS(asset, amazonS3Url, parameters)
                    isRepeatUpload = false
                } catch (torriTecError: TorriTecError) {
                    // Code 60 is produced only for the user-cancel interruption in
                    // `uploadAssetMediaToAWS`, and it stops the loop immediately.
                    if (torriTecError.code == 60) {
                        throw torriTecError //cancelled by user, no retries
                    }

                    if (retryAttempt >= assetUploadRetriesCount) {
                        throw torriTecError //retries exhausted
                    }

                    retryAttempt += 1
                    isRepeatUpload = true
                }
            } while (isRepeatUpload)
        }

        /**
         * Any failure in this method leaves it as a `TorriTecError`. A user cancel becomes code 60,
         * and everything else becomes code 58.
         */
        private fun uploadAssetMediaToAWS(asset: Asset, amazonS3Url: String, parameters: List<List<String>>) {
            try {
                val response = amazonS3HttpClient.uploadMediaFile(
                    asset.localPath ?: "",
                    amazonS3Url,
                    asset.mimeType,
                    parameters,
                    object : AmazonS3HttpClientInterface.ProgressCallback {
                        override fun onUploadProgress(
                            bytesUploaded: Long,
                            bytesTotal: Long
                        ): Boolean {
                            // Keeps the transfer's total size so `uploadAssetMedia` can add it to
                            // the shared total after the upload finishes.
                            uploadedMediaBytes = bytesTotal
                            // Reports spin-wide progress: bytes from earlier assets plus this
                            // transfer. Example: 3,000,000 bytes done before, and 500,000 of this
                            // file sent, is reported as 3,500,000 against `totalSpinMediaSize`.
                            // The Boolean result goes back to the S3 client, and it is false when
                            // no callback is set.
                            return progressCallback?.onSpinUploadProgress(
                                asset,
                                uploadMeta.spinMediaBytesUploaded + bytesUploaded,
                                uploadMeta.totalSpinMediaSize
                            ) ?: false
                        }
                    }
                )

                // `use` closes the response whether the status check passes or throws.
                response.use { response ->
                    handleUploadAssetMediaAWSResponse(asset, amazonS3Url, response)
                }

            } catch (throwable: Throwable) {
                if (throwable is InterruptedIOException) {
                    val upCode: Int
                    val errorMessage: String
                    // Only an interruption carrying this exact message counts as a user cancel.
                    // Other interruptions are logged and treated as ordinary failures.
                    if (throwable.message == "UPLOAD_CANCELLED_BY_USER") {
                        upCode = 60
                        errorMessage = "asset upload cancelled by user"
                    } else {
                        upCode = 58
                        errorMessage = "error upload asset media"
                        logHelper.logIfEnabled(
                            level = Level.INFO,
                            throwable = throwable,
                            packet = LogPacket()
                                .setSpin(spin)
                                .setAsset(asset)
                                .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                        )
                    }
                    sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, errorMessage)
                    throw TorriTecError(code = upCode, message = errorMessage, cause = throwable)
                } else {
                    Timber.e(throwable)
                    logHelper.logIfEnabled(
                        level = Level.INFO,
                        throwable = throwable,
                        packet = LogPacket()
                            .setSpin(spin)
                            .setAsset(asset)
                            .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                    )
                    sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, throwable.getErrorMessage())
                    throw TorriTecError(
                        code = 58,
                        message = "error upload asset media",
                        cause = throwable
                    )
                }
            }
        }

        suspend fun uploadAsset(asset: Asset) {

            // Only a higher group resets the counter. An asset whose group is lower than an
            // earlier one keeps counting from the current value.
            if (asset.group > currentGroup) {
                // reset upload indices when group changes
                _uploadIdx = 0
                currentGroup = asset.group
            }

            Timber.d(
                "Uploading asset #${asset.indexInType} of type ${asset.type.name}, file = ${asset.localPath}, " +
                        "group = ${asset.group}"
            )

            try {
                val currUploadIdx = calculateUploadIndex(asset)
                val versionId = uploadMeta.versionId
                val signUploadResponse = signUpForUpload(asset, currUploadIdx, versionId)

                val amazonS3Url = signUploadResponse.body()?.amazonS3Url
                // A failed sign response always throws from the handler, so neither branch below
                // runs in that case.
                if (!signUploadResponse.isSuccessful) {
                    handleSignUpForUploadResponseError(asset, signUploadResponse)
                } else if (amazonS3Url == null) {
                    //No Amazon S3 URL: mimics successful AWS upload progress emulating that file was uploaded.
                    //Size of local file is used to emulate uploaded file size
                    asset.localPath?.let {
                        // Without an upload URL nothing is sent and `numFilesUploaded` is not
                        // increased. The local file size is still counted so that progress reaches
                        // the total.
                        uploadedMediaBytes = File(it).length()
                        uploadMeta.spinMediaBytesUploaded += uploadedMediaBytes
                    }
                    progressCallback?.onSpinUploadProgress(
                        asset,
                        uploadMeta.spinMediaBytesUploaded,
                        uploadMeta.totalSpinMediaSize
                    )
                } else {
                    // The signed form parameters are copied into mutable lists. A missing list is
                    // sent as empty.
                    uploadAssetMedia(
                        asset, amazonS3Url,
                        signUploadResponse.body()?.parameters?.map { it.toMutableList() } ?: emptyList()
                    )
                }
            } catch (torriTecError: TorriTecError) {
                logAssetUploadException(asset, torriTecError)
                sdkEventsHelper?.sendUploadAssetErrorEvent(
                    vinStock, asset, torriTecError.getErrorMessage()
                )
                throw torriTecError
            } catch (throwable: Throwable) {
                logAssetUploadException(asset, throwable)
                sdkEventsHelper?.sendUploadAssetErrorEvent(
                    vinStock, asset, throwable.getErrorMessage()
                )
                throw TorriTecError(
                    code = 58,
                    message = "asset upload failed",
                    cause = throwable
                )
            }
        }
    }

    /**
     * Runs only after every asset has uploaded without throwing. An empty upload is reported as an
     * event but does not stop the finish request.
     */
    private suspend fun handleSuccessfulUploadAssets() {

        if (uploadMeta.spinMediaBytesUploaded == 0L) {
            sdkEventsHelper?.sendUploadSpinErrorEvent(
                vinStock, spin, "SPIN_ASSET_UPLOAD_EMPTY"
            )
        }

        // Defaults the exterior media value to "0" when no exterior asset set it.
        if (uploadMeta.exteriorMedia == null) {
            uploadMeta.exteriorMedia = "0"
        }

        try {
            // Any failure here, including the `TorriTecError` that `markUploadFinished` throws for
            // a bad status, is reported and rethrown under code 58. The spin is then not saved as
            // uploaded.
            markUploadFinished()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            logHelper.logIfEnabled(Level.INFO, throwable, LogPacket().setSpin(spin).setSdkError(SdkError.SPIN_ASSET_UPLOAD))
            sdkEventsHelper?.sendUploadSpinErrorEvent(vinStock, spin, throwable.getErrorMessage())
            throw TorriTecError(
                code = 58,
                message = "error in markUpload",
                cause = throwable
            )
        }

        // Saving happens only after the server has accepted the finish request.
        saveUploadedSpin()
    }

    private suspend fun markUploadFinished() {
        val response = torriTecRestApi.retrofitClient.markUploadFinished(
            vinStock, spin.customerId,
            deshake = if (deshakeDisabled) 1 else 0,
            exteriorMedia = uploadMeta.exteriorMedia ?: "0",
            versionId = uploadMeta.versionId,
        )

        if (!response.isSuccessful) {
            logUploadFinishedError(response)
            throw TorriTecError(
                code = 58,
                message = "asset upload finished with status code ${response.code()}"
            )
        }
    }

    private fun logUploadFinishedError(response: Response<Unit>) {
        Timber.e("Upload failed: %s", response.code())
        val errorMessage = "Failed Upload: ${response.message()} url: ${response.raw().request.url}"
        logHelper.logIfEnabled(
            Level.INFO,
            null,
            packet = LogPacket()
                .setSpin(spin)
                .setResponseCode(response.code())
                .setMessage(errorMessage)
                .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                .setStackTraceElements(Thread.currentThread().stackTrace)
        )
        sdkEventsHelper?.sendUploadSpinErrorEvent(vinStock, spin, errorMessage)
    }

    /**
     * Only a `TorriTecError` from saving or reporting is caught and wrapped under code 50. Other
     * exceptions pass through unchanged. The capture log is cleared only after the upload event
     * has been sent with it.
     */
    private suspend fun saveUploadedSpin() {
        try {
            spinRepository.saveSpin(spin.setStatus(SpinStatus.UPLOADED).setTimestamp(Date()))
            sdkEventsHelper?.sendUploadSpinEvent(
                spin,
                uploadMeta.numFilesUploaded,
                spinCaptureEventsTracker?.getCurrentLog(vinStock)
            )
            spinCaptureEventsTracker?.clearErrors(vinStock)
        } catch (torriTecError: TorriTecError) {
            sdkEventsHelper?.sendUploadSpinErrorEvent(
                vinStock, spin, torriTecError.cause.getErrorMessage()
            )
            throw TorriTecError(
                code = 50,
                message = "error saving uploaded spin",
                cause = torriTecError
            )
        }
    }

    /**
     * Sums the local file lengths of all assets before any upload starts, so progress has a
     * denominator. A path whose file does not exist adds 0, per `File.length`. Because it adds to
     * the existing total, a second call would count the files twice.
     */
    private fun updateTotalSpinMediaSize() {
        spin.allAssets.forEach { asset ->
            asset.localPath?.let { path ->
                uploadMeta.totalSpinMediaSize += File(path).length()
            }
        }
    }

    /**
     * Before uploading, counts the exterior assets that are not videos and are in group 0. The
     * count includes assets without a local path.
     */
    private suspend fun uploadAssetType(assetType: AssetType, assetsOfType: List<Asset>) {
        val assetUploader = AssetUploader()

        val exteriorAssets = mutableListOf<Asset>()
        if (assetType == AssetType.EXTERIOR) {
            assetsOfType.forEach { asset ->
                if (!asset.isVideo && asset.group == 0){
                    exteriorAssets.add(asset)
                }
            }
        }

        assetsOfType.forEach { asset ->
            if (asset.localPath != null) {
                // The value is set only by the first local exterior asset that produces a non-null
                // result. A group-0 video gives "video", and another group-0 asset gives the still
                // count, for example "24". An asset in a nonzero group gives null, so the next
                // asset gets a chance.
                if (assetType == AssetType.EXTERIOR && uploadMeta.exteriorMedia == null) {
                    uploadMeta.exteriorMedia = if (asset.isVideo && asset.group == 0) {
                        EXTERIOR_MEDIA_VIDEO
                    } else {
                        if (asset.group == 0) exteriorAssets.size.toString() else null
                    }
                }
                // Assets without a local path are skipped entirely. A failure in any asset throws
                // and ends the whole upload.
                assetUploader.uploadAsset(asset)
            }
        }
    }

    private suspend fun uploadAssetTypeIfApplicable(assetType: AssetType) {
        val assetsOfType = spin.getAssetsByType(assetType)
        if (assetsOfType.isNotEmpty()) {
            uploadAssetType(assetType, assetsOfType)
        }
    }

    private suspend fun uploadAssets() {
        // Asset types are uploaded in the iteration order of the map's keys.
        spin.assetMap.keys.forEach { assetTypeOfMap ->
            uploadAssetTypeIfApplicable(assetTypeOfMap)
        }
    }

    /**
     * The order matters. The total size must exist before progress is reported, and the finish
     * request and save need the counters and exterior media value filled in by the uploads.
     */
    internal suspend fun uploadSpin() {
        updateTotalSpinMediaSize()
        uploadAssets()
        handleSuccessfulUploadAssets()
    }
}
