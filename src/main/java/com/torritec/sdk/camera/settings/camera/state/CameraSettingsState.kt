/*
 * Models manual camera mode as two singleton states, each mapping a consumed action to the next
 * state. Only StartManualModeAction switches between them. Every other action returns the state
 * that consumed it.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

sealed class CameraSettingsState : IState {
    object ManualModeEnabledState : CameraSettingsState() {
        override fun consumeAction(action: IAction): IState {
            return when (action) {
                is CameraSettingsAction.StartManualModeAction -> {
                    // The result depends only on the flag, not on the current state: enabled=false
                    // gives ManualModeDisabledState from either state.
                    if (action.enabled)
                        ManualModeEnabledState
                    else
                        ManualModeDisabledState
                }

                else -> {
                    ManualModeEnabledState
                }
            }
        }
    }

    object ManualModeDisabledState : CameraSettingsState() {
        override fun consumeAction(action: IAction): IState {
            return when (action) {
                is CameraSettingsAction.StartManualModeAction -> {
                    if (action.enabled)
                        ManualModeEnabledState
                    else
                        ManualModeDisabledState
                }
                else -> {
                    ManualModeDisabledState
                }
            }
        }
    }
}
