/*
 * Contract for suspending loads of the damage-tag reference lists (types, locations, hotspot
 * regions and severities) for one language, each wrapped in Data so failures are returned as
 * values.
 */
package com.torritec.sdk.repository.damage

import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.data.model.Data

interface LoadDamageDataRepository {
    suspend fun loadTypes(lang: String): Data<List<Type>>
    suspend fun loadLocations(lang: String): Data<List<Location>>
    suspend fun loadHotspotRegions(lang: String): Data<List<HotspotRegion>>
    suspend fun loadSeverities(lang: String): Data<List<Severity>>
}
