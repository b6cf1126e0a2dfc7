/*
 * Tutorial screen state that consumeAction reduces by returning copies for each known action.
 */
package com.torritec.sdk.camera.instructions.state

import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import com.torritec.sdk.common.mvi.OneTimeValue

data class WATutorialState(
    val currentPage: Int = 0,
    val skip: OneTimeValue<Boolean>? = null,
    val finish: OneTimeValue<Boolean>? = null,
) : IState {
    /**
     * Next sets page 1 rather than incrementing, so a second Next stays on 1; Finish and Skip
     * reset to 0; any other action returns this unchanged.
     */
    override fun consumeAction(action: IAction): WATutorialState = when(action) {
        is WATutorialAction.NextAction -> copy(
            currentPage = 1
        )

        is WATutorialAction.FinishAction -> copy(
            currentPage = 0, finish = OneTimeValue(true)
        )

        is WATutorialAction.SkipAction -> copy(
            currentPage = 0, skip = OneTimeValue(true)
        )

        else -> this
    }
}
