/*
 * A named damage region with an id, x and y coordinates, key and section; langCode falls back to
 * DEFAULT_LANG_CODE when omitted.
 */
package com.torritec.sdk.data.damagetag

import com.torritec.sdk.data.damagetag.DamageTaggingConstants.DEFAULT_LANG_CODE

data class HotspotRegion(
    override val name: String,
    val regionId: Int,
    val x: Double,
    val y: Double,
    val regionKey: String,
    val section: String,
    val langCode: String = DEFAULT_LANG_CODE
): DamageData()
