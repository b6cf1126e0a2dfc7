package com.torritec.sdk.camera.preview.damage.redesign.location

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.util.languageWithCountryCode
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.damage.LoadDamageDataRepository

import java.util.Locale

/**
 * Responsible for fetching the hotspot regions and locations of a certain locale and mapping
 * them to DamageDataViewItem.
 */
internal class LocationTaggingInteractorImpl(
    private val damageService: LoadDamageDataRepository,
) : LocationTaggingInteractor {

    /**
     * Map HotspotRegion to DamageDataViewItem.
     */
    private fun hotspotRegionToViewItem(region: HotspotRegion): DamageDataViewItem {
        // Every item starts unchecked and outside search results, whatever was selected earlier.
        return DamageDataViewItem(
            region,
            region.name,
            isSelected = false,
            isDisabled = false
        )
    }

    /**
     * Map Location to DamageDataViewItem.
     */
    private fun locationToViewItem(location: Location): DamageDataViewItem {
        return DamageDataViewItem(
            location,
            location.name,
            isSelected = false,
            isDisabled = false
        )
    }

    //region LocationTaggingInteractor

    /**
     * Load hotspot regions from the locale of the device.
     * In case of an empty list, load them from the default locale.
     */
    override suspend fun loadHotspotRegions(): Data<List<DamageDataViewItem>> {
        val localeCode = Locale.getDefault().languageWithCountryCode()
        var data = damageService.loadHotspotRegions(localeCode)
        // Only an empty success triggers the "en_US" fallback; a failure is passed on without a
        // second request.
        if (data is Data.Success && data.value.isEmpty()) {
            // If the fallback also returns empty, the empty list is returned as a success.
            data = damageService.loadHotspotRegions("en_US")
        }
        // Data is rebuilt rather than cast because the element type changes from HotspotRegion to
        // DamageDataViewItem.
        return when (data) {
            is Data.Success -> Data.Success(data.value.map { hotspotRegionToViewItem(it) })
            is Data.Failure -> Data.Failure(data.throwable)
        }
    }

    /**
     * Load locations from the locale of the device.
     * In case of an empty list, load them from the default locale.
     */
    override suspend fun loadLocations(): Data<List<DamageDataViewItem>> {
        val localeCode = Locale.getDefault().languageWithCountryCode()
        var data = damageService.loadLocations(localeCode)
        // Same rule as for hotspot regions: only an empty success falls back to "en_US", and
        // failures are not retried.
        if (data is Data.Success && data.value.isEmpty()) {
            data = damageService.loadLocations("en_US")
        }
        // A failure keeps its throwable; a success maps each Location to an unchecked view item.
        return when (data) {
            is Data.Success -> Data.Success(data.value.map { locationToViewItem(it) })
            is Data.Failure -> Data.Failure(data.throwable)
        }
    }

    //endregion
}
