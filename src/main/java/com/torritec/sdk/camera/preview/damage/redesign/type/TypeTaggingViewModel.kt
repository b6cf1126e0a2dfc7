/*
 * Drives the damage type picker: it turns UI intents into new `TypeTaggingState` values on
 * `stateLiveData` and one-shot `TypeTaggingViewEffect`s on `effectSingleEvent`. The loaded intent
 * fills the type list through the interactor and sets up any preselection. Search and toggle
 * intents then work on that list. Every state change is built by applying a `TypeTaggingAction` to
 * the current state with `consumeAction`. Selection is a single item kept in step with each item's
 * `isSelected` flag.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera.helper.CameraSdkEventsHelper
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.type.state.CurrentView
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingAction
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingIntent
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingState
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingViewEffect
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.data.model.Data
import kotlinx.coroutines.launch
import java.util.Locale

internal class TypeTaggingViewModel(
    private val interactor: TypeTaggingInteractor,
    private val cameraSdkEventsHelper: CameraSdkEventsHelper
) :
    BaseViewModel() {

    internal val stateLiveData: MutableLiveData<TypeTaggingState> =
        MutableLiveData(
            TypeTaggingState(listOf(), listOf(), CurrentView.OPTIONS)
        )

    internal val effectSingleEvent: SingleLiveEvent<TypeTaggingViewEffect> = SingleLiveEvent()

    /**
     * Falls back to an empty state on the options view when no value has been set, so
     * `consumeAction` always has a base to apply to.
     */
    private val currentState: TypeTaggingState
        get() = stateLiveData.value ?: TypeTaggingState(listOf(), listOf(), CurrentView.OPTIONS)

    /**
     * Current search text; an empty or blank filter matches every type, because the trimmed,
     * uppercased filter is then a substring of any name.
     */
    private var filter = ""
    /**
     * Replaced wholesale by each successful load; a failed load leaves the previous list in place.
     */
    private var types = mutableListOf<DamageDataViewItem>()
    /**
     * Holds at most one item, the one reported when the select button is pressed.
     */
    private var selectedTypeViewItem: DamageDataViewItem? = null

    /**
     * Recomputed on every access; throws `ClassCastException` if any item's `damageData` is not a
     * `Type`.
     */
    private val favoriteTypesViewItems: MutableList<DamageDataViewItem>
        get() = types.filter { (it.damageData as Type).favorite == 1 }.toMutableList()

    private val filteredTypesViewItems: MutableList<DamageDataViewItem>
        get() = types.filter {
            // Case-insensitive match using the default locale, and only the filter is trimmed: a
            // filter of " dent " matches "Door Dent".
            it.name.uppercase(Locale.getDefault()).contains(filter.trim().uppercase(Locale.getDefault()))
        }.toMutableList()

    fun onIntentReceived(intent: IIntent) {
        when (intent) {
            is TypeTaggingIntent.LoadedIntent -> {
                handleLoadedIntent(intent)
            }
            is TypeTaggingIntent.SearchTypeIntent -> {
                handleSearchIntent(intent)
            }
            is TypeTaggingIntent.ToggleTypeIntent -> {
                handleToggleTypeIntent(intent)
            }
            is TypeTaggingIntent.ViewAllIntent -> {
                handleViewAllIntent(intent)
            }
            is TypeTaggingIntent.BackBtnClickIntent -> {
                handleBackBtnClickIntent(intent)
            }
            is TypeTaggingIntent.SelectBtnClickIntent -> {
                // Reports null when nothing is selected.
                postEffect(TypeTaggingViewEffect.SelectedType(selectedTypeViewItem))
            }
        }
    }

    private fun handleBackBtnClickIntent(intent: TypeTaggingIntent.BackBtnClickIntent) {
        // Leaves directly from the options view, or from search when there are no favorites and so
        // no options view to return to; otherwise the state receives `GoBack` as a one-time
        // action.
        if (currentState.isOptionsViewVisible() || (currentState.isSearchViewVisible() && favoriteTypesViewItems.isEmpty())) {
            postEffect(TypeTaggingViewEffect.GoBack)
        } else {
            postState(currentState.consumeAction(
                TypeTaggingAction.OneTimeAction(
                    TypeTaggingViewEffect.GoBack
                )
            ))
        }
    }

    private fun handleLoadedIntent(intent: TypeTaggingIntent.LoadedIntent) {
        viewModelScope.launch {
            mutableLoadingStateLiveData.postValue(LoadingState.LOADING)
            // Uses 2 steps when severities are skipped and 3 otherwise.
            postNumberOfSteps(intent.skipSeverities)
            loadTypes(intent.type, intent.typeName)
            mutableLoadingStateLiveData.postValue(LoadingState.DONE)
        }
    }

    private fun handleSearchIntent(intent: TypeTaggingIntent.SearchTypeIntent) {
        filter = intent.text
        // An empty result switches the state to the no-results action instead of posting an empty
        // list.
        if (filteredTypesViewItems.size == 0) {
            stateLiveData.postValue(currentState.consumeAction(
                TypeTaggingAction.StartNoSearchResultsAction
            ))
        } else {
            stateLiveData.postValue(currentState.consumeAction(
                TypeTaggingAction.StartHasTypesAction(filteredTypesViewItems)
            ))
        }
    }

    private fun handleToggleTypeIntent(intent: TypeTaggingIntent.ToggleTypeIntent) {
        // Tapping an unselected item makes it the only selection, while tapping the selected one
        // clears every selection.
        if (!intent.typeViewItem.isSelected) {
            handleSelectIntent(intent.typeViewItem)
        } else {
            handleUnselectIntent()
        }
        // Reposts the list under the current filter so the selection change appears in search
        // results.
        postStateAfterHandleSelectAndUnselectIntents()
    }

    private fun handleSelectIntent(selectedTypeViewItem: DamageDataViewItem) {
        selectedTypeViewItem.isSelected = true
        // Clears every other item so that only one stays selected.
        types.forEach { typeViewItem ->
            if (typeViewItem != selectedTypeViewItem) {
                typeViewItem.isSelected = false
            }
        }
        this.selectedTypeViewItem = selectedTypeViewItem
    }

    private fun handleUnselectIntent() {
        types.forEach { typeViewItem ->
            typeViewItem.isSelected = false
        }
        selectedTypeViewItem = null
    }

    private fun handleViewAllIntent(intent: TypeTaggingIntent.ViewAllIntent) {
        // Sends the search analytics event before opening search with an empty query.
        onShowSearch()
        postState(currentState.consumeAction(
            TypeTaggingAction.OneTimeAction(
                TypeTaggingViewEffect.ShowSearchType("")
            )
        ))
    }

    private suspend fun loadTypes(type: Type?, typeName: String?) {
        // The local `types` here is the interactor result and shadows the property, which is why
        // the property is written as `this.types`.
        val action = when (val types = interactor.loadTypes()) {
            is Data.Success -> {
                // Without an explicit type, look the preselected one up by its name
                val selectedType =
                    type ?: typeName?.let { name ->
                        types.value.firstOrNull { it.damageData.name == name }?.damageData as? Type
                    }
                this.types = types.value.toMutableList()
                // Matches by `Type` equality; if several items match, each call clears the others,
                // so the last match ends up selected.
                selectedType?.let {
                    this.types.forEach { typeViewItem ->
                        val typeFromServer = (typeViewItem.damageData as Type)
                        if (typeFromServer == selectedType) {
                            handleSelectIntent(typeViewItem)
                        }
                    }
                }
                // Without favorites the picker goes straight to search; otherwise it starts on
                // options with the favorites and the full list.
                if (favoriteTypesViewItems.isEmpty()) {
                    TypeTaggingAction.OneTimeAction(
                        TypeTaggingViewEffect.ShowSearchType("")
                    )
                } else {
                    TypeTaggingAction.StartHasFavoriteTypesAction(
                        favoriteTypesViewItems,
                        this.types
                    )
                }
            }

            is Data.Failure -> {
                // A failed load only posts the no-types action; the previous list and selection
                // stay unchanged.
                TypeTaggingAction.StartNoTypesAction
            }
        }
        stateLiveData.postValue(currentState.consumeAction(action))
    }

    private fun onShowSearch() {
        cameraSdkEventsHelper.sendSearchDamageTypesEvent()
    }

    private fun postEffect(effect: TypeTaggingViewEffect) {
        effectSingleEvent.postValue(effect)
    }

    private fun postNumberOfSteps(skipSeverities: Boolean) {
        postState(currentState.consumeAction(
            TypeTaggingAction.UpdateNumberOfSteps(
                if (skipSeverities) 2 else 3
            )
        ))
    }

    private fun postState(state: TypeTaggingState) {
        stateLiveData.postValue(state)
    }

    private fun postStateAfterHandleSelectAndUnselectIntents() {
        // Uses `filteredTypesViewItems`, so an empty filter posts the whole list.
        stateLiveData.postValue(currentState.consumeAction(
            TypeTaggingAction.StartHasTypesAction(filteredTypesViewItems)
        ))
    }
}
