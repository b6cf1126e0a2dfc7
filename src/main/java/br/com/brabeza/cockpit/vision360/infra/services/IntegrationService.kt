/*
 * Declares Retrofit endpoints for the showroom integration. One fetches authentication data for a
 * vehicle type and sends an origin header. The other lists modalities for a type placed in the
 * path. Each returns an ApiResponse that pairs a BaseResponseModel body with its own error model.
 */
package br.com.brabeza.cockpit.vision360.infra.services

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.AuthenticationResponse
import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.cockpit.vision360.domain.Vision360Modality
import br.com.brabeza.network.utils.ApiResponse

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface IntegrationService {

    @GET("showroom/dealer")
    fun getVision360Authentication(
        @Query("vehicleType") vehicleType: Long,
        @Header("x-cockpit-origin") header: String
    ): ApiResponse<BaseResponseModel<AuthenticationResponse>, StockErrorModel>

    /**
     * Both query values default to null, and Retrofit leaves null query parameters out of the
     * request URL.
     */
    @GET("showroom/{type360}/modality")
    fun getVision360Modality(
        @Path("type360") type: String,
        @Query("sale_id") vehicleId: Int? = null,
        @Query("summary") summary: Boolean? = null
        ): ApiResponse<BaseResponseModel<ArrayList<Vision360Modality>>, Vision360ErrorModel>
}
