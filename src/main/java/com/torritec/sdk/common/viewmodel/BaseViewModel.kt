/*
 * Base view model that gives subclasses shared UI channels: one-shot events for loading messages,
 * prompts and finishing, plus LiveData for loading state, errors and results. Subclasses post to
 * the mutable holders while views observe the read-only getters. Background work runs through
 * runAsync on the constructor dispatcher, which is IO by default.
 */
package com.torritec.sdk.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torritec.sdk.common.AppEnvironment
import com.torritec.sdk.common.log.Reporter
import com.torritec.sdk.common.log.Tracker
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.data.SdkResult

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseViewModel(val dispatcher: CoroutineContext = Dispatchers.IO) :
    ViewModel() {

    val loadingMessageSingleLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * This is a var, so replacing it leaves observers attached to the old instance.
     */
    var showPrompt: SingleLiveEvent<PromptInfo> = SingleLiveEvent()
    var finishEvent = SingleLiveEvent<Void?>()

    val mutableLoadingStateLiveData = MutableLiveData<LoadingState>()
    val mutableErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    val mutableStatusLiveData = MutableLiveData<LiveDataEvent<SdkResult>>()


    fun onBackPressed() {

    }

    /**
     * Returns the same holder typed as LiveData, so observers cannot post values.
     */
    fun getErrorLiveData(): LiveData<String?> = mutableErrorLiveData
    fun getLoadingStateLiveData(): LiveData<LoadingState> = mutableLoadingStateLiveData
    val statusLiveData: LiveData<LiveDataEvent<SdkResult>>
        get() = mutableStatusLiveData

    /**
     * Reporter and tracker come from the process-wide AppEnvironment, not from this instance.
     */
    fun getReporter(): Reporter {
        return AppEnvironment.reporterDelegator
    }

    fun getTracker(): Tracker {
        return AppEnvironment.trackerDelegator
    }

    /**
     * If the scope is cancelled before dispatch, the task never runs. Once started, a blocking
     * Runnable has no cancellation checks, so it runs to completion.
     */
    fun runAsync(task: Runnable) {
        // viewModelScope's own SupervisorJob is the parent, so a task that fails does not cancel
        // other tasks started here.
        viewModelScope.launch(dispatcher) {
            task.run()
        }
    }
}
