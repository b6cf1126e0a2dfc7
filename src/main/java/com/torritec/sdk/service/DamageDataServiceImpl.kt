/*
 * Fetches damage data through a remote repository and, on success with non-empty content, writes
 * its locations, severities, hotspots and types to a local repository in that order before
 * returning it. A failure is passed on with its throwable, and nothing is written.
 */
package com.torritec.sdk.service

import com.torritec.sdk.data.damagetag.DamageAggregatedData
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.damage.RemoteDamageDataRepository
import com.torritec.sdk.repository.damage.SaveDamageDataRepository

class DamageDataServiceImpl(
    private val remoteDamageDataRepository: RemoteDamageDataRepository,
    private val localDamageDataRepository: SaveDamageDataRepository
) : DamageDataService {

    override suspend fun fetchDamageDataAndSaveToDB(
        currentDamageDataType: String?,
        lastDamageUpdateTimestamp: Long?,
        languageWithCountryCode: String
    ): Data<DamageAggregatedData> {
        // The type and timestamp are forwarded unchanged and may be null; how null is treated is
        // up to the remote repository.
        return when (val data = remoteDamageDataRepository.fetchDamageData(currentDamageDataType, lastDamageUpdateTimestamp, languageWithCountryCode)) {
            is Data.Success -> {
                val damageAggregatedDataResponse = data.value
                // An empty response still returns Success but skips every save, so stored data
                // stays as it was.
                if (!damageAggregatedDataResponse.isEmpty()) {
                    // All four collections are stored under the same language value.
                    localDamageDataRepository.saveLocations(
                        damageAggregatedDataResponse.locations,
                        languageWithCountryCode
                    )
                    localDamageDataRepository.saveSeverities(
                        damageAggregatedDataResponse.severities,
                        languageWithCountryCode
                    )
                    localDamageDataRepository.saveHotspotRegions(
                        damageAggregatedDataResponse.hotspots,
                        languageWithCountryCode
                    )
                    localDamageDataRepository.saveTypes(
                        damageAggregatedDataResponse.types,
                        languageWithCountryCode
                    )
                }
                // The same response object is returned whether or not it was saved.
                Data.Success(damageAggregatedDataResponse)
            }
            is Data.Failure -> Data.Failure(data.throwable)
        }
    }
}
