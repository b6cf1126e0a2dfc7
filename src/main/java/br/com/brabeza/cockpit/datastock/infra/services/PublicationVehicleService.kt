/*
 * Declares the Retrofit calls that add and remove a vehicle's publication in a channel.
 * putModality posts a ModalityRequest to publish/insert. deleteModality names the pairing in the
 * path, e.g. vehicle 10 and channel 3 become DELETE publish/10/3.
 */
package br.com.brabeza.cockpit.datastock.infra.services

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.datastock.models.ModalityRequest
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface PublicationVehicleService {
    @POST("publish/insert")
    fun putModality(@Body requestModality: ModalityRequest):
            ApiResponse<BaseResponseModel<ModalityResponse>, StockErrorModel>

    @DELETE("publish/{vehicleId}/{channelId}")
    fun deleteModality(
        @Path("vehicleId") vehicleId: Long, @Path("channelId") channelId: Long
    ): ApiResponse<BaseResponseModel<ModalityResponse>, StockErrorModel>
}
