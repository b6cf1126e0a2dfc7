/*
 * Wraps a Retrofit-generated client for creating and reading inspection sessions. Every call
 * carries key, token and timestamp headers supplied by the caller.
 */
package io.dalmedor.networking.inspection.pave.api

import io.dalmedor.networking.inspection.pave.data.SessionRequest
import io.dalmedor.networking.inspection.pave.data.SessionResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal class PaveRestApi(retrofit: Retrofit){

    /**
     * Created once per instance from the given Retrofit. Its base URL and converter decide the
     * full address and how bodies are encoded.
     */
    val paveRemoteDataSource: PaveRemoteDataSource =
        retrofit.create(PaveRemoteDataSource::class.java)

    interface PaveRemoteDataSource {
        @POST("/v1/sessions")
        @Headers(
            "Accept: application/json",
            "Content-type: application/json"
        )
        // Posts the SessionRequest as JSON with fixed Accept and Content-type headers. The three
        // auth values are passed through unchanged.
        fun createSession(
            @Header("API-Key") apiKey: String,
            @Header("API-Token") apiToken: String,
            @Header("API-Timestamp") apiTimestamp: String,
            @Body request: SessionRequest
        ): Call<SessionResponse>

        // Reads one session, with the given id placed into the path segment.
        @GET("/v1/sessions/{id}")
        fun getSessionData(
            @Header("API-Key") apiKey: String,
            @Header("API-Token") apiToken: String,
            @Header("API-Timestamp") apiTimestamp: String,
            @Path("id") id: String
        ): Call<SessionResponse>
    }
}
