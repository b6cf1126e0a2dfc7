/*
 * Tracks whether exposure compensation input is valid as a two-state machine: each singleton state
 * reads the valid flag of a StartExpCompInputAction and moves to the matching state, ignoring
 * every other action.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

/**
 * State for exposure compensation input.
 */
sealed class ExpCompInputState : IState {

    object ExpCompInputInvalidState : ExpCompInputState() {
        override fun consumeAction(action: IAction): IState = when (action) {
            is CameraSettingsAction.StartExpCompInputAction -> {
                // Any other action leaves the state unchanged.
                if (action.valid) ExpCompInputValidState else this
            }
            else -> this
        }
    }

    object ExpCompInputValidState : ExpCompInputState() {
        override fun consumeAction(action: IAction): IState = when (action) {
            is CameraSettingsAction.StartExpCompInputAction -> {
                if (action.valid) this else ExpCompInputInvalidState
            }
            else -> this
        }
    }
}
