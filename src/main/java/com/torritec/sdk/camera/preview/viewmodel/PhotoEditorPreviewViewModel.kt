/*
 * Toggles auto-enhancement of the photo editor's image and publishes the result. onImageUpdated
 * stores the unedited bitmap, resets the toggle and may enhance at once when the persisted
 * settings ask for it. enhanceOrRevertImage flips the toggle and either reposts the original or
 * enhances it in a background task. The image, the loading state and imageWasAutoenhancedEvent
 * carry the results out, and onAcceptClicked saves the toggle to the camera settings.
 */
package com.torritec.sdk.camera.preview.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torritec.sdk.AccountManager
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.common.cv.OpenCVPhotoEnhancer
import com.torritec.sdk.common.cv.PhotoEnhancer
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket

open class PhotoEditorPreviewViewModel : PhotoEditorControlsViewModel() {
    private val photoEnhancer: PhotoEnhancer = OpenCVPhotoEnhancer()
    private val mutableCurrentImageLiveData: MutableLiveData<Bitmap> = MutableLiveData<Bitmap>()
    val currentImageLiveData: LiveData<Bitmap>
        get() = mutableCurrentImageLiveData
    /**
     * These fields are volatile because the background enhance task reads them from another
     * thread.
     */
    @Volatile
    private var initialImage: Bitmap? = null
    @Volatile
    private var wasAutoEnhanced: Boolean = false

    private fun performAutoEnhance() {
        initialImage?.let { initial ->
            runAsync(Runnable {
                mutableLoadingStateLiveData.postValue(LoadingState.LOADING)
                // When enhancement is disabled for the account, the original bitmap is reported as
                // the enhanced result.
                val resultBitmap: Bitmap? = if (isPhotoEnhancementEnabled) photoEnhancer.autoEnhance(initial) else initial
                mutableLoadingStateLiveData.postValue(LoadingState.DONE)
                // Drops a stale result. If the user reverted, or a new image arrived while the
                // task ran, one of these checks fails and nothing is posted.
                if (wasAutoEnhanced && initialImage === initial) {
                    mutableCurrentImageLiveData.postValue(resultBitmap)
                    imageWasAutoenhancedEvent.postValue(true)
                }
            })
        }
    }

    /**
     * Reposts the untouched original and reports it as not enhanced; with no image it does
     * nothing.
     */
    private fun revertAutoEnhance() {
        initialImage?.let {
            mutableCurrentImageLiveData.postValue(it)
            imageWasAutoenhancedEvent.postValue(false)
        }
    }

    fun enhanceOrRevertImage() {
        if (wasAutoEnhanced) {
            wasAutoEnhanced = false
            revertAutoEnhance()
        } else {
            wasAutoEnhanced = true
            performAutoEnhance()
        }
    }

    val accountManager: AccountManager
        get() = TorriTecSdk.getInstance().accountManager

    val logPacket: LogPacket
        get() = LogPacket()
                .setUser(accountManager.account.getEmail())
                .setStackTraceElements(Thread.currentThread().stackTrace)

    /**
     * Accounts with the enterprise_default feature flag get no enhancement.
     */
    val isPhotoEnhancementEnabled: Boolean
        get() = !accountManager.account.isFeatureFlagEnabled("enterprise_default")

    val imageWasAutoenhancedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    override fun onAcceptClicked() {
        if (shouldPersistSlidersValues) {
            cameraSettings.setShouldAutoenhance(wasAutoEnhanced)
        }
        super.onAcceptClicked()
    }

    fun onEditorImageUpdated() {
        applyPostProcessingEffectIfApplicable()
    }

    fun onImageUpdated(initialImage: Bitmap?) {
        this.initialImage = initialImage
        wasAutoEnhanced = false
        // A new image always starts from the unenhanced state, so this call enhances it.
        if (shouldPersistSlidersValues && cameraSettings.shouldAutoenhance() && isPhotoEnhancementEnabled) {
            enhanceOrRevertImage()
        }
    }

    fun onPhotoPathError() {
        // The exception only carries the message for the log entry with code 8 and is never
        // thrown.
        val exception = NullPointerException(ERROR)
        val photoPathError: TorriTecError = LogHelper.createTorriTecError(
                8, ERROR, logPacket, exception
        )
        LogHelper.logIfEnabled(Level.ERROR, photoPathError, logPacket)
    }

    companion object {
        private const val ERROR = "Current photo path is NULL"
    }
}
