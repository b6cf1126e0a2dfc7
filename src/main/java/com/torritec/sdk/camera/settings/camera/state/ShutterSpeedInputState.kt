/*
 * Tracks whether the shutter speed input is valid; consumeAction maps the current state and an
 * action to the next state, and both states are singleton objects, so callers can compare results
 * by identity.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

internal sealed class ShutterSpeedInputState : IState {
    object ShutterSpeedInputValidState : ShutterSpeedInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartShutterSpeedInputAction) {
                return if (action.valid) this else ShutterSpeedInputInvalidState
            }
            return this
        }
    }

    object ShutterSpeedInputInvalidState : ShutterSpeedInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartShutterSpeedInputAction) {
                return if (action.valid) ShutterSpeedInputValidState else this
            }
            // Actions other than StartShutterSpeedInputAction never change the state.
            return this
        }
    }
}
