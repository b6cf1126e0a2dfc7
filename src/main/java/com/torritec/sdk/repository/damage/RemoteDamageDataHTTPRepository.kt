/*
 * Fetches aggregated damage data over HTTP with a blocking Retrofit call and maps the response
 * body into DamageAggregatedData for the requested language. A non-success status, a null body and
 * any thrown exception all become Data.Failure, so callers never get an exception from it.
 */
package com.torritec.sdk.repository.damage

import com.torritec.sdk.data.api.response.DamageApiResponse
import com.torritec.sdk.data.damagetag.DamageAggregatedData
import com.torritec.sdk.data.model.Data
import io.dalmedor.networking.api.TorriTecRestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

class RemoteDamageDataHTTPRepository(
    private val torriTecHttpClient: TorriTecRestApi.TorriTecRetrofitHttpClient
) : RemoteDamageDataRepository {

    override suspend fun fetchDamageData(
        currentType: String?,
        lastUpdateTimestamp: Long?,
        lang: String?
    ): Data<DamageAggregatedData> {
        return try {
            // execute() blocks the thread, so it runs on the IO dispatcher to keep the caller's
            // thread free.
            val response: Response<DamageApiResponse?> = withContext(Dispatchers.IO) {
                torriTecHttpClient.getDamages(
                    currentType,
                    lastUpdateTimestamp,
                    lang
                ).execute()
            }
            val apiResponse = response.body()
            // A successful status with a null body falls to the else branch, where errorBody is
            // normally null, so the failure carries a null message.
            if (response.isSuccessful && apiResponse != null) {
                Data.Success(apiResponse.mapToDamageAggregatedData(lang))
            } else {
                // The message is the error body's text, and null when there is no body.
                Data.Failure(Exception(response.errorBody()?.string()))
            }
        } catch (e: Exception) {
            // Exceptions are logged first and then returned as a failure instead of being
            // rethrown.
            Timber.e(e)
            Data.Failure(e)
        }
    }
}
