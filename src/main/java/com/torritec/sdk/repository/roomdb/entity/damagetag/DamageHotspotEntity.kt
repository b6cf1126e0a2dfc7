/*
 * Maps a HotspotRegion to and from a flat record of its name, coordinates, region key, section and
 * language code.
 */
package com.torritec.sdk.repository.roomdb.entity.damagetag

import com.torritec.sdk.data.damagetag.HotspotRegion

data class DamageHotspotEntity(
    val id: Long = 0L,
    val name: String,
    val x: Double,
    val y: Double,
    val regionKey: String,
    val section: String,
    val langCode: String
) {
    /**
     * Passes a fixed -1 as the second argument, and does not pass on id or langCode.
     */
    fun toHotspot(): HotspotRegion = HotspotRegion(
        name,
        -1,
        x,
        y,
        regionKey,
        section
    )

    companion object {
        // id is not copied from the region, so it keeps its default of 0.
        fun from(hotspotRegion: HotspotRegion): DamageHotspotEntity = DamageHotspotEntity(
            name = hotspotRegion.name,
            x = hotspotRegion.x,
            y = hotspotRegion.y,
            regionKey = hotspotRegion.regionKey,
            section = hotspotRegion.section,
            langCode = hotspotRegion.langCode
        )
    }
}
