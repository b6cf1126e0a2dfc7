/*
 * Holds the accept, reshoot, finish and pause/resume actions shared by preview screens and
 * publishes the outcomes as one-shot events. The captureConfirmation flag decides which accept
 * result code requestFinish reports.
 */
package com.torritec.sdk.camera.preview.viewmodel

import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent

open class PreviewControlsViewModel : BaseViewModel() {
    val resultLiveEvent = SingleLiveEvent<ResultInfo>()

    var captureConfirmation: Boolean = true

    val resultCode: Int
        get() = if (captureConfirmation) MediaPreviewHelper.RESULT_ACCEPT_WITH_PREVIEW else MediaPreviewHelper.RESULT_ACCEPT_WITHOUT_PREVIEW

    val acceptClickedLiveEvent = SingleLiveEvent<Boolean>()

    open fun onAcceptClicked() {
        acceptClickedLiveEvent.value = true
    }

    fun onReshootClicked() {
        // Uses postValue, so it may run off the main thread; requestFinish sets the value directly
        // and must run on the main thread.
        resultLiveEvent.postValue(ResultInfo(MediaPreviewHelper.RESULT_RESHOOT, null))
    }

    /**
     * The reporter is on while the preview is paused and off while it is resumed.
     */
    fun onPreviewActivityPause() {
        getReporter().turnOn()
    }

    fun onPreviewActivityResume() {
        getReporter().turnOff()
    }

    open fun requestFinish() {
        val resultInfo = ResultInfo(resultCode, null)
        resultLiveEvent.value = resultInfo
    }
}
