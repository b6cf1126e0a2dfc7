/*
 * Bundles damage hotspots, locations, severities and types with a current type and a last-update
 * timestamp.
 */
package com.torritec.sdk.data.damagetag

data class DamageAggregatedData(
    val currentType: String,
    val lastUpdateTimestamp: Long,
    val hotspots: List<HotspotRegion>,
    val locations: List<Location>,
    val severities: List<Severity>,
    val types: List<Type>
) {

    /**
     * Ignores currentType and the timestamp, and is true only if all four lists are empty.
     */
    fun isEmpty(): Boolean {
        return hotspots.isEmpty() && locations.isEmpty() && severities.isEmpty() && types.isEmpty()
    }
}
