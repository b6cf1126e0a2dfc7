/*
 * Declares the Retrofit reads for the stock screens: a paged vehicle list, channel configuration,
 * filter options, the channels a vehicle is in, and catalog versions per channel. getListStock
 * combines fixed paging parameters with optional filters. A null vehicleType leaves the type
 * parameter out, because Retrofit skips null query values.
 */
package br.com.brabeza.cockpit.datastock.infra.services

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.domain.BaseResponseModelList
import br.com.brabeza.cockpit.datastock.models.ChannelConfigResponse
import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelDetailResponse
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.FilterVehicleResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StockService {

    /**
     * Each status value becomes a repeated "status" parameter; an empty queryMap adds no extra
     * filters.
     */
    @GET("vehicle")
    fun getListStock(
        @Query("page") page: Int,
        @Query("qtyItems") itemsByPage: Int,
        @Query("type") vehicleType: Int?,
        @Query("status") status: List<Int>,
        @QueryMap queryMap: Map<String, String>
    ): ApiResponse<BaseResponseModel<VehicleStock>, StockErrorModel>

    /**
     * Unlike the other calls here, this one returns its body as a BaseResponseModelList.
     */
    @GET("channel/config")
    fun getChannelConfig(): ApiResponse<BaseResponseModelList<ChannelConfigResponse>, StockErrorModel>

    @GET("vehicle/filter")
    fun getFilter(): ApiResponse<BaseResponseModel<FilterVehicleResponse>, StockErrorModel>

    /**
     * The id goes in the path under the mobile/ prefix, e.g. 8 becomes mobile/vehicle/8/channel.
     */
    @GET("mobile/vehicle/{vehicleId}/channel")
    fun getVehicleChannels(@Path("vehicleId") vehicleId: Long):
            ApiResponse<BaseResponseModel<List<ChannelsVehicleModel>>, StockErrorModel>

    /**
     * Every parameter is optional, and Retrofit leaves out the null ones, e.g. idBrand 5 with the
     * rest null gives catalog/version/channel?idBrand=5.
     */
    @GET("catalog/version/channel")
    fun getVersionsChannel(
        @Query("idBrand") idBrand: Long?,
        @Query("idModel") idModel: Long?,
        @Query("modelYear") modelYear: Long?,
        @Query("idChannel") idChannel: Long?,
        @Query("idVersion") idVersion: Long?,
        @Query("vehicleType") vehicleType: Long?,
        @Query("getByNewId") getByNewId: Boolean?
    ): ApiResponse<BaseResponseModel<List<VersionModelDetailResponse>>, StockErrorModel>

}
