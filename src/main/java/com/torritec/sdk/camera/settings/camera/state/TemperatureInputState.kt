/*
 * Tracks whether the temperature input is valid as a two-state machine whose consumeAction returns
 * the next state.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

internal sealed class TemperatureInputState : IState {
    object TempInputValidState : TemperatureInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartTempInputAction) {
                return if (action.valid) this else TempInputInvalidState
            }
            return this
        }
    }

    object TempInputInvalidState : TemperatureInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartTempInputAction) {
                // Example: in the invalid state, a StartTempInputAction with valid = true yields
                // TempInputValidState, and with valid = false the state stays here.
                return if (action.valid) TempInputValidState else this
            }
            return this
        }
    }
}
