/*
 * Tracks whether the ISO input is valid as a two-state machine: each state's consumeAction returns
 * the next state, and switches only on a StartIsoInputAction whose valid flag disagrees with the
 * current state.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

internal sealed class IsoInputState : IState {
    object IsoInputValidState : IsoInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartIsoInputAction) {
                return if (action.valid) this else IsoInputInvalidState
            }
            // Any other action leaves the state unchanged.
            return this
        }
    }

    object IsoInputInvalidState : IsoInputState() {
        override fun consumeAction(action: IAction): IState {
            if (action is CameraSettingsAction.StartIsoInputAction) {
                return if (action.valid) IsoInputValidState else this
            }
            return this
        }
    }
}
