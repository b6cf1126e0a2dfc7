/*
 * Contract for a remote fetch of aggregated damage data, with every parameter nullable and the
 * result wrapped in Data.
 */
package com.torritec.sdk.repository.damage

import com.torritec.sdk.data.damagetag.DamageAggregatedData
import com.torritec.sdk.data.model.Data

interface RemoteDamageDataRepository {
    suspend fun fetchDamageData(
        currentType: String?,
        lastUpdateTimestamp: Long?,
        lang: String?
    ): Data<DamageAggregatedData>
}
