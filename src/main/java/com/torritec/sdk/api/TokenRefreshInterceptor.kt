/*
 * Intercepts each OkHttp call and, when a failed response's JSON body marks the token as bad or
 * expired, sends a refresh request built by the supplied callback from the current account. If the
 * refresh succeeds and its JSON holds a token, the token is stored through the account manager and
 * the original request is replayed with it in the x-token header. In every other case the first
 * response is returned. The account manager is read from the SDK singleton on each access, so the
 * SDK must be set up before the first intercepted call.
 */
package com.torritec.sdk.api

import com.google.gson.JsonSyntaxException
import com.torritec.sdk.AccountManager
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.UserAccount
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

class TokenRefreshInterceptor(val onTokenExpiredCallback: (account: UserAccount) -> Request) :
    Interceptor {

    private val accountManager: AccountManager
        get() {
            return TorriTecSdk.instance.accountManager
        }

    companion object {
        private const val EXPIRED_TOKEN_REASON_TEXT = "bad or expired token"
        private const val KEY_HEADER_SDK_VER = "X-SC-SDK-VER"
        private const val KEY_HEADER_TOKEN = "x-token"
        private const val KEY_HEADER_USER_AGENT = "User-Agent"
        private const val KEY_ERROR_CODE = "error_code"
        private const val KEY_REASON = "reason"
        private const val KEY_TOKEN = "token"
        private const val USER_AGENT_VALUE_PREFIX = "Android-"
        private const val USER_SDK_VER_PREFIX = "Android/"
    }

    /**
     * @param response value of type okhttp3.Response
     *
     * @return true if response had error caused by expired token, false otherwise
     */

    private fun needTokenRefresh(response: Response): Boolean {
        // Successful responses never trigger a refresh, whatever their body.
        if (response.isSuccessful) {
            return false
        }
        var responseString = ""
        try {
            if (response.body != null) {
                // peekBody copies the body without consuming it, so the caller can still read the
                // body when no refresh happens.
                responseString = response.peekBody(Long.MAX_VALUE).string()
                val jsonResponse = JSONObject(responseString)
                // getString throws JSONException when a key is absent, so a body missing either
                // error_code or reason yields false even if the other would match.
                val errCode = jsonResponse.getString(KEY_ERROR_CODE)
                val descr = jsonResponse.getString(KEY_REASON)
                if ("SC-3" == errCode ||
                    "SC-1" == errCode ||
                    "SC-2" == errCode ||
                    EXPIRED_TOKEN_REASON_TEXT == descr
                ) {
                    return true
                }
            }
        } catch (e1: IOException) {
            Timber.e(e1, responseString)
        } catch (e2: JSONException) {
            Timber.e(e2, responseString)
        } catch (e3: JsonSyntaxException) {
            Timber.e(e3, responseString)
        }
        return false
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        if (needTokenRefresh(response)) {
            // User-Agent and SDK version headers are added to the callback's request before it is
            // sent through the same chain.
            val requestAuthorized =
                onTokenExpiredCallback(accountManager.account).newBuilder()
                    .addHeader(KEY_HEADER_USER_AGENT, USER_AGENT_VALUE_PREFIX + "1.19.2")
                    .addHeader(
                        KEY_HEADER_SDK_VER,
                        USER_SDK_VER_PREFIX + "1.19.2"
                    )
                    .build()
            val response2 = chain.proceed(requestAuthorized)
            if (response2 != null && response2.isSuccessful) {
                val body = response2.body
                if (body != null) {
                    // string() consumes the refresh body; unparseable JSON here falls back to the
                    // first failed response.
                    val jsonObject = try {
                        JSONObject(body.string())
                    } catch (e: JSONException) {
                        Timber.e(e)
                        null
                    }
                    // Only a refresh body with a token key leads to the retry; the first response
                    // is closed because it will not be returned.
                    if (jsonObject != null && jsonObject.has(KEY_TOKEN)) {
                        val newAuthToken = jsonObject.getString(KEY_TOKEN)
                        accountManager.updateToken(newAuthToken)
                        response.close()
                        // Re-request original request using new token
                        return chain.proceed(
                            originalRequest
                                .newBuilder()
                                .header(KEY_HEADER_TOKEN, newAuthToken)
                                .build()
                        )
                    }
                }
            }
            response2.close()
        }
        // Reached when no refresh was needed or the refresh produced no token; the original
        // response is returned as it came back.
        return response
    }
}
