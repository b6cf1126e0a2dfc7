/*
 * Declares Retrofit calls on the same vehicle media path: PUT updates it, POST holds a quota and
 * DELETE deactivates it. Each call takes the vehicle id as a path segment plus a JSON body. All
 * three return an ApiResponse of a nullable String payload, with StockErrorModel for errors.
 */
package br.com.brabeza.cockpit.vision360.infra.services

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.cockpit.vision360.domain.UpdateV360IframeModel
import br.com.brabeza.network.utils.ApiResponse

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface Vision360Service {

    @PUT("vehicle/{vehicleId}/midia/2")
    fun updateV360VideoQuota(
        @Path("vehicleId") vehicleId: String,
        @Body body: UpdateV360IframeModel
    ): ApiResponse<BaseResponseModel<String?>, StockErrorModel>

    @POST("vehicle/{vehicleId}/midia/2")
    fun holdV360VideoQuota(
        @Path("vehicleId") vehicleId: String,
        @Body body: HoldV360QuotaPOSTModel
    ): ApiResponse<BaseResponseModel<String?>, StockErrorModel>

    @HTTP(method = "DELETE", path = "vehicle/{vehicleId}/midia/2", hasBody = true)
    fun deactivateV360(
        @Path("vehicleId") vehicleId: String,
        @Body body: DeactivateV360Model
    ): ApiResponse<BaseResponseModel<String?>, StockErrorModel>


}
