/*
 * Defines the events that feed a Camera360State through consumeAction, each data class carrying
 * one payload: progress, a captured file, an error, readiness, a log line, device info or a
 * message id.
 */
package com.torritec.sdk.camera360.state

import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.data.error.TorriTecError
import java.io.File

/**
 * Sealed, so every subclass lives in this package and module; InstaAction adds its stream events
 * here.
 */
sealed class Camera360Action : IAction {

    data class ShowProgressAction(val progress: Int) : Camera360Action()

    data class ProcessCapturedImageAction(val imageFile: File) : Camera360Action()

    data class ProcessErrorAction(val error: TorriTecError) : Camera360Action()

    data class CameraReadyAction(val ready: Boolean) : Camera360Action()

    data class LogMessageAction(val message: String) : Camera360Action()

    data class ProcessDeviceInfoAction(val deviceInfo: DeviceInfo) : Camera360Action()

    data class ShowMessageAction(val messageStringId: Int) : Camera360Action()
}
