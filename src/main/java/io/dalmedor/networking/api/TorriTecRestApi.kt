/*
 * Declares the backend's HTTP endpoints as a Retrofit interface and builds one implementation of
 * it from the Retrofit instance passed in. Each method returns a Call that has not run yet, so the
 * caller decides whether to execute it or enqueue it. Form-encoded POSTs send their arguments as
 * body fields, and GETs put them in the query string. Retrofit leaves out a query or field whose
 * value is null. Because every path starts with "/", Retrofit resolves it against the host root of
 * the base URL and drops any path segments the base URL has.
 */
package io.dalmedor.networking.api

import com.torritec.sdk.data.api.response.AdditionalVideoResponse
import com.torritec.sdk.data.api.response.DamageApiResponse
import com.torritec.sdk.data.api.response.FeaturesResponse
import com.torritec.sdk.data.api.response.LoginResponse
import com.torritec.sdk.data.api.response.ShotListsApiResponse
import com.torritec.sdk.data.api.response.SignUploadResponse
import com.torritec.sdk.data.api.response.UploadStatusesResponse
import com.torritec.sdk.data.api.response.VehicleListResponse
import com.torritec.sdk.data.api.response.wireframes.WireframesResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

class TorriTecRestApi(retrofit: Retrofit) {

    /**
     * Built once, when this class is constructed. Retrofit checks each method's annotations the
     * first time that method is called, so an annotation error shows up at call time, not here.
     */
    val retrofitClient: TorriTecRetrofitHttpClient =
        retrofit.create(TorriTecRetrofitHttpClient::class.java)


    interface TorriTecRetrofitHttpClient {
        // Sends the fixed header shown here together with the two form fields.
        @Headers("@@@:skipToken")
        @FormUrlEncoded
        @POST("/auth/login")
        fun login(
            @Field("email") userEmail: String,
            @Field("password") userPassword: String
        ): Call<LoginResponse>

        // A null version leaves the last_update_timestamp.gt parameter out of the request.
        @GET("/shotlists")
        fun getShotLists(
            @Query("last_update_timestamp.gt") version: Long?,
        ): Call<ShotListsApiResponse>

        // Takes no parameters. The response body is converted by the registered Gson converter.
        @GET("/additional-video")
        fun getAdditionalVideos(): Call<AdditionalVideoResponse>

        // Any of the three arguments can be null, and a null one is dropped from the query.
        @GET("/damage")
        fun getDamages(
            @Query("current_type") currentType: String?,
            @Query("last_update_timestamp.gt") lastUpdateTimestamp: Long?,
            @Query("lang") language: String?,
        ): Call<DamageApiResponse>

        // isDamage and index are non-null, so they are always sent as their string forms, for
        // example "false" and "0". Every nullable field that is null is omitted.
        @FormUrlEncoded
        @POST("/spins/sign-upload")
        fun signToAmazonS3ForSpinUpload(
            @Field("vin") vin: String?,
            @Field("content_type") contentType: String?,
            @Field("lot_service_customer_id") lotServiceCustomerId: String?,
            @Field("closeup_tag") closeupTag: String?,
            @Field("automatic_hotspot_key") automaticHotspotKey: String?,
            @Field("pano-name") spinName: String?,
            @Field("isDamage") isDamage: Boolean,
            @Field("region") region: String?,
            @Field("location") location: String?,
            @Field("type") type: String?,
            @Field("severity") severity: String?,
            @Field("locator") locator: String?,
            @Field("group") group: String?,
            @Field("index") index: Int,
            @Field("video_name") videoName: String?,
            @Field("asset_class") assetClass: Int?,
            @Field("version_id") appVersionId: String?,
            @Field("shotlist_id") shotListName: String?,
        ): Call<SignUploadResponse>

        // The Call<Void> response has no body to decode, so only the status matters.
        // deshakeDisabled is always sent.
        @FormUrlEncoded
        @POST("/spins/upload-finished")
        fun markUploadFinished(
            @Field("vin")
            vin: String?,
            @Field("lot_service_customer_id")
            customerId: String?,
            @Field("deshake_disabled")
            deshakeDisabled: Int,
            @Field("exterior_media")
            mediaName: String?,
            @Field("version_id")
            versionId: String?,
        ): Call<Void>

        // A list field repeats its name once per element, so ["A", "B"] becomes vins[]=A&vins[]=B.
        // A null list sends nothing.
        @FormUrlEncoded
        @POST("/upload/status")
        fun getUploadStatuses(
            @Field("vins[]")
            vins: List<String>?,
            @Field("customer_ids_vins")
            customerByVin: String?,
        ): Call<UploadStatusesResponse>

        // Both arguments go into the query string, and null ones are left out.
        @GET("/vehicles_to_shoot")
        fun getVehicleList(
            @Query("lot_service_customer_id")
            customerId: String?,
            @Query("cache_checksum")
            cacheChecksum: String?,
        ): Call<VehicleListResponse>

        // A POST with no parameters, which Retrofit sends with an empty body.
        @POST("/get_features")
        fun getFeatures(): Call<FeaturesResponse>

        // multiple goes into the query string even though this is a POST. The JSON array in the
        // response is decoded into a list.
        @POST("/get-wireframes")
        fun getWireframes(
            @Query("is_multiple")
            multiple: Int,
        ): Call<List<WireframesResponse>>
    }
}
