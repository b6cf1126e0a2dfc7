/*
 * Declares the Retrofit endpoints for adding and editing a stock vehicle: create, update, read and
 * delete, the catalog lookups used to pick a vehicle, the market price, dealer configuration,
 * duplication and photo upload. The return type decides how each call is delivered. Most methods
 * give an ApiResponse that holds either a BaseResponseModel body or a StockErrorModel. Some wrap
 * that in LiveData, and the photo upload returns a plain Call. The catalog calls chain by id: a
 * vehicle type gives brands, a brandId gives models, a modelId and year give versions, and a
 * versionId and year give details.
 */
package br.com.brabeza.cockpit.datastock.infra.services

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.BrandResponse
import br.com.brabeza.cockpit.datastock.models.DetailsModel
import br.com.brabeza.cockpit.datastock.models.FipePrice
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.ModelVehicleResponse
import br.com.brabeza.cockpit.datastock.models.PhotoUploadResponse
import br.com.brabeza.cockpit.datastock.models.SearchPlateResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VersionResponse
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.request.VehicleModelRequest
import br.com.brabeza.cockpit.datastock.models.legacy.GenericMessageResponse
import br.com.brabeza.network.utils.ApiResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddVehicleService {

    /**
     * Creates a vehicle from the request body and delivers the result through LiveData, so the
     * caller observes it rather than getting it as a return value.
     */
    @POST("vehicle")
    fun includeVehicle(@Body request: VehicleModelRequest): LiveData<ApiResponse<BaseResponseModel<VehicleModel>, StockErrorModel>>

    /**
     * Sends the whole request in the body with the id in the path, e.g. id 42 becomes PUT
     * vehicle/42.
     */
    @PUT("vehicle/{vehicleId}")
    fun updateVehicle(
        @Path("vehicleId") vehicleId: Long,
        @Body request: VehicleModelRequest
    ): ApiResponse<BaseResponseModel<VehicleModel>, StockErrorModel>

    /**
     * The id is nullable in the signature, but Retrofit rejects a null path value with an
     * IllegalArgumentException when the method is invoked, so callers must pass an id.
     */
    @GET("vehicle/{vehicleId}")
    fun getVehicle(@Path("vehicleId") vehicleId: Long?): ApiResponse<BaseResponseModel<VehicleModel>, StockErrorModel>

    /**
     * Uses the same endpoint as getVehicle but delivers the result as LiveData; the same rule on a
     * null id applies.
     */
    @GET("vehicle/{vehicleId}")
    fun getVehicleLiveData(@Path("vehicleId") vehicleId: Long?): LiveData<ApiResponse<BaseResponseModel<VehicleModel>, StockErrorModel>>

    @GET("catalog/plate/{plate}")
    fun getVehicleByPlate(@Path("plate") plate: String): ApiResponse<BaseResponseModel<SearchPlateResponse>, StockErrorModel>

    @GET("catalog/brand/{type}")
    fun getBrands(@Path("type") vehicleType: Long): ApiResponse<BaseResponseModel<List<BrandResponse>>, StockErrorModel>

    @GET("catalog/model/{brandId}")
    fun getModels(@Path("brandId") brandId: Long): ApiResponse<BaseResponseModel<List<ModelVehicleResponse>>, StockErrorModel>

    @GET("catalog/version/{modelId}/{year}")
    fun getVersions(@Path("modelId") modelId: Long, @Path("year") year: Long):
            ApiResponse<BaseResponseModel<List<VersionResponse>>, StockErrorModel>

    @GET("catalog/details/{versionId}/{year}")
    fun getDetails(@Path("versionId") versionId: Long, @Path("year") year: Long):
            LiveData<ApiResponse<BaseResponseModel<DetailsModel>, StockErrorModel>>

    @GET("catalog/additionals/{type}")
    fun getAdditionals(@Path("type") vehicleType: Long):
            ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>

    @GET("catalog/additionals/{type}")
    fun getAdditionalsLiveData(@Path("type") vehicleType: Long):
            LiveData<ApiResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>>

    /**
     * Each map entry becomes one query parameter on catalog/fipe, and an empty map sends the
     * request with no parameters.
     */
    @GET("catalog/fipe")
    fun getMarketReference(@QueryMap queryMap: Map<String, String>):
            ApiResponse<BaseResponseModel<FipePrice>, StockErrorModel>

    @GET("dealer/config")
    fun getLimitedLead(): ApiResponse<BaseResponseModel<LimitedLeadResponse>, StockErrorModel>

    @POST("vehicle/{vehicleId}/duplicate")
    fun saveDuplicatedVehicle(
        @Path("vehicleId") vehicleId: Long,
        @Body duplicate: Duplicate
    ): ApiResponse<BaseResponseModel<String>, StockErrorModel>

    /**
     * Sends the body as a multipart part named Image, plus a multipart query flag; the returned
     * Call sends nothing until the caller executes or enqueues it.
     */
    @Multipart
    @POST("vehicle/photo")
    fun uploadPhotoMultipart(
        @Part("Image") file: RequestBody,
        @Query("multipart") multipart: Boolean
    ): Call<PhotoUploadResponse>

    @DELETE("vehicle/{vehicleId}")
    fun deleteStock(@Path("vehicleId") id: Long):
            LiveData<ApiResponse<BaseResponseModel<GenericMessageResponse>, StockErrorModel>>
}
