/*
 * Holds a damage reply that Gson reads by the snake_case names in @SerializedName, and turns it
 * into DamageAggregatedData. mapToDamageAggregatedData copies the type and timestamp. It then maps
 * each payload list (hotspots, locations, severities, types) into its domain objects, stamping
 * every object with one language code. When the payload is null, the result has four empty lists.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName
import com.torritec.sdk.data.damagetag.DamageAggregatedData
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type

data class DamageApiResponse(
    @SerializedName("current_type")
    val currentType: String,
    @SerializedName("last_update_timestamp")
    val lastUpdateTimestamp: Long,
    @SerializedName("payload")
    val payload: DamageApiPayload?,
    @SerializedName("lang_code")
    val langCode: String?
) {
    /**
     * The language code comes from the argument, not from the langCode property. For example,
     * passing null gives every HotspotRegion, Location, Severity and Type the code "en_US".
     */
    fun mapToDamageAggregatedData(langCode: String?): DamageAggregatedData {
        return if (payload == null) {
            DamageAggregatedData(currentType, lastUpdateTimestamp, emptyList(), emptyList(), emptyList(), emptyList())
        } else {
            // Each output list keeps the payload's order, since map preserves order. Each Type's
            // boolean favorite becomes an Int, for example true gives 1 and false gives 0.
            DamageAggregatedData(
                currentType = currentType,
                lastUpdateTimestamp = this.lastUpdateTimestamp,
                hotspots = payload.hotspots.map { hotspot ->
                    HotspotRegion(
                        hotspot.name, hotspot.regionId, hotspot.x, hotspot.y, hotspot.regionKey, hotspot.section, langCode ?: "en_US"
                    )
                },
                locations = payload.locations.map { location ->
                    Location(location.name, location.count, location.autoImsCode, langCode ?: "en_US")
                },
                severities = payload.severities.map { severity ->
                    Severity(severity.name, severity.count, severity.autoImsCode, severity.categoryId, langCode ?: "en_US")
                },
                types = payload.types.map { type ->
                    Type(
                        type.name,
                        type.count,
                        type.autoImsCode,
                        -1,
                        if (type.favorite) 1 else 0,
                        type.categoryId,
                        langCode ?: "en_US",
                    )
                }
            )
        }
    }
}
