/*
 * Holds one tag selection: region, location, type and severity each start null and can be
 * reassigned, so the has-checks report which are set.
 */
package com.torritec.sdk.data.damagetag

import java.io.Serializable

data class DamageInfo(
    var hotspotRegion: HotspotRegion? = null,
    var location: Location? = null,
    var type: Type? = null,
    var severity: Severity? = null
): Serializable {

    fun hasHotSpotRegion(): Boolean = hotspotRegion != null

    fun hasLocation(): Boolean = location != null

    fun hasSeverity(): Boolean = severity != null

    fun hasType(): Boolean = type != null
}
