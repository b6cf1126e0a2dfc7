/*
 * Holds the Theta camera screen state as an immutable value and builds each next state by copying
 * it with the fields an action changes. One-shot UI events are wrapped in OneTimeValue: message,
 * progress, log text, error, captured file, device info and preview frame. cameraReady is a plain
 * flag that persists across actions. Every preview frame that arrives also sets the camera ready,
 * so a running preview restores readiness after an error cleared it.
 */
package com.torritec.sdk.camera360.state

import android.graphics.Bitmap
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.OneTimeValue
import com.torritec.sdk.data.error.TorriTecError
import java.io.File

/**
 * previewFrame keeps only the latest Bitmap, and each new frame replaces the previous wrapper
 * rather than queuing it.
 */
data class ThetaClientState(
    override val cameraReady      : Boolean = false,
    override val messageStringId  : OneTimeValue<Int>? = null,
    override val logMessage       : OneTimeValue<String>? = null,
    override val progress         : OneTimeValue<Int>? = null,
    override val error            : OneTimeValue<TorriTecError>? = null,
    override val capturedImageFile: OneTimeValue<File>? = null,
    override val deviceInfo       : OneTimeValue<DeviceInfo>? = null,
    val previewFrame              : OneTimeValue<Bitmap>? = null
)
    : Camera360State
{
    // Showing a message clears a pending progress value and vice versa; an error also marks the camera as not ready.
    override fun consumeAction(action: IAction): ThetaClientState {
        // Non-Camera360Action inputs make the cast throw, and any unmatched Camera360Action
        // subtype returns an equal copy that leaves the state unchanged.
        return when (val camera360Action = action as Camera360Action) {
            is Camera360Action.CameraReadyAction        -> copy(cameraReady = camera360Action.ready)
            is Camera360Action.ShowMessageAction        -> copy(messageStringId = OneTimeValue(camera360Action.messageStringId), progress = null)
            is Camera360Action.ShowProgressAction       -> copy(messageStringId = null, progress = OneTimeValue(camera360Action.progress))
            is Camera360Action.LogMessageAction         -> copy(logMessage = OneTimeValue(camera360Action.message))
            is Camera360Action.ProcessErrorAction       -> copy(cameraReady = false, error = OneTimeValue(camera360Action.error))
            is Camera360Action.ProcessCapturedImageAction-> copy(capturedImageFile = OneTimeValue(camera360Action.imageFile))
            is Camera360Action.ProcessDeviceInfoAction  -> copy(deviceInfo = OneTimeValue(camera360Action.deviceInfo))
            is ThetaClientAction.PreviewFrameAction     -> copy(cameraReady = true, previewFrame = OneTimeValue(camera360Action.frame))
            else                                        -> copy()
        }
    }
}
