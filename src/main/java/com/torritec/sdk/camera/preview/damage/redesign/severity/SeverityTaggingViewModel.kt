/*
 * Drives a severity picker screen: onIntentReceived routes each intent to a handler, which changes
 * the loaded list, the search filter or the single selection and then posts a new state made by
 * consumeAction on the current one. Loading runs in viewModelScope between LOADING and DONE posts
 * and can preselect a severity given directly or by name. Selection lives both in each item's
 * isSelected flag and in selectedSeverityViewItem. The select button sends that item, possibly
 * null, as a one-shot effect.
 */
package com.torritec.sdk.camera.preview.damage.redesign.severity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingAction.StartHasSeveritiesAction
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingAction.StartNoSearchResultsAction
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingAction.StartNoSeveritiesAction
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingIntent.LoadedIntent
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingIntent.SearchSeverityIntent
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingIntent.SelectBtnClickIntent
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingIntent.ToggleSeverityIntent
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingState
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingViewEffect
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingViewEffect.SeveritySelected
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.model.Data.Failure
import com.torritec.sdk.data.model.Data.Success
import kotlinx.coroutines.launch
import java.util.Locale

class SeverityTaggingViewModel(
    private val interactor: SeverityTaggingInteractor) : BaseViewModel() {

    /**
     * Starts from an empty-list state, so getCurrentState has a value before the first load posts.
     */
    internal val stateLiveData: MutableLiveData<SeverityTaggingState> =
        MutableLiveData(SeverityTaggingState(emptyList()))
    internal val effectSingleEvent = SingleLiveEvent<SeverityTaggingViewEffect>()
    /**
     * The filter outlives each search, so later toggles and loads also post only the items that
     * match it.
     */
    private var filter = ""
    private var severities: MutableList<DamageDataViewItem> = mutableListOf()
    private var selectedSeverityViewItem: DamageDataViewItem? = null

    private fun getCurrentState(): SeverityTaggingState = stateLiveData.value
        ?: SeverityTaggingState(emptyList())

    private fun getFilteredSeverityViewItems() = severities.filter {
        // Both sides are trimmed only on the filter side and uppercased, so matching ignores case.
        // For example, filter " sev " becomes "SEV" and matches "Severe". A blank filter matches
        // every item because contains("") is true.
        it.name.uppercase(Locale.getDefault()).contains(filter.trim().uppercase(Locale.getDefault()))
    }.toMutableList()

    private fun handleLoadedIntent(intent: LoadedIntent) {
        viewModelScope.launch {
            mutableLoadingStateLiveData.postValue(LoadingState.LOADING)
            loadSeverities(intent.severity, intent.severityName)
            mutableLoadingStateLiveData.postValue(LoadingState.DONE)
        }
    }

    private fun handleSearchIntent(intent: SearchSeverityIntent) {
        filter = intent.text
        // An empty result posts the no-search-results action instead of an empty list.
        if (getFilteredSeverityViewItems().size == 0) {
            stateLiveData.postValue(getCurrentState().consumeAction(StartNoSearchResultsAction))
        } else {
            stateLiveData.postValue(getCurrentState().consumeAction(
                StartHasSeveritiesAction(getFilteredSeverityViewItems())))
        }
    }

    /**
     * Keeps at most one severity selected by clearing every other item in severities before
     * recording this one.
     */
    private fun handleSelectIntent(selectedSeverityViewItem: DamageDataViewItem) {
        selectedSeverityViewItem.isSelected = true
        severities.filter { it != selectedSeverityViewItem }.forEach {
            it.isSelected = false
        }
        this.selectedSeverityViewItem = selectedSeverityViewItem
    }

    private fun handleToggleSeverityIntent(intent: ToggleSeverityIntent) {
        // Tapping a selected item clears all selection, and tapping an unselected item selects it
        // alone.
        if (!intent.severityViewItem.isSelected) {
            handleSelectIntent(intent.severityViewItem)
        } else {
            handleUnselectIntent()
        }
        // Posts the filtered list even when the toggled item is filtered out, so the flags stay
        // right once the filter changes.
        postStateAfterHandleSelectAndUnselectIntents()
    }

    private fun handleUnselectIntent() {
        severities.forEach { it.isSelected = false }
        selectedSeverityViewItem = null
    }

    private suspend fun loadSeverities(severity: Severity?, severityName: String?) {
        var currentSeverity = severity
        val action = when (val data = interactor.loadSeverities()) {
            is Success -> {
                // Only the name is known: look the severity up among the loaded items
                if (currentSeverity == null && severityName != null) {
                    // Looks up by name only when no Severity object was passed. If no item
                    // matches, currentSeverity stays null and nothing is preselected.
                    val severityViewItem = data.value.firstOrNull {
                        val severity = it.damageData
                        severity.name == severityName
                    }?.damageData
                    currentSeverity = if (severityViewItem is Severity) {
                        severityViewItem
                    } else {
                        null
                    }
                }
                // Replaces the whole list, so any selection flags from an earlier load are not
                // carried over.
                severities = data.value.toMutableList()
                currentSeverity?.let {
                    severities.map {
                        // Every loaded item must wrap a Severity for this cast. Each equal item
                        // calls handleSelectIntent, so if several match, the last one stays
                        // selected.
                        val severity = it.damageData as Severity
                        if (severity == currentSeverity) {
                            handleSelectIntent(it)
                        }
                    }
                }
                StartHasSeveritiesAction(getFilteredSeverityViewItems())
            }
            is Failure -> StartNoSeveritiesAction
        }
        // Built from the latest state so consumeAction can apply the action on top of what the
        // view already shows.
        stateLiveData.postValue(getCurrentState().consumeAction(action))
    }

    private fun postStateAfterHandleSelectAndUnselectIntents() {
        stateLiveData.postValue(getCurrentState().consumeAction(
            StartHasSeveritiesAction(getFilteredSeverityViewItems())))
    }

    fun onIntentReceived(intent: IIntent) {
        when (intent) {
            is LoadedIntent -> {
                handleLoadedIntent(intent)
            }
            is SearchSeverityIntent -> {
                handleSearchIntent(intent)
            }
            is ToggleSeverityIntent -> {
                handleToggleSeverityIntent(intent)
            }
            is SelectBtnClickIntent -> {
                // Sends null when nothing is selected, so the receiver must handle an empty
                // choice.
                effectSingleEvent.postValue(
                    SeveritySelected(selectedSeverityViewItem))
            }
        }
    }
}
