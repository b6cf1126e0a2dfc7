/*
 * Wraps the login service with suspend calls for login, token refresh, password reset and password
 * change, plus a helper that wipes both local databases. Each network call first checks that a
 * base URL key exists in the shared preferences of BrabezaLogin and throws
 * BrabezaNetworkException if it is missing. It then builds a fresh Retrofit service and maps the
 * raw ApiResponse into a Resource. The stored "user-jwt" preference is shared state: login and
 * refresh write it, and refresh and changePassword read it. Login must therefore succeed before
 * those two calls can send a real token.
 */
package br.com.brabeza.cockpit.infra.repositories

import android.util.Log

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.network.exception.ExpiredPasswordException
import br.com.brabeza.network.exception.BrabezaNetworkException
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.login.BrabezaLoginLiveData
import br.com.brabeza.network.model.ChangePassword
import br.com.brabeza.network.model.ForgotPasswordResult
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.model.JwtResult
import br.com.brabeza.network.model.LoginErrorModel
import br.com.brabeza.network.model.LoginModel
import br.com.brabeza.network.model.LoginRequest
import br.com.brabeza.network.model.RefreshTokenErrorModel
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.network.service.LoginService
import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.network.utils.UtilsJWT
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * All dependencies arrive through injection. Every suspend method runs its whole body on the
 * injected dispatcher, so callers may invoke them from any coroutine context.
 */
class LoginRepository @Inject constructor(
    brabezaLoginLiveData: BrabezaLoginLiveData,
    val brabezaLogin: BrabezaLogin,
    private val cockpitDataBase: CockpitDataBase,
    private val stockDataBase: StockDataBase,
    private val appExecutors: AppExecutors,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Returns a Resource carrying the decoded JWT claims on success, or a LoginErrorModel on any
     * failure, including an expired password.
     */
    suspend fun postLogin(login: String, password: String): Resource<JwtModel, LoginErrorModel> {
        return withContext(dispatcher) {

            val context = brabezaLogin.context
            // The two boolean flags are passed as true on every login.
            val loginSend = LoginModel(login, password, true, true)

            val preferences = brabezaLogin.brabezaSharedPreferences
            // Login needs "base_login_url" to have been saved earlier. Without it the call throws
            // instead of returning an error Resource, so callers must catch the exception.
            if (!preferences.sharedPreferencesEditor.contains("base_login_url")) {
                throw BrabezaNetworkException("BrabezaNetwork should be initialized")
            }

            // A new provider and service are built on each call with the authenticated Retrofit
            // variant, pointed at the stored login base URL.
            val response: ApiResponse<JwtResult, LoginErrorModel> =
                BrabezaNetworkProvider(context)
                    .getRetrofitAuth(
                        preferences.sharedPreferencesEditor
                            .getString("base_login_url", "").toString()
                    )
                    .create(LoginService::class.java)
                    .getLogin(LoginRequest.convertFromModel(loginSend))

            // Three response shapes are reduced to one ApiResponse of JwtModel. Only a success
            // with a non-expired status becomes a success; every other case becomes an error
            // model.
            val returnResponse: ApiResponse<JwtModel, LoginErrorModel> = when (response) {
                is ApiSuccessResponse<JwtResult, LoginErrorModel> -> {

                    Log.d("BrabezaLogin", response.body.result.status)
                    // The JWT is saved before the status is checked, so even an expired-password
                    // login leaves a token that changePassword can later read.
                    preferences.save("user-jwt", response.body.result.jwt)

                    // "senhaExpirada" marks an expired password that must be changed
                    if (response.body.result.status != "senhaExpirada") {

                        // The token payload is decoded by UtilsJWT and parsed by Gson into
                        // JwtModel, then wrapped as a successful Retrofit Response so that create
                        // yields a success case.
                        ApiResponse.create(
                            Response.success(
                                Gson().fromJson(
                                    UtilsJWT.decoded(response.body.result.jwt),
                                    JwtModel::class.java
                                )
                            ),
                            null
                        )
                    } else {

                        // An expired password turns into an error whose throwable is
                        // ExpiredPasswordException. This is how callers can tell it apart from
                        // other failures, since the message is only the generic error string. The
                        // HTTP status of the successful call is kept.
                        ApiResponse.create(
                            LoginErrorModel(
                                arrayListOf(
                                    context
                                        .getString(R.string.error_generic)
                                ),
                                ExpiredPasswordException()
                            ), response.statusCode
                        )
                    }
                }
                is ApiErrorResponse<JwtResult, LoginErrorModel> -> {

                    when {
                        // A null messages list compares as false here. For example, a 401 with
                        // messages ["x"] is passed through unchanged, while a 500 with null or
                        // empty messages falls to the generic branch.
                        response.networkErrorMessage.messages?.isNotEmpty() == true -> {

                            ApiResponse.create(
                                response.networkErrorMessage,
                                response.statusCode
                            )
                        }
                        else -> {

                            // The generic message replaces the missing server text, but the
                            // original throwable is kept for callers that inspect it.
                            ApiResponse.create(
                                LoginErrorModel(
                                    arrayListOf(
                                        context
                                            .getString(R.string.error_generic)
                                    ),
                                    response.networkErrorMessage.throwable
                                ), response.statusCode
                            )
                        }
                    }
                }
                is ApiEmptyResponse<JwtResult, LoginErrorModel> -> {

                    // An empty body carries no throwable, only the generic message and the status
                    // code.
                    ApiResponse.create(
                        LoginErrorModel(
                            arrayListOf(
                                context
                                    .getString(R.string.error_generic)
                            )
                        ), response.statusCode
                    )
                }
            }

            // The collapsed ApiResponse is turned into the Resource that is returned from the
            // dispatcher block.
            returnResponse.asResource()
        }
    }

    /**
     * Exchanges the stored JWT for a new one and overwrites "user-jwt" with it. The result has the
     * same shape as login, but with a RefreshTokenErrorModel on failure.
     */
    suspend fun refreshToken(): Resource<JwtModel, RefreshTokenErrorModel> {
        return withContext(dispatcher) {

            // This is a local constant set to true, so every refresh request carries the flag.
            val fullRefresh = true

            val context = brabezaLogin.context

            val preferences = brabezaLogin.brabezaSharedPreferences
            if (!preferences.sharedPreferencesEditor.contains("base_cockpit_url")) {
                throw BrabezaNetworkException("BrabezaNetwork should be initialized")
            }

            // If the key is absent, getString returns the empty default, so a never-logged-in user
            // sends an empty token rather than reaching this throw.
            val jwt = preferences.sharedPreferencesEditor.getString("user-jwt", "")
                ?: throw BrabezaNetworkException("User not Logged")

            // The request map ends up as {"token": <stored jwt>, "fullRefresh": 1}.
            val params = hashMapOf<String, Any>("token" to jwt)
            if (fullRefresh) {
                params["fullRefresh"] = 1
            }

            // The refresh request goes through the non-auth Retrofit variant, built from the
            // stored "base_login_url".
            val response: ApiResponse<JwtResult, RefreshTokenErrorModel> =
                BrabezaNetworkProvider(context)
                    .getRetrofit(
                        preferences.sharedPreferencesEditor
                            .getString("base_login_url", "").toString()
                    )
                    .create(LoginService::class.java)
                    .getRefreshedLogin(params)

            // This mapping matches postLogin's, except there is no expired-password branch: any
            // success is decoded and stored.
            val returnResponse: ApiResponse<JwtModel, RefreshTokenErrorModel> = when (response) {
                is ApiSuccessResponse<JwtResult, RefreshTokenErrorModel> -> {

                    Log.d("BrabezaLogin", response.body.result.status)
                    // Saving the new token means later calls such as changePassword use the
                    // refreshed value.
                    preferences.save("user-jwt", response.body.result.jwt)

                    ApiResponse.create(
                        Response.success(
                            Gson().fromJson(
                                UtilsJWT.decoded(response.body.result.jwt),
                                JwtModel::class.java
                            )
                        ),
                        null
                    )
                }
                is ApiErrorResponse<JwtResult, RefreshTokenErrorModel> -> {

                    when {
                        response.networkErrorMessage.messages?.isNotEmpty() == true -> {

                            ApiResponse.create(
                                response.networkErrorMessage,
                                response.statusCode
                            )
                        }
                        else -> {

                            ApiResponse.create(
                                RefreshTokenErrorModel(
                                    arrayListOf(
                                        context
                                            .getString(R.string.error_generic)
                                    ),
                                    response.networkErrorMessage.throwable
                                ), response.statusCode
                            )
                        }
                    }
                }
                is ApiEmptyResponse<JwtResult, RefreshTokenErrorModel> -> {

                    ApiResponse.create(
                        RefreshTokenErrorModel(
                            arrayListOf(
                                context
                                    .getString(R.string.error_generic)
                            )
                        ), response.statusCode
                    )
                }
            }

            returnResponse.asResource()
        }
    }

    /**
     * Sends the email to the cockpit base URL. The service result goes straight to asResource with
     * no custom error mapping, so both outcomes are typed as ForgotPasswordResult.
     */
    suspend fun postResetPassword(email: String): Resource<ForgotPasswordResult, ForgotPasswordResult> {
        return withContext(dispatcher) {

            val preferences = brabezaLogin.brabezaSharedPreferences
            if (!preferences.sharedPreferencesEditor.contains("base_cockpit_url")) {
                throw BrabezaNetworkException("BrabezaNetwork should be initialized")
            }

            BrabezaNetworkProvider(brabezaLogin.context)
                .getRetrofitAuth(
                    preferences.sharedPreferencesEditor
                        .getString("base_cockpit_url", "").toString()
                )
                .create(LoginService::class.java)
                .forgotPassword(hashMapOf("Email" to email))
                .asResource()
        }
    }

    /**
     * Requires a prior login, because the sid sent with the request comes from the stored JWT
     * rather than from the arguments.
     */
    suspend fun changePassword(
        password: String,
        newPassword: String,
        confirmPassword: String
    ): Resource<ChangePassword, ChangePassword> {
        return withContext(dispatcher) {

            val preferences = brabezaLogin.brabezaSharedPreferences
            if (!preferences.sharedPreferencesEditor.contains("base_cockpit_url")) {
                throw BrabezaNetworkException("BrabezaNetwork should be initialized")
            }

            val jwt = preferences.sharedPreferencesEditor.getString("user-jwt", "")
                ?: throw BrabezaNetworkException("User not Logged")

            // Decodes the stored token's payload into JwtModel only to read its sid. An empty or
            // malformed stored token fails here, before any request is sent.
            val jwtModel = Gson().fromJson(UtilsJWT.decoded(jwt), JwtModel::class.java)

            // The three passwords travel as a map, for example {"password_old": old, "password":
            // new, "password_confirm": new}. No matching check happens here, so the service
            // decides whether the confirmation agrees.
            val params = HashMap<String, Any>()
            params["password_old"] = password
            params["password"] = newPassword
            params["password_confirm"] = confirmPassword

            BrabezaNetworkProvider(brabezaLogin.context)
                .getRetrofit(
                    preferences.sharedPreferencesEditor
                        .getString("base_cockpit_url", "").toString()
                )
                .create(LoginService::class.java)
                .changePassword(jwtModel.sid, params)
                .asResource()
        }
    }

    /**
     * Writes the JWT that postLogin saved (with apply) to disk at once, before the push
     * registrations that follow the login read it back.
     */
    fun storeJwt() {
        val preferences = brabezaLogin.brabezaSharedPreferences
        preferences.sharedPreferencesEditor.edit().putString("user-jwt", preferences.getValue("user-jwt", "")).commit()
    }

    /**
     * Queues the wipe of both databases on the disk executor and returns at once. Callers cannot
     * tell when clearing has finished, and reads made immediately after may still see old rows.
     */
    fun clearAllDatabases() {
        appExecutors.diskIO.execute {
            // The two databases are cleared one after the other on the same task, so the stock
            // database is cleared only after the cockpit clear returns.
            cockpitDataBase.clearAllTables()
            stockDataBase.clearAllTables()
        }
    }
}
