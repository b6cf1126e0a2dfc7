/*
 * Runs the video variant of the camera screen. It offers a single capture mode with audio, reports
 * its asset type as VIDEO, and loads the start and stop recording sounds. When a recording is
 * accepted, a background block writes the file's path and MIME type into the current asset and
 * saves it through spinManager. It then always moves to the next asset and posts either null or a
 * finish prompt to currentAssetMediaUpdatedLiveData. The assets on offer are the current spin's
 * video assets, picked by a fixed set of flags.
 */
package com.torritec.sdk.camera.cameranew.main2.viewmodel

import android.app.Application
import android.media.MediaActionSound
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.torritec.sdk.camera.R
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.sound.MediaActionSoundHelper
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError

import java.io.File

import timber.log.Timber

class VideoCameraActivityViewModel(application: Application, mediaActionSoundHelper: MediaActionSoundHelper) :
    CameraActivityViewModel(application, mediaActionSoundHelper) {
    companion object {
        /**
         * One list object holding only MODE_VIDEO_AND_AUDIO, which init assigns to every instance.
         */
        private val CAPTURE_MODES = object : ArrayList<CaptureMode>() {
            init {
                add(CaptureMode.MODE_VIDEO_AND_AUDIO)
            }
        }
    }

    init {
        availableCaptureModes = CAPTURE_MODES
    }

    override val viewType: Asset.Type get() {
        return Asset.Type.VIDEO
    }

    /**
     * Video capture hands the spin back unchanged, with no video-specific preparation.
     */
    override fun prepareSpin(copy: Spin): Spin {
        return copy
    }

    override fun loadMediaActionSounds() {
        mediaActionSoundHelper.load(MediaActionSound.START_VIDEO_RECORDING)
        mediaActionSoundHelper.load(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    /**
     * The bundle is ignored, and the work goes to the single-argument overload.
     */
    override fun onNewMediaAccepted(bundle: Bundle?, mediaFile: File?) {
        onNewMediaAccepted(mediaFile)
    }

    /**
     * Leaving needs no extra step: the action just calls finish(), and the first argument is null.
     */
    override fun requestFinish(): PromptedAction {
        return PromptedAction(null) {
            finish()
        }
    }

    /**
     * Recordings are stored under the additional video path for the given vinStock.
     */
    override fun getStoragePathForCurrentCaptureMode(vinStock: String): String {
        return photoSettings.getAdditionalVideoPath(vinStock)
    }

    override fun onNewMediaAccepted(mediaFile: File?) {
        // currentAsset and vinStock are copied into locals, so the null check covers the values
        // used inside the async block. If either is null, nothing is saved, the index stays put
        // and nothing is posted.
        val asset = currentAsset
        val vinStock = vinStock
        if (asset != null && vinStock != null) {
            runAsync {
                // This is recorded before saving, so it can be compared with the index after
                // nextCurrentAssetIdx().
                val assetIdxBefore = currentAssetIdx
                try {
                    // If mediaFile is null, a null path is passed to both setters.
                    asset
                        .setLocalPath(mediaFile?.path)
                        .setMimeType(FileUtil.getMimeType(mediaFile?.path))
                        .let {
                            spinManager.addOrReplaceAsset(
                                vinStock,
                                it
                            )
                        }
                    updateManualUploadJsons()
                } catch (ex: TorriTecError) {
                    // The failure is logged and a generic save error is posted, and the finally
                    // block still advances the flow.
                    Timber.e(ex)
                    mutableErrorLiveData.postValue(
                        application.getString(R.string.error_saving_spin)
                    )
                } finally {
                    nextCurrentAssetIdx()
                    // When the index did not advance, prompt to finish
                    (currentAssetMediaUpdatedLiveData as MutableLiveData<PromptedAction?>).postValue(
                        if (assetIdxBefore < currentAssetIdx) {
                            null
                        } else {
                            PromptedAction(null) {
                                finish()
                            }
                        }
                    )
                }
            }
        }
    }

    override val currentAssets: List<Asset> get() {
        // The lookup key is isVideo true, isPano false and isHotspot false, with hasMedia given as
        // null rather than true or false.
        val flags = HashMap<String, Boolean?>().apply {
            put("isVideo", true)
            put("isPano", false)
            put("isHotspot", false)
            put("hasMedia", null)
        }
        // With no spin loaded, the list is empty.
        return spin?.getAssetsByTypeAndFlags(Asset.Type.VIDEO, flags) ?: emptyList()
    }
}
