/*
 * Pairs a lasting cameraReady flag with event fields wrapped in OneTimeValue, and moves between
 * states through consumeAction.
 */
package com.torritec.sdk.camera360.state

import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import com.torritec.sdk.common.mvi.OneTimeValue
import com.torritec.sdk.data.error.TorriTecError
import java.io.File

/**
 * State common to 360 cameras, updated by consuming actions.
 */
interface Camera360State : IState {

    val cameraReady: Boolean

    val messageStringId: OneTimeValue<Int>?
    val progress: OneTimeValue<Int>?
    val logMessage: OneTimeValue<String>?
    val error: OneTimeValue<TorriTecError?>?
    val deviceInfo: OneTimeValue<DeviceInfo>?
    val capturedImageFile: OneTimeValue<File?>?

    /**
     * Takes any IAction, not only a Camera360Action, and returns the Camera360State to use next.
     */
    override fun consumeAction(action: IAction): Camera360State
}
