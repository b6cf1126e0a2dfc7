/*
 * Payload-free actions that WATutorialState.consumeAction turns into new tutorial states.
 */
package com.torritec.sdk.camera.instructions.state

import com.torritec.sdk.common.mvi.IAction

sealed interface WATutorialAction : IAction {
    object NextAction : WATutorialAction

    object SkipAction : WATutorialAction

    object FinishAction : WATutorialAction
}
