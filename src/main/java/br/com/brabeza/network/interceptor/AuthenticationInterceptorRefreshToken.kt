/*
 * Adds the stored JWT as a bearer header to each request and recovers from a 401 when that JWT is
 * expired. In that case it refreshes the token, saves it, reloads the user data, and then retries
 * the original request once with the new token. Shared state lives in preferences under "user-jwt"
 * and "jwt_has_expired". The whole intercept holds the instance lock, so concurrent calls wait and
 * only one refresh runs at a time. With no stored JWT, a 401 or 403 becomes an
 * AuthenticationException.
 */
package br.com.brabeza.network.interceptor

import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.BaseCockpitResponse
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.model.JwtResult
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.service.LoginService
import br.com.brabeza.network.utils.UtilsJWT
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Call
import retrofit2.Retrofit
import java.util.Date

class AuthenticationInterceptorRefreshToken(
    private val retrofit: Retrofit,
    private val sharedPreferences: BrabezaSharedPreferences
) : Interceptor {
    /**
     * The flag is reset to false on every call and set to true only when a refresh is attempted.
     */
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        val originalRequest = chain.request()
        val request = request(originalRequest)
        val jwt = sharedPreferences.sharedPreferencesEditor.getString("user-jwt", "")
        persistJwtHasExpired(false)
        var response = chain.proceed(request)
        val unauthorized = response.code == 401

        if (jwt.toString().isNotEmpty()) {
            if (unauthorized) {
                // A 401 with an unexpired token is not retried; it closes the response and throws.
                if (verifyExpired(jwt.toString())) {
                    persistJwtHasExpired(true)
                    val refreshTokenRequest = refreshToken()
                    val tokenCall = refreshTokenRequest.execute()
                    // Any non-200 refresh result closes the first response and aborts with
                    // AuthenticationException.
                    when (tokenCall.code()) {
                        200 -> {}
                        else -> {
                            response.close()
                            throw AuthenticationException()
                        }
                    }
                    // The first response must be closed before the chain is proceeded again.
                    response.close()
                    // Persist user-jwt
                    sharedPreferences.save("user-jwt", tokenCall.body()?.result?.jwt.toString())
                    //retrieve user data
                    val requestUserData =
                        retrofit.create(LoginService::class.java).getUserData().request()
                    // request() reads preferences at call time, so after the save above this call
                    // carries the refreshed JWT.
                    val responseUserData = chain.proceed(request(requestUserData))
                    if (responseUserData.isSuccessful) {
                        // A TypeToken keeps the generic UserData argument, which a plain class
                        // literal would lose.
                        val type = object : TypeToken<BaseCockpitResponse<UserData>>() {}.type
                        val base: BaseCockpitResponse<UserData> =
                            Gson().fromJson(responseUserData.body?.string(), type)
                        base.data?.saveUserDataModel(sharedPreferences)
                    }
                    // The user-data body is closed whether or not that call succeeded.
                    responseUserData.body?.close()
                    // The retry starts from originalRequest, not from request, so it carries only
                    // the new Authorization header and no Content-Type header.
                    val newRequest = originalRequest.newBuilder()
                        .addHeader("Authorization", "Bearer ${tokenCall.body()?.result?.jwt}")
                        .build()
                    // Whatever this retry returns is passed on, even another 401; no second
                    // refresh is attempted.
                    response = chain.proceed(newRequest)
                } else {
                    response.close()
                    throw AuthenticationException()
                }
            }
        } else if (response.code == 401 || response.code == 403) {
            response.close()
            throw AuthenticationException()
        }
        response
    }

    /**
     * addHeader appends, so an Authorization header already set by the caller stays beside this
     * one. An empty stored JWT yields the value "Bearer ".
     */
    private fun request(originalRequest: Request): Request {
        val bearerRequest = originalRequest.newBuilder()
            .addHeader(
                "Authorization",
                "Bearer ${sharedPreferences.sharedPreferencesEditor.getString("user-jwt", "")}"
            )
            .addHeader("Content-Type", "application/json")
            .build()
        return bearerRequest
    }


    /**
     * The refresh body sends the currently stored, expired JWT under the key "token".
     */
    private fun refreshToken(): Call<JwtResult> {
        return retrofit.create(LoginService::class.java).getRefreshedLoginCall(
            hashMapOf(
                "token" to sharedPreferences.sharedPreferencesEditor.getString(
                    "user-jwt",
                    ""
                ).toString()
            )
        )
    }

    /**
     * apply() writes the flag asynchronously.
     */
    private fun persistJwtHasExpired(value: Boolean) {
        val editor = sharedPreferences.sharedPreferencesEditor.edit()
        editor.putBoolean("jwt_has_expired", value)
        editor.apply()
    }

    companion object {
        /**
         * exp is in seconds and is scaled to milliseconds before comparing: exp=100 gives 100000
         * ms. A zero exp or iat returns false. Decoding and parsing run before the try, so
         * failures there propagate instead of returning false.
         */
        private fun verifyExpired(jwt: String): Boolean {
            val claim: JwtModel = Gson().fromJson(
                UtilsJWT.decoded(jwt!!),
                JwtModel::class.java
            )
            return try {
                val exp: Int = claim.exp
                val iat: Int = claim.iat
                Date().time > claim.exp * 1000L && exp > 0 && iat > 0
            } catch (e: Exception) {
                false
            }
        }
    }

}
