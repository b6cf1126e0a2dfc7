/*
 * Fetches a customer's vehicle list over HTTP and turns the response into a CustomerVehicles
 * result. The blocking Retrofit call runs on the IO dispatcher. A successful, non-empty body is
 * mapped into vehicles. Any other outcome, including thrown exceptions, becomes a Data.Failure, so
 * callers never see an exception.
 */
package com.torritec.sdk.repository.vehicles

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.api.response.VehicleListResponse
import com.torritec.sdk.data.model.Data

import io.dalmedor.networking.api.TorriTecRestApi

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

class RemoteVehiclesDataHTTPRepository(
    private val torriTecHttpClient: TorriTecRestApi.TorriTecRetrofitHttpClient
) : RemoteVehiclesDataRepository {

    override suspend fun fetchVehiclesData(customerId: String?, checksum: String?): Data<CustomerVehicles> {
        return try {
            // Drops leading and trailing characters at or below a space, so " 42\n" becomes "42";
            // a null id stays null.
            val id = customerId?.trim { it <= ' ' }
            val vehicleListCall: Response<VehicleListResponse> = withContext(Dispatchers.IO) {
                torriTecHttpClient.getVehicleList(id, checksum).execute()
            }
            val vehicleListResponse = vehicleListCall.body()
            if (vehicleListCall.isSuccessful && vehicleListResponse != null) {
                // Each map entry's key and value become one VehicleInfo, in the map's iteration
                // order.
                val vehicles = vehicleListResponse.vinToVehicleMap.map { entry ->
                    CustomerVehicles.VehicleInfo(entry.key, entry.value)
                }
                val customerVehicles = CustomerVehicles()
                    .setCustomerId(vehicleListResponse.customerId)
                    .setUpdateTime(Date())
                    .setVehicles(vehicles)
                    .setCheckSum(vehicleListResponse.checkSum)
                return Data.Success(customerVehicles)
            }
            // Reached when the status is outside 2xx or the body is null.
            Data.Failure(java.lang.Exception(vehicleListCall.errorBody()?.string()))
        } catch (ex: Exception) {
            Timber.e(ex)
            Data.Failure(ex)
        }
    }
}
