/*
 * One-off view events carried by OneTimeAction. The state handles search, hotspot and back events,
 * while SelectedLocation leaves it unchanged.
 */
package com.torritec.sdk.camera.preview.damage.redesign.location.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem

sealed class LocationTaggingViewEffect {
    data class ShowSearchLocation(val searchFilter: String? = null) : LocationTaggingViewEffect()
    object ShowHotspotRegion : LocationTaggingViewEffect()
    data class SelectedLocation(val hotspotRegionViewItem: DamageDataViewItem?, val locationViewItem: DamageDataViewItem?) : LocationTaggingViewEffect()
    object GoBack : LocationTaggingViewEffect()
}
