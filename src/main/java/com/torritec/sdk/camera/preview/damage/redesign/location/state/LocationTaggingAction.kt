package com.torritec.sdk.camera.preview.damage.redesign.location.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IAction

/**
 * LocationTaggingAction describes the actions from interacting with the user interface that updates
 * LocationTaggingState.
 *
 * Actions that interact with the user interface can be: onButtonClick, onNavigationBackClick,
 * TextChanges etc..
 */
sealed class LocationTaggingAction : IAction {

    //region ImagePager
    data class UpdateVehicleImage(val imageResId: Int) : LocationTaggingAction()
    //endregion

    //region Search
    data class UpdateSearchLocationsAction(val locations: List<DamageDataViewItem>) : LocationTaggingAction()
    /**
     * Carries every hotspot region, unlike UpdateCurrentHotspotRegionsAction, which carries only
     * the regions currently shown.
     */
    data class UpdateAllHotspotRegionsAction(val hotspotRegions: List<DamageDataViewItem>) : LocationTaggingAction()
    data class UpdateCurrentHotspotRegionsAction(val hotspotRegions: List<DamageDataViewItem>) : LocationTaggingAction()
    /**
     * Objects carry no data, so every instance of each is the same value.
     */
    object SearchNoLocationsAction : LocationTaggingAction()
    /**
     * Declared separately from SearchNoLocationsAction, so the two can update the state in
     * different ways.
     */
    object StartNoSearchResultsAction : LocationTaggingAction()
    //endregion

    //region Navigation
    data class UpdateNumberOfSteps(val numberOfSteps: Int) : LocationTaggingAction()
    //endregion

    //region Callbacks and OneTime events
    data class OneTimeAction(val viewEffect: LocationTaggingViewEffect) : LocationTaggingAction()
    //endregion
}
