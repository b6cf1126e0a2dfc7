/*
 * Holds the camera screen state as an immutable value and builds each next state by copying it
 * with only the fields an action changes. Events the UI should handle once, such as messages,
 * progress, log text, errors, captured files, device info and stream open or close, are wrapped in
 * OneTimeValue. cameraReady is a plain flag that stays set until another action changes it.
 * Opening the preview stream sets the camera ready and closing it clears the flag, so stream
 * actions drive readiness alongside explicit ready actions.
 */
package com.torritec.sdk.camera360.state

import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.OneTimeValue
import com.torritec.sdk.data.error.TorriTecError
import java.io.File

/**
 * Every field defaults to false or null, so InstaState() is the state before any action has
 * arrived.
 */
data class InstaState(
    override val cameraReady      : Boolean                      = false,
    override val messageStringId  : OneTimeValue<Int>?           = null,
    override val logMessage       : OneTimeValue<String>?        = null,
    override val progress         : OneTimeValue<Int>?           = null,
    override val error            : OneTimeValue<TorriTecError>?  = null,
    override val capturedImageFile: OneTimeValue<File>?          = null,
    override val deviceInfo       : OneTimeValue<DeviceInfo>?    = null,
    val previewStreamOpened       : OneTimeValue<Any>?           = null,
    val previewStreamClosed       : OneTimeValue<Any>? = null
)
    : Camera360State
{
    // Showing a message clears a pending progress value and vice versa; an error also marks the camera as not ready.
    override fun consumeAction(action: IAction): InstaState {
        // The cast throws ClassCastException for any action that is not a Camera360Action. An
        // unmatched subtype, for example ThetaClientAction.PreviewFrameAction, reaches else and
        // yields an equal copy.
        return when (val camera360Action = action as Camera360Action) {
            is Camera360Action.CameraReadyAction        -> copy(cameraReady = camera360Action.ready)
            is Camera360Action.ShowMessageAction        -> copy(messageStringId = OneTimeValue(camera360Action.messageStringId), progress = null)
            is Camera360Action.ShowProgressAction       -> copy(messageStringId = null, progress = OneTimeValue(camera360Action.progress))
            is Camera360Action.LogMessageAction         -> copy(logMessage = OneTimeValue(camera360Action.message))
            is Camera360Action.ProcessErrorAction       -> copy(cameraReady = false, error = OneTimeValue(camera360Action.error))
            is Camera360Action.ProcessCapturedImageAction-> copy(capturedImageFile = OneTimeValue(camera360Action.imageFile))
            is Camera360Action.ProcessDeviceInfoAction  -> copy(deviceInfo = OneTimeValue(camera360Action.deviceInfo))
            is InstaAction.StreamOpenedAction           -> copy(cameraReady = true, previewStreamOpened = OneTimeValue(camera360Action.params))
            is InstaAction.StreamClosedAction           -> copy(cameraReady = false, previewStreamClosed = OneTimeValue(0))
            else                                        -> copy()
        }
    }
}
