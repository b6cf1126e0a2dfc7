/*
 * Runs a screen where the user picks a damage location in two steps: first a hotspot region on one
 * of four vehicle images, then, if wanted, a named location from a searchable list. The view sends
 * intents to onIntentReceived, which hands each one to a handler. Handlers change the isSelected
 * and isDisabled flags on shared DamageDataViewItem objects, update the private selection fields
 * and post new LocationTaggingState values built with consumeAction. Going back from the hotspot
 * view and the final choice go out through effectSingleEvent instead. Until a LoadedIntent has
 * loaded data, hotspotRegionViewItemsMap and searchViewItems are empty, so the other handlers have
 * nothing to act on; any preselection passed with that intent is applied during loading.
 */
package com.torritec.sdk.camera.preview.damage.redesign.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.helper.CameraSdkEventsHelper
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.location.state.CurrentView
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingAction
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingIntent
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingState
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingViewEffect
import com.torritec.sdk.common.misc.LoadingState
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.model.Data
import kotlinx.coroutines.launch
import java.util.Locale

internal class LocationTaggingViewModel(
    private val interactor: LocationTaggingInteractor,
    private val cameraSdkEventsHelper: CameraSdkEventsHelper,
) : BaseViewModel() {

    /**
     * Position of the vehicle image on show, used to index vehicleImages and the keys of
     * hotspotRegionViewItemsMap. The arrow handlers let it step one past either end, and
     * getCurrentVehicleIndex wraps it back.
     */
    private var index = 0
    /**
     * Handed out by the select button and null until a region is chosen.
     */
    private var selectedHotspotRegion: DamageDataViewItem? = null
    /**
     * Cleared whenever a hotspot region is selected or unselected, so a location choice never
     * outlives a region change.
     */
    private var selectedLocationViewItem: DamageDataViewItem? = null

    /**
     * Starts on the hotspot selection view; getCurrentState falls back to this same default if the
     * value is null.
     */
    internal val stateLiveData =
        MutableLiveData(LocationTaggingState(
            emptyList(),
            emptyList(),
            emptyList(),
            -1,
            CurrentView.HOTSPOT_SELECTION
        ))
    /**
     * Carries the effect that leaves the screen from the hotspot view and the effect that hands
     * back the final selection.
     */
    internal val effectSingleEvent = SingleLiveEvent<LocationTaggingViewEffect>()
    /**
     * mapOf keeps insertion order, so a section's position among the keys matches the position of
     * its drawable in vehicleImages. Reordering these entries changes which image each group of
     * regions is drawn on.
     */
    internal val vehicleImagesMap = mapOf(
        EXTERIOR_FRONT to R.drawable.external_front,
        EXTERIOR_REAR to R.drawable.external_rear,
        INTERIOR_FRONT to R.drawable.internal_dash,
        INTERIOR_REAR to R.drawable.internal_back
    )
    internal val vehicleImages = vehicleImagesMap.values.toList()
    /**
     * Region items grouped by vehicle image index. An image with no regions has no key, and both
     * the arrows and postCurrentHotspotRegions rely on that.
     */
    private val hotspotRegionViewItemsMap = HashMap<Int, MutableList<DamageDataViewItem>>()

    /**
     * Full location list from the last successful load. Filtering builds new lists but shares
     * these item objects, so selection flags set here also show in filtered lists.
     */
    private var searchViewItems = mutableListOf<DamageDataViewItem>()
    /**
     * Last search text, kept so that list refreshes after a selection or a reload still apply the
     * user's query.
     */
    private var filter = ""

    // Among regions sharing the key, prefers an exact name match, then a similar name, then the first one
    private fun chooseBestHotspotRegion(
        list: List<DamageDataViewItem>,
        regionKey: String?,
        name: String?
    ) = regionKey?.let {
        // Expects every item's damageData to be a HotspotRegion. A null regionKey skips the search
        // and gives null, and so does a key with no match. Example: if two regions share the key
        // and are named "Door" and "Door handle", the name "Door handle" picks the exact match.
        list.filter { hotspotRegion -> (hotspotRegion.damageData as HotspotRegion).regionKey == regionKey }
            .takeIf { result -> result.isNotEmpty() }
            ?.let { result ->
                if (result.size != 1 && name != null) {
                    // The name lookups search only the regions that share the key.
                    chooseDamageDataViewItemWithExactName(result, name)
                        ?: chooseDamageDataViewItemWithSimilarName(result, name)
                        ?: result.first()
                } else {
                    result.first()
                }
            }
    }?.damageData as? HotspotRegion

    private fun chooseDamageDataViewItemWithExactName(
        list: List<DamageDataViewItem>,
        name: String?
    ) = list.find { name == it.name }

    /**
     * Matches when the searched name contains the item's name, with case counted. For "Front
     * Bumper Left", an item named "Front Bumper" matches; the first such item in list order wins.
     */
    private fun chooseDamageDataViewItemWithSimilarName(
        list: List<DamageDataViewItem>,
        name: String?
    ) = list.find { name != null && name.contains(it.name) }

    /**
     * Only an exact name match counts here. A null name or no match gives null, so no location is
     * preselected.
     */
    private fun chooseInitialLocation(
        list: List<DamageDataViewItem>,
        name: String?
    ) = name?.let { chooseDamageDataViewItemWithExactName(list, it) }?.damageData as Location?

    private fun getCurrentState() =
        stateLiveData.value ?: LocationTaggingState(
            emptyList(),
            emptyList(),
            emptyList(),
            -1,
            CurrentView.HOTSPOT_SELECTION
        )

    /**
     * Wraps index by only one step past either end, which is as far as the arrow handlers ever
     * move it. With four images, 4 becomes 0 and -1 becomes 3. The corrected value is written back
     * to index.
     */
    private fun getCurrentVehicleIndex(): Int {
        if (index >= vehicleImagesMap.values.size) {
            index = 0
        } else if (index < 0) {
            index = vehicleImagesMap.values.size - 1
        }
        return index
    }

    /**
     * Compares names without regard to case, using the trimmed filter in the default locale. For
     * the filter " door ", an item named "Rear Door" is kept.
     */
    private fun getFilteredSearchViewItems() = searchViewItems.filter {
        it.name.uppercase(Locale.getDefault())
            .contains(filter.trim().uppercase(Locale.getDefault()))
    }.toMutableList()

    /**
     * After an arrow moves index, the current image's regions and its drawable are posted
     * together.
     */
    private fun handleArrowClickIntent() {
        postCurrentHotspotRegions()
        postCurrentVehicleImage()
    }

    /**
     * On the hotspot view, back leaves the screen through the effect stream. On any other view,
     * GoBack is passed to consumeAction as a one-time action instead.
     */
    private fun handleBackBtnClickIntent() {
        if (getCurrentState().isHotspotSelectionViewVisible()) {
            postEffect(LocationTaggingViewEffect.GoBack)
        } else {
            postState(
                getCurrentState().consumeAction(
                    LocationTaggingAction.OneTimeAction(
                        LocationTaggingViewEffect.GoBack
                    )
                )
            )
        }
    }

    /**
     * Regions load before locations because selecting the preselected region clears any location
     * selection; in the other order, the location preselected by loadLocations would be wiped.
     * LOADING and DONE bracket both loads, and DONE is posted even when either load fails.
     */
    private fun handleLoadedIntent(intent: LocationTaggingIntent.LoadedIntent) {
        viewModelScope.launch {
            mutableLoadingStateLiveData.postValue(LoadingState.LOADING)
            postNumberOfSteps(intent.skipSeverities)
            loadHotspotRegions(
                intent.hotspotRegion,
                intent.hotspotRegionKey,
                intent.locationName
            )
            loadLocations(intent.location, intent.locationName)
            mutableLoadingStateLiveData.postValue(LoadingState.DONE)
        }
    }

    /**
     * Stores the query so later list refreshes reuse it. Zero matches switch the state to the
     * no-results action; otherwise the filtered list is posted.
     */
    private fun handleSearchIntent(intent: LocationTaggingIntent.SearchLocationIntent) {
        filter = intent.text
        if (getFilteredSearchViewItems().size == 0)
            postState(getCurrentState().consumeAction(LocationTaggingAction.StartNoSearchResultsAction))
        else
            postState(
                getCurrentState().consumeAction(
                    LocationTaggingAction.UpdateSearchLocationsAction(getFilteredSearchViewItems())
                )
            )
    }

    /**
     * Either value may be null, for example when a region is chosen with no specific location.
     */
    private fun handleSelectBtnClickIntent() {
        postEffect(
            LocationTaggingViewEffect.SelectedLocation(
                selectedHotspotRegion,
                selectedLocationViewItem
            )
        )
    }

    /**
     * Keeps a single selected region across all vehicle images: every other region is deselected
     * and disabled until the region is unselected. This method posts only the location list, so
     * callers must post the region lists.
     */
    private fun handleSelectHotspotRegionIntent(selectedHotspotRegion: DamageDataViewItem) {
        selectedHotspotRegion.isSelected = true
        selectedHotspotRegion.isDisabled = false
        for (items in hotspotRegionViewItemsMap.values) {
            for (item in items) {
                if (item != selectedHotspotRegion) {
                    item.isSelected = false
                    item.isDisabled = true
                }
            }
        }
        this.selectedHotspotRegion = selectedHotspotRegion
        handleUnselectLocationIntent()
        postStateAfterHandleSelectAndUnselectLocationIntents()
    }

    /**
     * Keeps a single selection among the loaded locations. It posts nothing, so callers must post
     * the list afterwards.
     */
    private fun handleSelectLocationIntent(selectedLocationViewItem: DamageDataViewItem) {
        selectedLocationViewItem.isSelected = true
        for (item in searchViewItems) {
            if (item != selectedLocationViewItem) {
                item.isSelected = false
            }
        }
        this.selectedLocationViewItem = selectedLocationViewItem
    }

    /**
     * Opens the search scoped by the selected region's name, which is null if no region is
     * selected, and reports the search event. ViewAllLocationsIntent opens the same search with no
     * name and no event.
     */
    private fun handleSpecificLocationIntent() {
        val location = LocationTaggingViewEffect.ShowSearchLocation(selectedHotspotRegion?.name)
        onShowSearch()
        postState(
            getCurrentState().consumeAction(
                LocationTaggingAction.OneTimeAction(
                    location
                )
            )
        )
    }

    /**
     * The item's current isSelected flag decides the direction, so tapping the selected region
     * again clears the selection.
     */
    private fun handleToggleHotspotRegion(intent: LocationTaggingIntent.ToggleHotspotRegionIntent) {
        if (!intent.hotspotRegionViewItem.isSelected) {
            handleSelectHotspotRegionIntent(intent.hotspotRegionViewItem)
            postStateAfterHandleSelectHotspotRegionIntent()
        } else handleUnselectHotspotRegionIntent()
    }

    private fun handleToggleLocationIntent(intent: LocationTaggingIntent.ToggleLocationIntent) {
        if (!intent.locationViewItem.isSelected) handleSelectLocationIntent(
            intent.locationViewItem
        )
        else handleUnselectLocationIntent()
        // Posts the list in both branches so the shown selection follows the flags.
        postStateAfterHandleSelectAndUnselectLocationIntents()
    }

    /**
     * Undoes the disabling from handleSelectHotspotRegionIntent on every image, drops both
     * selections and posts the current image's regions again. The combined region list is not
     * posted again here.
     */
    private fun handleUnselectHotspotRegionIntent() {
        for (items in hotspotRegionViewItemsMap.values)
            for (item in items) {
                item.isSelected = false
                item.isDisabled = false
            }
        selectedHotspotRegion = null
        handleUnselectLocationIntent()
        postStateAfterHandleSelectAndUnselectLocationIntents()
        postCurrentHotspotRegions()
    }

    private fun handleUnselectLocationIntent() {
        for (item in searchViewItems) {
            item.isSelected = false
        }
        selectedLocationViewItem = null
    }

    /**
     * A region passed in explicitly wins over the lookup by key and name. On failure nothing
     * changes and nothing is posted, so earlier groups and selections remain.
     */
    private suspend fun loadHotspotRegions(
        region: HotspotRegion?,
        regionKey: String?,
        name: String?
    ) =
        when (val result = interactor.loadHotspotRegions()) {
            is Data.Success -> {
                val targetRegion = region ?: chooseBestHotspotRegion(result.value, regionKey, name)
                // Clearing first keeps a repeated load from adding duplicate items to the groups.
                hotspotRegionViewItemsMap.clear()
                var item: DamageDataViewItem? = null
                for (it in result.value) {
                    val section = (it.damageData as? HotspotRegion)?.section
                    // Regions are grouped by the index of their section's vehicle image
                    section?.let { key ->
                        val indexOf = vehicleImagesMap.keys.indexOf(key)
                        // A section outside the four keys gives indexOf -1, so its regions are
                        // stored under -1, a key that postAllHotspotRegions never reads.
                        hotspotRegionViewItemsMap.putIfAbsent(indexOf, mutableListOf())
                        hotspotRegionViewItemsMap[indexOf]?.add(it)
                        // Matching is by equality with the target. On a match, index moves to that
                        // group so the first image shown holds the preselected region; if several
                        // items match, the last one is kept.
                        if (targetRegion != null && it.damageData == targetRegion) {
                            index = indexOf
                            item = it
                        }
                    }
                }
                // Selecting before posting means the region lists carry the selected and disabled
                // flags.
                item?.let { intent -> handleSelectHotspotRegionIntent(intent) }
                postCurrentVehicleImage()
                postAllHotspotRegions()
                postCurrentHotspotRegions()
            }
            is Data.Failure -> {
            }
        }

    /**
     * A location passed in explicitly wins over an exact name match. On success the list is
     * replaced and the current filter is applied; on failure the old list stays and the
     * no-locations action is posted.
     */
    private suspend fun loadLocations(location: Location?, name: String?) {
        val action = when (val result = interactor.loadLocations()) {
            is Data.Success -> {
                val targetLocation = location ?: chooseInitialLocation(result.value, name)
                searchViewItems = result.value.toMutableList()
                targetLocation?.run {
                    searchViewItems.forEach {
                        // Assumes every location item's damageData is a Location. Each match is
                        // selected in turn, and each selection clears the others, so the last
                        // match ends up selected.
                        if (it.damageData as Location == this) {
                            handleSelectLocationIntent(it)
                        }
                    }
                }
                LocationTaggingAction.UpdateSearchLocationsAction(getFilteredSearchViewItems())
            }
            is Data.Failure -> {
                LocationTaggingAction.SearchNoLocationsAction
            }
        }
        stateLiveData.postValue(getCurrentState().consumeAction(action))
    }

    private fun onShowSearch() {
        cameraSdkEventsHelper.sendSearchDamageLocationsEvent()
    }

    /**
     * Flattens the groups in image order, so all regions of image 0 come before those of image 1,
     * and so on.
     */
    private fun postAllHotspotRegions() {
        val list = arrayListOf<DamageDataViewItem>()
        // Sections without hotspot regions have no entry in the map
        for (i in vehicleImages.indices) {
            hotspotRegionViewItemsMap[i]?.let { list.addAll(it) }
        }
        stateLiveData.postValue(getCurrentState().consumeAction(LocationTaggingAction.UpdateAllHotspotRegionsAction(list)))
    }

    /**
     * Posts an empty list when the current image has no group.
     */
    private fun postCurrentHotspotRegions() {
        hotspotRegionViewItemsMap[getCurrentVehicleIndex()]?.let {
            stateLiveData.postValue(getCurrentState().consumeAction(LocationTaggingAction.UpdateCurrentHotspotRegionsAction(it)))
        } ?: stateLiveData.postValue(getCurrentState().consumeAction(LocationTaggingAction.UpdateCurrentHotspotRegionsAction(
            emptyList())))
    }

    /**
     * getCurrentVehicleIndex keeps this lookup in range.
     */
    private fun postCurrentVehicleImage() {
        postState(
            getCurrentState().consumeAction(
                LocationTaggingAction.UpdateVehicleImage(
                    vehicleImages[getCurrentVehicleIndex()],
                )
            )
        )
    }

    private fun postEffect(effect: LocationTaggingViewEffect) = effectSingleEvent.postValue(effect)

    /**
     * One step fewer when severities are skipped: 2 instead of 3.
     */
    private fun postNumberOfSteps(skipSeverities: Boolean) = postState(
        getCurrentState().consumeAction(
            LocationTaggingAction.UpdateNumberOfSteps(
                if (skipSeverities) 2
                else 3
            )
        )
    )

    private fun postState(state: LocationTaggingState) = stateLiveData.postValue(state)

    private fun postStateAfterHandleSelectAndUnselectLocationIntents() =
        postState(
            getCurrentState().consumeAction(
                LocationTaggingAction.UpdateSearchLocationsAction(
                    getFilteredSearchViewItems()
                )
            )
        )

    /**
     * Posts every region again so the newly disabled ones appear, then asks the view, through a
     * one-time action, to show the region.
     */
    private fun postStateAfterHandleSelectHotspotRegionIntent() {
        postAllHotspotRegions()
        postState(
            getCurrentState().consumeAction(
                LocationTaggingAction.OneTimeAction(
                    LocationTaggingViewEffect.ShowHotspotRegion
                )
            )
        )
    }

    /**
     * Single entry point for view intents; an intent of any other type matches no branch and is
     * ignored.
     */
    fun onIntentReceived(intent: IIntent) {
        when (intent) {
            is LocationTaggingIntent.LoadedIntent -> {
                handleLoadedIntent(intent)
            }

            is LocationTaggingIntent.BackBtnClickIntent -> {
                handleBackBtnClickIntent()
            }

            // Arrows skip vehicle images that have no hotspot regions
            is LocationTaggingIntent.LeftArrowIntent -> {
                // Remembers the start so the loop stops after a full turn when no image has
                // regions. Example with groups only at 0 and 2: starting from 0, the index goes to
                // -1, which wraps to 3 (no group), then to 2, which has regions, so index ends at
                // 2.
                val currentVehicleIndex = index
                do {
                    index--
                } while (hotspotRegionViewItemsMap[getCurrentVehicleIndex()] == null
                    && index != currentVehicleIndex)
                handleArrowClickIntent()
            }

            is LocationTaggingIntent.RightArrowIntent -> {
                // Example with groups only at 0 and 2: starting from 2, the index goes to 3 (no
                // group), then to 4, which wraps to 0, so index ends at 0.
                val currentVehicleIndex = index
                do {
                    index++
                } while (hotspotRegionViewItemsMap[getCurrentVehicleIndex()] == null
                    && index != currentVehicleIndex)
                handleArrowClickIntent()
            }

            is LocationTaggingIntent.ShowSpecificLocationsIntent -> {
                handleSpecificLocationIntent()
            }

            is LocationTaggingIntent.ViewAllLocationsIntent -> {
                // Carries no region name, so the search is not scoped, and no search event is
                // sent.
                val location = LocationTaggingViewEffect.ShowSearchLocation()
                postState(
                    getCurrentState().consumeAction(
                        LocationTaggingAction.OneTimeAction(
                            location
                        )
                    )
                )
            }

            is LocationTaggingIntent.SearchLocationIntent -> {
                handleSearchIntent(intent)
            }

            is LocationTaggingIntent.ToggleLocationIntent -> {
                handleToggleLocationIntent(intent)
            }

            is LocationTaggingIntent.SelectBtnClickIntent -> {
                handleSelectBtnClickIntent()
            }

            is LocationTaggingIntent.ToggleHotspotRegionIntent -> {
                handleToggleHotspotRegion(intent)
            }
        }
    }

    /**
     * Section names that HotspotRegion.section is compared against when regions are grouped by
     * image.
     */
    companion object {
        private const val EXTERIOR_FRONT = "exteriorFront"
        private const val EXTERIOR_REAR = "exteriorRear"
        private const val INTERIOR_FRONT = "interiorFront"
        private const val INTERIOR_REAR = "interiorRear"
    }
}
