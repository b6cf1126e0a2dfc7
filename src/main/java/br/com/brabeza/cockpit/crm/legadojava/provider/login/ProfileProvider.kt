package br.com.brabeza.cockpit.crm.legadojava.provider.login

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Uploads the user's profile photo (the CRM settings' profile screen). */
interface ProfileProvider {
    @Multipart
    @POST("v3/usuario/foto")
    fun uploadFile(@Part file: MultipartBody.Part, @Part("name") name: RequestBody): Call<Any>
}
