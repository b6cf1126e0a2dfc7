/*
 * Defines the closed set of actions that the location-tagging state flow can receive as IIntent
 * values. Actions without data are singleton objects, and actions with data carry it as fields.
 */
package com.torritec.sdk.camera.preview.damage.redesign.location.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location

internal sealed class LocationTaggingIntent : IIntent {

    /**
     * A plain class rather than a data class, so two instances with the same text are not equal.
     */
    class SearchLocationIntent(val text: String) : LocationTaggingIntent()
    object RightArrowIntent : LocationTaggingIntent()
    object LeftArrowIntent : LocationTaggingIntent()
    object ViewAllLocationsIntent : LocationTaggingIntent()
    object ShowSpecificLocationsIntent : LocationTaggingIntent()
    data class ToggleLocationIntent(
        val locationViewItem: DamageDataViewItem
    ) : LocationTaggingIntent()

    data class ToggleHotspotRegionIntent(
        val hotspotRegionViewItem: DamageDataViewItem
    ) : LocationTaggingIntent()

    object BackBtnClickIntent : LocationTaggingIntent()
    /**
     * Every field has a default, so LoadedIntent() with no arguments is valid and leaves
     * skipSeverities false.
     */
    data class LoadedIntent(
        val hotspotRegion: HotspotRegion? = null,
        val location: Location? = null,
        val hotspotRegionKey: String? = null,
        val locationName: String? = null,
        val skipSeverities: Boolean = false,
    ) : LocationTaggingIntent()

    object SelectBtnClickIntent : LocationTaggingIntent()
}
