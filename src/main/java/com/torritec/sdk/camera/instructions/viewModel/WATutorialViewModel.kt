/*
 * Converts tutorial click intents into WATutorialState values exposed as read-only LiveData. Each
 * intent is mapped to an action and reduced against the latest known state, then posted, so
 * callers observe stateLiveData rather than receiving return values.
 */
package com.torritec.sdk.camera.instructions.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torritec.sdk.camera.instructions.state.WATutorialAction
import com.torritec.sdk.camera.instructions.state.WATutorialIntent
import com.torritec.sdk.camera.instructions.state.WATutorialState

class WATutorialViewModel() : ViewModel() {
    private val _stateLiveData: MutableLiveData<WATutorialState> = MutableLiveData()

    val stateLiveData: LiveData<WATutorialState> = _stateLiveData

    private var latestState: WATutorialState? = null

    /**
     * Falls back to the LiveData value, then to a default page-0 state, before any intent has been
     * handled.
     */
    private fun currentState(): WATutorialState = latestState ?: stateLiveData.value ?: WATutorialState()

    /**
     * Start and Skip both map to SkipAction, so either one yields page 0 with a skip flag.
     */
    @Synchronized
    fun onIntentReceived(intent: WATutorialIntent) {
        // postValue applies asynchronously; the latest reduced state is kept so that intents in
        // quick succession each build on the previous result.
        val newState =
            currentState().consumeAction(
                when (intent) {
                    is WATutorialIntent.FinishClickIntent -> WATutorialAction.FinishAction
                    is WATutorialIntent.StartClickIntent -> WATutorialAction.SkipAction
                    is WATutorialIntent.SkipClickIntent -> WATutorialAction.SkipAction
                    is WATutorialIntent.NextClickIntent -> WATutorialAction.NextAction
                }
            )
        latestState = newState
        _stateLiveData.postValue(newState)
    }
}
