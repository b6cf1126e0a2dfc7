/*
 * Tracks whether saving is enabled as a two-state machine driven by consumeAction, which returns
 * the next state.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

internal sealed class SaveInputState : IState {
    object SavingEnabledState : SaveInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartSavingAction) {
                // The action's saveButtonEnabled flag alone picks the result, so a repeated action
                // with the same flag returns this same singleton.
                return if (action.saveButtonEnabled) this else SavingDisabledState
            }
            return this
        }
    }

    object SavingDisabledState : SaveInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartSavingAction) {
                return if (action.saveButtonEnabled) SavingEnabledState else this
            }
            return this
        }
    }
}
