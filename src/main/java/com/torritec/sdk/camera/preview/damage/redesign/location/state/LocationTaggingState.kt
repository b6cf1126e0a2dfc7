/*
 * Keeps the location tagging screen's state: search results, all and current hotspot regions, the
 * vehicle image, which of three views shows, and a back stack of views. consumeAction changes this
 * same instance in place and returns it rather than a copy. Each action first clears searchFilter
 * and puts HOTSPOT_SELECTION on an empty back stack. The visibility and selection queries read
 * currentView and the isSelected flags.
 */
package com.torritec.sdk.camera.preview.damage.redesign.location.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import java.util.Stack

data class LocationTaggingState(
    var locations: List<DamageDataViewItem>,
    var allHotspotRegions: List<DamageDataViewItem>,
    var currentHotspotRegions: List<DamageDataViewItem>,
    var vehicleImageResId: Int,
    private var currentView: CurrentView,
    var searchFilter: String? = null,
    var backStack: Stack<CurrentView> = Stack(),
    var numberOfSteps: Int = STEPS_WITH_SEVERITIES
) : IState {

    fun isHotspotSelectionViewVisible() = currentView == CurrentView.HOTSPOT_SELECTION

    fun isSearchViewVisible() = currentView == CurrentView.SEARCH

    /**
     * True when an item in either list is selected; with both lists empty it is false.
     */
    fun isSelectButtonEnabled() = allHotspotRegions.any { it.isSelected } || locations.any { it.isSelected }

    fun isSelectedHotspotViewVisible() = currentView == CurrentView.SELECTED_HOTSPOT

    /**
     * A selected search location wins over a selected hotspot region; null when neither list has
     * one.
     */
    fun getSelectedItemTitle(): String? =
        locations.find { it.isSelected }?.name
            ?: allHotspotRegions.find { it.isSelected }?.name

    override fun consumeAction(action: IAction): LocationTaggingState {
        // Cleared on every action, so the filter keeps a value only right after a
        // ShowSearchLocation effect.
        searchFilter = null
        // Seeds the stack so GoBack can return to hotspot selection. Example: empty stack,
        // ShowSearchLocation gives [HOTSPOT_SELECTION, SEARCH], and GoBack pops SEARCH and shows
        // HOTSPOT_SELECTION.
        if (backStack.empty()) {
            backStack.push(CurrentView.HOTSPOT_SELECTION)
        }
        when (action) {
            is LocationTaggingAction.UpdateVehicleImage -> {
                vehicleImageResId = action.imageResId
                // Switches the view without touching the back stack.
                currentView = CurrentView.HOTSPOT_SELECTION
            }

            is LocationTaggingAction.UpdateSearchLocationsAction -> {
                locations = action.locations
            }

            is LocationTaggingAction.UpdateCurrentHotspotRegionsAction -> {
                currentHotspotRegions = action.hotspotRegions
            }

            is LocationTaggingAction.UpdateAllHotspotRegionsAction -> {
                allHotspotRegions = action.hotspotRegions
            }

            is LocationTaggingAction.SearchNoLocationsAction -> {
                locations = emptyList()
            }

            is LocationTaggingAction.StartNoSearchResultsAction -> {
                locations = emptyList()
            }

            is LocationTaggingAction.UpdateNumberOfSteps -> {
                numberOfSteps = action.numberOfSteps
            }

            is LocationTaggingAction.OneTimeAction -> {
                when (action.viewEffect) {
                    is LocationTaggingViewEffect.ShowSearchLocation -> {
                        searchFilter = (action.viewEffect as LocationTaggingViewEffect.ShowSearchLocation).searchFilter
                        currentView = CurrentView.SEARCH
                        backStack.push(currentView)
                    }

                    is LocationTaggingViewEffect.ShowHotspotRegion -> {
                        currentView = CurrentView.SELECTED_HOTSPOT
                        backStack.push(currentView)
                    }

                    is LocationTaggingViewEffect.SelectedLocation -> {}
                    is LocationTaggingViewEffect.GoBack -> {
                        // pop drops the current view; peek reads the one below without removing
                        // it, so that view stays on top as the new current one.
                        backStack.pop()
                        currentView = backStack.peek()
                    }
                }
            }
        }
        return this
    }

    companion object {
        /**
         * Step counts for the flow; new states default to the flow with severities.
         */
        const val STEPS_WITHOUT_SEVERITIES = 2
        const val STEPS_WITH_SEVERITIES = 3
    }
}
