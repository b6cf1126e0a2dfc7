/*
 * Declares a suspending call that fetches damage data for a language and stores it locally.
 */
package com.torritec.sdk.service

import com.torritec.sdk.data.damagetag.DamageAggregatedData
import com.torritec.sdk.data.model.Data

interface DamageDataService {
    suspend fun fetchDamageDataAndSaveToDB(currentDamageDataType: String?, lastDamageUpdateTimestamp: Long?, languageWithCountryCode: String
    ): Data<DamageAggregatedData>
}
