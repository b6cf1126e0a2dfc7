package com.torritec.sdk.camera.preview.damage.redesign.location

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.data.model.Data

/**
 * LocationTaggingInteractor is responsible for loading the current data
 * of all locations and hotspot regions.
 */
interface LocationTaggingInteractor {

    /**
     * Returns a Failure rather than throwing when loading fails; a successful result may still be
     * empty.
     */
    suspend fun loadHotspotRegions(): Data<List<DamageDataViewItem>>
    /**
     * Same contract as loadHotspotRegions, for locations.
     */
    suspend fun loadLocations(): Data<List<DamageDataViewItem>>
}
