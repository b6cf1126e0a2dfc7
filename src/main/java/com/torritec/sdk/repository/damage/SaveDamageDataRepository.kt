/*
 * Declares suspend operations that each take a complete list of one damage-tag kind, together with
 * a language string, for storing.
 */
package com.torritec.sdk.repository.damage

import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type

interface SaveDamageDataRepository {

    suspend fun saveHotspotRegions(hotspots: List<HotspotRegion>, lang: String)

    suspend fun saveLocations(locations: List<Location>, lang: String)

    suspend fun saveSeverities(severities: List<Severity>, lang: String)

    suspend fun saveTypes(types: List<Type>, lang: String)
}
