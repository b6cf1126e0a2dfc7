/*
 * Uploads a spin's local asset files to signed storage URLs and then reports the whole spin as
 * finished. uploadSpin first sums the file sizes, then uploads assets type by type. For each asset
 * it asks the REST API for a signed URL and streams the file there. Finally it sends the finish
 * request and saves the spin as uploaded. One UploadMeta instance is shared across all these
 * steps: it holds the versionId sent with every request, the byte and file counters, and the
 * exteriorMedia value. Every failure is logged, reported as an event and thrown as TorriTecError,
 * so an error on any asset stops the remaining uploads.
 */
package com.torritec.sdk

import com.torritec.sdk.api.AmazonS3HttpClientInterface
import com.torritec.sdk.data.Asset
import com.torritec.sdk.upload.SpinUploadProgressCallback
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.api.response.SignUploadResponse
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.extensions.getErrorMessage
import com.torritec.sdk.extensions.isStatusCodeSuccessful
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import io.dalmedor.networking.api.TorriTecRestApi
import java.io.File
import java.io.InterruptedIOException
import java.util.ArrayList
import java.util.Date
import retrofit2.Response
import timber.log.Timber

/**
 * All state lives in uploadMeta, which is created once per instance, so a second uploadSpin call
 * on the same instance would reuse the same versionId and keep adding to the existing counters.
 */
internal class SpinUploader(private val spin: Spin,
                            private val progressCallback: SpinUploadProgressCallback?,
                            private val deshakeDisabled: Boolean,
                            private val amazonS3HttpClient: AmazonS3HttpClientInterface,
                            private val torriTecRestApi: TorriTecRestApi,
                            private val userAccountProvider: UserAccountProvider?,
                            private val sdkEventsHelper: SdkEventsHelper?,
                            private val spinRepository: SpinRepository) {

    /**
     * Only value is sent to the API as the asset group, never the enum name.
     */
    private enum class UploadAssetGroup(val value: String) {
        CLOSEUPS("closeups"),
        EXTERIOR("ec"),
        INTERIOR_PANO("pano"),
        INTERIOR_PHOTOS("i"),
        VIDEO("additional_video")
    }

    /**
     * Class that keeps track of status of uploading, whether it is for calculating progress, or marking upload as
     * finished for instance.
     */
    private data class UploadMeta(val versionId: String = System.currentTimeMillis().toString(),
                                  var spinMediaBytesUploaded: Long = 0,
                                  var exteriorMedia: String? = null,
                                  var numFilesUploaded: Int = 0,
                                  var totalSpinMediaSize: Long = 0)

    private val vinStock = spin.vinStock
    /**
     * versionId defaults to the construction time in milliseconds and is sent unchanged with every
     * sign request and with the finish request.
     */
    private val uploadMeta = UploadMeta()

    /**
     * The response code is added only when a response exists, and the current thread's stack trace
     * is attached to the packet.
     */
    private fun logAssetUploadError(spin: Spin, asset: Asset, responseCode: Int?, s: String) {
        LogHelper.logIfEnabled(Level.INFO, null, LogPacket()
                .setSpin(spin)
                .setAsset(asset)
                .apply { if (responseCode != null) setResponseCode(responseCode) }
                .setMessage(s)
                .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                .setStackTraceElements(Thread.currentThread().stackTrace)
        )
    }

    private fun logAssetUploadException(spin: Spin, asset: Asset, e: Throwable) {
        Timber.e(e)
        LogHelper.logIfEnabled(Level.INFO, e, LogPacket()
                .setSpin(spin)
                .setAsset(asset)
                .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
        )
    }

    /**
     * Uploads the assets of a spin one by one, keeping a running upload index per asset group.
     */
    private inner class AssetUploader {
        /**
         * The progress callback overwrites this field on each report rather than adding to it, so
         * after a transfer it holds the last byte count reported for that asset.
         */
        var uploadedMediaBytes: Long = 0

        /**
         * uploadIdx counts uploads within currentGroup and is reset to 0 by uploadAsset when an
         * asset with a higher group arrives.
         */
        private var uploadIdx: Int = 0
        private var currentGroup: Int = 0

        /**
         * Without the feature flag, the method returns the counter and then increments it, so
         * successive calls yield 0, 1, 2. With the flag, it returns asset.indexInType and leaves
         * the counter untouched.
         */
        private fun calculateUploadIndex(asset: Asset): Int {
            // with this feature flag the asset's own index is used instead of the running counter
            userAccountProvider?.account?.run {
                if (isFeatureFlagEnabled("sdk_has_asset_index_control")) return asset.indexInType
            }

            return uploadIdx++
        }

        /**
         * Only the optional fields that match the asset type are filled in, and the rest are sent
         * as null. For example, a closeup with an automatic hotspot sends location set to its key
         * and tag as null. The call is blocking through execute().
         */
        private fun signUpForUpload(asset: Asset, indexInType: Int, versionId: String): Response<SignUploadResponse>? {
            var tag: String? = null
            var location: String? = null
            var info: String? = null
            var infoTag: String? = null
            var androidGroup: Int? = null

            // Any asset type not listed here produces a null group value in the request.
            val uploadAssetGroup = when (asset.type) {
                Asset.Type.INTERIOR -> {
                    if (asset.isPanoramic) {
                        info = asset.tag
                        UploadAssetGroup.INTERIOR_PANO
                    } else {
                        UploadAssetGroup.INTERIOR_PHOTOS
                    }
                }
                Asset.Type.CLOSEUP -> {
                    if (asset.isAutomaticHotspot) {
                        location = asset.automaticHotspotKey
                    } else {
                        tag = asset.tag
                    }
                    UploadAssetGroup.CLOSEUPS
                }
                Asset.Type.VIDEO -> {
                    infoTag = asset.infoTag
                    UploadAssetGroup.VIDEO
                }
                Asset.Type.EXTERIOR -> {
                    // Group 0 is sent as a null androidGroup, so only non-zero exterior groups
                    // reach the API.
                    if (asset.group != 0) {
                        androidGroup = asset.group
                    }
                    UploadAssetGroup.EXTERIOR
                }
                else -> null
            }?.value

            return torriTecRestApi.retrofitClient.signToAmazonS3ForSpinUpload(
                    spin.vinStock,
                    asset.mimeType,
                    spin.customerId,
                    tag,
                    location,
                    info,
                    asset.isDamage,
                    asset.region,
                    asset.location,
                    asset.descriptionKey,
                    asset.severity,
                    asset.locator,
                    uploadAssetGroup,
                    indexInType,
                    infoTag,
                    androidGroup,
                    versionId,
                    spin.shotListId
            ).execute()
        }

        /**
         * The method returns normally only when the transfer and the status check both succeed;
         * every other outcome throws TorriTecError. An InterruptedIOException whose message is
         * "UPLOAD_CANCELLED_BY_USER" becomes code 60 and is not logged, while any other
         * interruption is logged and becomes code 58. Both interruption cases send an error event
         * at the end of the method before throwing.
         */
        private fun uploadAssetMediaToAWS(asset: Asset, amazonS3Url: String, parameters: List<List<String>>) {
            var torriTecError: TorriTecError? = null
            var msg = "error upload asset media"

            try {
                // The callback reports spin-wide progress by adding this asset's progress to the
                // bytes of completed assets. For example, with 1000 bytes done earlier and 300
                // sent now, the listener receives 1300 out of totalSpinMediaSize.
                val uploadProgressCallback = AmazonS3HttpClientInterface.ProgressCallback { progress, assetBytesUploaded ->
                    uploadedMediaBytes = assetBytesUploaded
                    progressCallback?.let {
                        progressCallback.onSpinUploadProgress(asset, uploadMeta.spinMediaBytesUploaded + progress, uploadMeta.totalSpinMediaSize)
                    } ?: run {
                        true
                    }
                }

                amazonS3HttpClient.uploadMediaFile(
                        asset.localPath, amazonS3Url, asset.mimeType, parameters, uploadProgressCallback).use {
                    handleUploadAssetMediaAWSResponse(asset, amazonS3Url, it)
                }
                return
            } catch (ip: InterruptedIOException) {
                if (ip.message == "UPLOAD_CANCELLED_BY_USER") {
                    msg = "asset upload cancelled by user"
                    torriTecError = TorriTecError(60, msg, ip)
                } else {
                    LogHelper.logIfEnabled(Level.INFO, ip, LogPacket()
                            .setSpin(spin)
                            .setAsset(asset)
                            .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                    )
                    torriTecError = TorriTecError(58, msg, ip)
                }
            } catch (e: TorriTecError) {
                // This rethrows the status-check error unchanged, so the Throwable clause below
                // does not wrap it again or send a second error event.
                throw e
            } catch (t: Throwable) {
                Timber.e(t)
                LogHelper.logIfEnabled(Level.INFO, t, LogPacket()
                        .setSpin(spin)
                        .setAsset(asset)
                        .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                )
                sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, t.getErrorMessage())
                throw TorriTecError(58, msg, t)
            }
            torriTecError?.let {
                sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, msg)
                throw it
            }
        }

        /**
         * The response may be null, in which case each missing part appears as the text null in
         * the message. The method always throws.
         */
        private fun handleSignUpForUploadResponseError(asset: Asset, response: Response<SignUploadResponse>?) {
            val msg = "${response?.errorBody()?.string()} ${response?.message()} URL: ${response?.raw()?.request?.url}"
            logAssetUploadError(spin, asset, response?.code(), msg)
            sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, msg)
            throw TorriTecError(58, msg)
        }

        /**
         * When the status is not successful, the body is read once into the message, with an empty
         * string if there is no body. The failure is then logged, sent as an event and thrown with
         * the status code prefixed.
         */
        private fun handleUploadAssetMediaAWSResponse(asset: Asset, amazonS3Url: String, response: okhttp3.Response) {
            val statusCode = response.code

            if (!statusCode.isStatusCodeSuccessful()) {
                val msg = response.body?.string() ?: ""
                val errorMsg = StringBuilder("Failed Upload: $amazonS3Url")
                errorMsg.append("\nMessage: ")
                errorMsg.append(response.message)
                errorMsg.append("\nBody: ")
                errorMsg.append(msg)
                LogHelper.logIfEnabled(Level.INFO, null, LogPacket()
                        .setSpin(spin)
                        .setAsset(asset)
                        .setResponseCode(statusCode)
                        .setMessage(errorMsg.toString())
                        .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                        .setStackTraceElements(Thread.currentThread().stackTrace)
                )
                sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, errorMsg.toString())
                throw TorriTecError(58, "$statusCode $errorMsg")
            }
        }

        /**
         * The counters change only after uploadAssetMediaToAWS returns, so a failed asset adds
         * nothing to numFilesUploaded or spinMediaBytesUploaded.
         */
        private fun uploadAssetMedia(asset: Asset, amazonS3Url: String, parameters: List<List<String>>) {
            uploadAssetMediaToAWS(asset, amazonS3Url, parameters)
            ++uploadMeta.numFilesUploaded
            // uploadedMediaBytes holds the last value reported by the progress callback for this
            // asset.
            uploadMeta.spinMediaBytesUploaded += uploadedMediaBytes
            sdkEventsHelper?.sendUploadAssetEvent(vinStock, asset)
        }

        /**
         * The index resets only when the group increases. For groups 0, 0, 1, 1 the indices are 0,
         * 1, 0, 1, but a lower group arriving after a higher one keeps counting.
         */
        fun uploadAsset(asset: Asset) {
            if (asset.group > currentGroup) {
                uploadIdx = 0
                currentGroup = asset.group
            }

            Timber.d("Uploading asset #${asset.indexInType} of type ${asset.type.name}, file = ${asset.localPath}, group = ${asset.group}")

            try {
                val response = signUpForUpload(asset, calculateUploadIndex(asset), uploadMeta.versionId)
                val signToAmazonS3ForSpinUploadResponse = response?.body()

                // Signing counts as successful only with a response, a 2xx result, a body and a
                // URL; otherwise the error handler throws.
                if (response != null && response.isSuccessful && signToAmazonS3ForSpinUploadResponse != null
                        && signToAmazonS3ForSpinUploadResponse.amazonS3Url != null) {
                    val amazonS3Url = signToAmazonS3ForSpinUploadResponse.amazonS3Url!!
                    val parameters = signToAmazonS3ForSpinUploadResponse.parameters
                    uploadAssetMedia(asset, amazonS3Url, parameters)
                } else {
                    handleSignUpForUploadResponseError(asset, response)
                }
                return
            } catch (e: TorriTecError) {
                throw e
            } catch (t: Throwable) {
                logAssetUploadException(spin, asset, t)
                sdkEventsHelper?.sendUploadAssetErrorEvent(vinStock, asset, t.getErrorMessage())
                throw TorriTecError(58, "asset upload failed", t)
            }
        }
    }

    /**
     * Types are processed in the iteration order of assetMap's keys. Each type gets its own
     * AssetUploader, so the index counters start from 0 for every type.
     */
    private fun uploadAssets() {
        for (type in spin.assetMap.keys) {
            uploadAssetTypeIfApplicable(type)
        }
    }

    private fun uploadAssetTypeIfApplicable(type: Asset.Type) {
        val assetsByType = spin.getAssetsByType(type)
        if (assetsByType.isNotEmpty()) {
            uploadAssetType(type, assetsByType)
        }
    }

    private fun uploadAssetType(type: Asset.Type, list: List<Asset>) {
        val assetUploader = AssetUploader()
        // This list counts exterior non-video group-0 assets, including ones without a local file,
        // and its size becomes the exteriorMedia value.
        val exteriorClosets: MutableList<Asset> = ArrayList()

        for (asset in list) {
            if (type == Asset.Type.EXTERIOR && !asset.isVideo && asset.group == 0) {
                exteriorClosets.add(asset)
            }
        }

        for (asset in list) {
            // Assets without a local file are neither uploaded nor counted.
            if (asset.localPath == null) {
                continue
            }

            // exteriorMedia is set once, from the first group-0 exterior asset that has a file. It
            // becomes "video" if that asset is a video, and otherwise the group-0 photo count,
            // such as "8" for eight photos. Assets in other groups leave it null for later assets
            // to decide.
            if (type == Asset.Type.EXTERIOR && uploadMeta.exteriorMedia == null) {
                if (asset.isVideo && asset.group == 0) {
                    uploadMeta.exteriorMedia = EXTERIOR_MEDIA_VIDEO
                } else if (asset.group == 0) {
                    uploadMeta.exteriorMedia = exteriorClosets.size.toString()
                }
            }

            assetUploader.uploadAsset(asset)
        }
    }

    /**
     * File.length returns 0 for a missing file, so an unreadable path adds nothing to the total.
     * The sums are added to the existing total rather than replacing it.
     */
    private fun updateTotalSpinMediaSize() {
        for (asset in spin.allAssets) {
            asset.localPath?.let {
                uploadMeta.totalSpinMediaSize += File(it).length()
            }
        }
    }

    /**
     * The deshake setting is sent as 1 or 0, and exteriorMedia falls back to "0" if it was never
     * set.
     */
    private fun markUploadFinished() {
        try {
            val response = torriTecRestApi.retrofitClient.markUploadFinished(
                    spin.vinStock,
                    spin.customerId,
                    if (deshakeDisabled) 1 else 0,
                    uploadMeta.exteriorMedia ?: "0",
                    uploadMeta.versionId
            ).execute()
            handledMarkUploadFinishedResponse(response)
        } catch (e: TorriTecError) {
            throw e
        } catch (t: Throwable) {
            handledMarkUploadFinishedException(t)
        }

    }

    /**
     * A response that is not successful is logged and thrown as code 58 with its status.
     */
    private fun handledMarkUploadFinishedResponse(response: Response<Void>) {
        if (response.isSuccessful.not()) {
            logUploadFinishedError(response)
            throw TorriTecError(58, "asset upload finished with status code ${response.code()}")
        }
    }

    private fun logUploadFinishedError(response: Response<Void>) {
        Timber.e("Upload failed: %s", response.code())
        val msg = "Failed Upload: ${response.message()} url: ${response.raw().request.url}"
        LogHelper.logIfEnabled(Level.INFO, null, LogPacket()
                .setSpin(spin)
                .setResponseCode(response.code())
                .setMessage(msg)
                .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
                .setStackTraceElements(Thread.currentThread().stackTrace)
        )
        sdkEventsHelper?.sendUploadSpinErrorEvent(vinStock, spin, msg)
    }

    private fun handledMarkUploadFinishedException(t: Throwable) {
        Timber.e(t)
        LogHelper.logIfEnabled(Level.INFO, t, LogPacket()
                .setSpin(spin)
                .setSdkError(SdkError.SPIN_ASSET_UPLOAD)
        )
        sdkEventsHelper?.sendUploadSpinErrorEvent(vinStock, spin, t.getErrorMessage())
        throw TorriTecError(58, "error in markUpload", t)
    }

    /**
     * The total stays 0 if no asset produced a progress report, for example when none had a local
     * file. In that case the upload fails with code 59 before the finish request is sent.
     */
    private fun handleSuccessfulUploadAssets() {
        // The byte total is taken from progress reports.
        if (uploadMeta.spinMediaBytesUploaded == 0L) {
            sdkEventsHelper?.sendUploadSpinErrorEvent(vinStock, spin, SdkError.SPIN_ASSET_UPLOAD_EMPTY.name)
            throw TorriTecError(59, "asset upload empty")
        }
        if (uploadMeta.exteriorMedia == null) {
            uploadMeta.exteriorMedia = "0"
        }

        // The finish request comes first, so the spin is saved as uploaded only after the server
        // has accepted it.
        markUploadFinished()
        saveUploadedSpin()
    }

    /**
     * Only TorriTecError is caught and rewrapped as code 50; any other exception from setStatus or
     * saveSpin propagates as it is.
     */
    private fun saveUploadedSpin() {
        try {
            val spinToUpload = spin.setStatus(com.torritec.sdk.data.Spin.Status.UPLOADED).setTimestamp(Date())
            spinRepository.saveSpin(spinToUpload)
            sdkEventsHelper?.sendUploadSpinEvent(spin, uploadMeta.numFilesUploaded)
        } catch (t: TorriTecError) {
            sdkEventsHelper?.sendUploadSpinErrorEvent(spin.vinStock, spin, t.cause.getErrorMessage())
            throw TorriTecError(50, "error saving uploaded spin", t)
        }
    }

    /**
     * The total must be computed before the uploads because progress is reported against it, and
     * the final step reads the counters that the uploads fill in.
     */
    internal fun uploadSpin() {
        updateTotalSpinMediaSize()
        uploadAssets()
        handleSuccessfulUploadAssets()
    }

    companion object {
        /**
         * This value is sent as exteriorMedia when the first group-0 exterior asset uploaded is a
         * video.
         */
        private const val EXTERIOR_MEDIA_VIDEO = "video"
    }
}
