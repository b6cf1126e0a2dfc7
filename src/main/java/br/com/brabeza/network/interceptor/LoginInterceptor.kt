/*
 * Reads the login response body once into a string. On success it parses that string as JwtResult
 * and saves any jwt found, then fetches the user data through the same chain and saves it. Because
 * reading consumed the body, the response is rebuilt from the saved text and content type before
 * it is returned. The whole call holds the instance lock.
 */
package br.com.brabeza.network.interceptor

import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.BaseCockpitResponse
import br.com.brabeza.network.model.JwtResult
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.service.LoginService
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit

/**
 * Stores the JWT of a successful login response and loads the user data with it.
 * */
class LoginInterceptor(
    private val retrofit: Retrofit,
    private val sharedPreferences: BrabezaSharedPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        var response = chain.proceed(chain.request())
        val contentType: MediaType?
        val bodyContent: String?

        with(response.body) {
            contentType = this?.contentType()
            // string() consumes the one-shot body, which is why its text is kept for rebuilding
            // below.
            bodyContent = this?.string()
            if (response.isSuccessful) {
                // A null body string makes Gson return null, and the null-safe chain then skips
                // saving.
                val jwtResult = Gson().fromJson(bodyContent, JwtResult::class.java)
                with(jwtResult) {
                    with(this?.result) {
                        this?.jwt?.run {
                            sharedPreferences.save("user-jwt", this)
                            val userDataResponseOutput = chain.proceed(saveUserData())
                            // A failed user-data response is closed here; a successful one is
                            // closed when string() reads its body.
                            if (!userDataResponseOutput.isSuccessful) userDataResponseOutput.close()
                            if (userDataResponseOutput.isSuccessful) {
                                with(userDataResponseOutput.body) {
                                    val userDataBody = this?.string()
                                    val baseResponseType =
                                        object : TypeToken<BaseCockpitResponse<UserData>>() {}.type
                                    // Any parse failure becomes an AuthenticationException, which
                                    // replaces the login response even though the JWT was already
                                    // saved.
                                    try {
                                        Gson().fromJson<BaseCockpitResponse<UserData>>(
                                            userDataBody,
                                            baseResponseType
                                        ).data?.saveUserDataModel(sharedPreferences)
                                    } catch (e: Exception) {
                                        throw AuthenticationException()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The response is rebuilt only when both content type and text are known.
        if (contentType != null && bodyContent != null) {
            response =
                response.newBuilder().body(ResponseBody.create(contentType, bodyContent)).build()

        }
        return response
    }

    /**
     * Builds the user-data request without sending it. The bearer value is read from preferences
     * at call time, so it carries the JWT saved just before.
     */
    private fun saveUserData(): Request {
        val requestUserData = retrofit.create(LoginService::class.java).getUserData().request()
        return requestUserData
            .newBuilder()
            .addHeader(
                "Authorization",
                "Bearer ${sharedPreferences.sharedPreferencesEditor.getString("user-jwt", "")}"
            )
            .addHeader("Content-Type", "application/json")
            .build()

    }
}
