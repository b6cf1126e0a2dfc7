/*
 * User clicks sent to WATutorialViewModel, which maps each one to a WATutorialAction before
 * reducing state.
 */
package com.torritec.sdk.camera.instructions.state

import com.torritec.sdk.common.mvi.IIntent

sealed interface WATutorialIntent : IIntent {

    object SkipClickIntent : WATutorialIntent

    object NextClickIntent : WATutorialIntent

    object StartClickIntent : WATutorialIntent

    object FinishClickIntent : WATutorialIntent
}
