/*
 * Runs the login flows of the networking library and persists their results on the device. Each
 * suspend method checks that a base URL key is in WMStorage, calls a LoginService, and saves the
 * returned token under "user-jwt". Three of the four flows then fetch user data over a second
 * client and store it. getJWT decodes the stored token on demand, so getStoreSelected and saveJSON
 * always reflect the token the latest flow wrote. Results come back as ApiResponse, with the
 * password statuses turned into error responses that carry dedicated exceptions.
 */
package br.com.brabeza.networkshared.login

import android.app.Application
import android.content.Context

import br.com.brabeza.networkshared.WMJson
import br.com.brabeza.networkshared.exception.ExpiredPasswordException
import br.com.brabeza.networkshared.exception.PendingPasswordException
import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.model.BaseCockpitResponse
import br.com.brabeza.networkshared.model.JwtModel
import br.com.brabeza.networkshared.model.JwtResult
import br.com.brabeza.networkshared.model.LoginErrorModel
import br.com.brabeza.networkshared.model.LoginModel
import br.com.brabeza.networkshared.model.LoginRequest
import br.com.brabeza.networkshared.model.UserData
import br.com.brabeza.networkshared.provider.BrabezaNetworkProvider
import br.com.brabeza.networkshared.service.LoginService
import br.com.brabeza.networkshared.model.NetworkErrorModel
import br.com.brabeza.networkshared.utils.ApiResponse
import br.com.brabeza.networkshared.utils.UtilsJWT
import br.com.brabeza.networkshared.utils.WMStorage

import com.russhwolf.settings.SharedPreferencesSettings

import io.github.aakira.napier.Napier

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Holds no session state of its own: every call reads and writes the shared WMStorage, so separate
 * instances built on the same Application see the same token and user data.
 */
class BrabezaLogin(val context: Application) {
    /**
     * Backing store for the "user-jwt", "user-data" and URL keys that every method here reads or
     * writes.
     */
    val brabezaSharedPreferences = WMStorage(context)
    /**
     * Compared with the status field of a login result; a match makes getLogin and
     * getLoginCockpitKey return an error carrying ExpiredPasswordException.
     */
    val EXPIRED_PASSWORD = "senhaExpirada"
    /**
     * Compared the same way; a match yields an error carrying PendingPasswordException.
     */
    val PENDING_PASSWORD = "Pendente"

    /** The store the user is logged into: the token's unique_name. */
    fun getStoreSelected(): Int? = getJWT()?.uniqueName

    /**
     * Decodes the stored token each time it is called, with no caching, so it returns the claims
     * of whatever the last login or refresh saved.
     */
    fun getJWT(): JwtModel? {
        val token = brabezaSharedPreferences.get("user-jwt")
        // The check for the literal text "null" is needed because the login methods store
        // jwt.toString(), which writes "null" when the response had no token.
        return if (token.isNullOrEmpty() || token == "null") null else
            WMJson.decodeFromString(
                JwtModel.serializer(),
                UtilsJWT.decoded(token)
            )
    }

    /**
     * Logs in with email and password, then loads user data; on full success it returns the
     * original login response, not the user data.
     */
    suspend fun getLogin(loginModel: LoginModel):ApiResponse<*, *> {

        // Without this key no client can be built, so the method throws instead of returning an
        // error response.
        if (brabezaSharedPreferences.contains("base_login_url")) {

            val latestResult:ApiResponse<*, *>

            // The login call uses getHttpClientAuth, while the follow-up user-data call below uses
            // getHttpClient.
            val client = BrabezaNetworkProvider(context).getHttpClientAuth(
                brabezaSharedPreferences.get("base_login_url").toString()
            )

            val service = LoginService(client)

            // origin is the string "1" only for international logins and otherwise stays null.
            val origin = if (loginModel.isInternacional) {
                "1"
            } else {
                null
            }

            val loginService =
                service.getLogin(
                    LoginRequest().apply {
                        email = loginModel.email
                        senha = loginModel.senha
                        isManterConectado = loginModel.isManterConectado
                        this.origin = origin
                    }
                )

            // A login error is passed back unchanged; only the success branch continues to the
            // status checks and the user-data call.
            latestResult = when (loginService){
                is ApiResponse.ApiErrorResponse<*, *> -> loginService
                is ApiResponse.ApiSuccessResponse<*, *> ->  {
                    // The body may be null, and every read below uses safe calls, so a missing
                    // result leads to "null" being stored rather than an exception here.
                    val body = loginService.body as JwtResult?
                    Napier.d(body?.result?.status.toString(), tag = "WMBrabezaNetwork")
                    // The token has to be saved before saveJSON and getJWT run, because both read
                    // it back from storage.
                    brabezaSharedPreferences.save("user-jwt", body?.result?.jwt.toString())
                    body?.let { saveJSON(context, it) }
                    // jwt is null when the saved text is empty or "null"; saveJWTInfo is then
                    // skipped.
                    val jwt = getJWT()
                    jwt?.saveJWTInfo(brabezaSharedPreferences)
                    // The token and its derived settings are already saved when an expired or
                    // pending status is found, so they stay in storage even though an error is
                    // returned.
                    when {
                        body?.result?.status == EXPIRED_PASSWORD -> {
                            return ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                                loginService.statusCode,
                                throwable = ExpiredPasswordException()
                            )
                        }
                        body?.result?.status == PENDING_PASSWORD -> {
                            return ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                                loginService.statusCode,
                                throwable = PendingPasswordException()
                            )
                        }
                        else -> {}
                    }

                    // The user-data request runs only when the status is neither expired nor
                    // pending.
                    val http = BrabezaNetworkProvider(context).getHttpClient(
                        brabezaSharedPreferences.get("base_login_url").toString()
                    )
                    val userService = LoginService(http)
                    val userRequest = userService.getUserData()
                    // User data is saved only when the response body has a non-null data field,
                    // which is cast to UserData.
                    when (userRequest) {
                        is ApiResponse.ApiSuccessResponse<*, *> -> {
                            (userRequest.body as BaseCockpitResponse<*>?)?.data?.let { data ->
                                (data as UserData).saveUserDataModel(
                                    this.brabezaSharedPreferences
                                )
                            }
                        }
                        is ApiResponse.ApiErrorResponse<*, *> -> {
                            // The cast requires the error message to be a LoginErrorModel or null;
                            // any other type throws ClassCastException.
                            return ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                                userRequest.statusCode,
                                userRequest.networkErrorMessage as LoginErrorModel?,
                                userRequest.throwable
                            )
                        }
                    }

                    // Returning here means the success branch never reaches the latestResult
                    // return below.
                    return loginService

                }
            }
            // Reached only from the error branch of the login call.
            return latestResult
        } else {
            throw BrabezaNetworkException(message = "BrabezaNetwork should be initialized")
        }
    }

    /**
     * Reads the user data saved by the login flows; it returns null when nothing is stored or the
     * stored text is empty.
     */
    fun getUserAddress(): UserData? {
        return brabezaSharedPreferences.get(
            "user-data"
        ).let { userDataString ->
            if (userDataString.isNullOrEmpty()) {
                null
            } else {
                // Uses Json.Default rather than WMJson, and stored text that does not match
                // UserData makes decodeFromString throw.
                Json.Default.decodeFromString(
                    UserData.serializer(),
                    brabezaSharedPreferences.get("user-data") ?: ""
                )
            }
        }
    }

    /**
     * Exchanges the stored token for a new one and returns its decoded claims. It does not fetch
     * user data or call saveJSON.
     */
    suspend fun refreshToken(deleteCache: Boolean): ApiResponse<*, *> {
        if (brabezaSharedPreferences.contains("base_cockpit_url")) {

            val latestResult:ApiResponse<*, *>

            // A stored "null" text passes this check; only an absent key throws "User not Logged".
            val token = brabezaSharedPreferences.get("user-jwt")
                ?: throw BrabezaNetworkException(
                    message = "User not Logged",
                )
            // The request parameters are the stored token plus, when deleteCache is true,
            // fullRefresh = 1; for example, refreshToken(true) sends both keys.
            val params = hashMapOf<String, Any>("token" to token)

            if (deleteCache) {
                params["fullRefresh"] = 1
            }

            val http =
                BrabezaNetworkProvider(context).getHttpClient(
                    brabezaSharedPreferences.get("base_login_url").toString()
                )

            val service = LoginService(http)

            val refreshService = service.getRefreshedLogin(params)
            when (refreshService) {
                is ApiResponse.ApiSuccessResponse<*, *> -> {
                    val body = refreshService.body as JwtResult?
                    Napier.d(
                        body?.result?.status.toString(),
                        tag = "WMBrabezaNetwork"
                    )
                    brabezaSharedPreferences.save(
                        "user-jwt",
                        body?.result?.jwt.toString()
                    )
                    // The nullable serializer lets a decoded JSON null become a null body instead
                    // of throwing.
                    latestResult = ApiResponse.ApiSuccessResponse<Any?, NetworkErrorModel>(
                        refreshService.statusCode,
                        WMJson.decodeFromString(
                            JwtModel.serializer().nullable,
                            UtilsJWT.decoded(body?.result?.jwt.toString())
                        )
                    )
                }
                is ApiResponse.ApiErrorResponse<*, *> -> {
                    // Rebuilds the error with the same code, message and throwable as the service
                    // response.
                    latestResult = ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                        refreshService.statusCode,
                        refreshService.networkErrorMessage,
                        refreshService.throwable
                    )
                }
            }

            return latestResult
        } else {
            throw BrabezaNetworkException(message = "BrabezaNetwork should be initialized")
        }
    }

    /**
     * Logs in with a store key, saves the token and user data, and returns the decoded token
     * claims. Unlike getLogin, it skips saveJSON, saveJWTInfo and the password status checks.
     */
    suspend fun getLoginByStore(keyAuth: String): ApiResponse<JwtModel?, NetworkErrorModel>? {
        if (brabezaSharedPreferences.contains("base_login_url")) {

            val latestResult:ApiResponse<JwtModel?, NetworkErrorModel>?

            val http =
                BrabezaNetworkProvider(context).getHttpClient(
                    brabezaSharedPreferences.get("base_login_url").toString()
                )

            val service = LoginService(http)
            // Both outer branches assign latestResult, and so does each inner branch of the
            // user-data call, so it is always set before it is returned.
            when (val loginByStore = service.getLoginByStore(keyAuth)) {
                is ApiResponse.ApiSuccessResponse<*, *> -> {
                    val body = loginByStore.body as JwtResult?
                    Napier.d(body?.result?.status.toString(), tag = "WMBrabezaNetwork")
                    // The new token is saved before the user-data call, which builds its client
                    // afterwards.
                    this.brabezaSharedPreferences.save(
                        "user-jwt",
                        body?.result?.jwt.toString()
                    )
                    UtilsJWT.decoded(body?.result?.jwt.toString())

                    val newHttp =
                        BrabezaNetworkProvider(this.context).getHttpClient(
                            this.brabezaSharedPreferences.get("base_login_url").toString()
                        )

                    val userService = LoginService(newHttp)
                    // This flow uses getUserDataResponse, while getLogin and getLoginCockpitKey
                    // use getUserData.
                    val userRequest = userService.getUserDataResponse()

                    when (userRequest) {
                        is ApiResponse.ApiSuccessResponse<*, *> -> {
                            (userRequest.body as BaseCockpitResponse<*>?)?.data?.let { data ->
                                (data as UserData).saveUserDataModel(
                                    this.brabezaSharedPreferences
                                )
                            }
                            // The success result carries the login's status code and the claims
                            // decoded from the new token, not the user data.
                            latestResult = ApiResponse.ApiSuccessResponse<JwtModel?, NetworkErrorModel>(
                                loginByStore.statusCode,
                                WMJson.decodeFromString(
                                    JwtModel.serializer().nullable,
                                    UtilsJWT.decoded(body?.result?.jwt.toString())
                                )
                            )
                        }
                        is ApiResponse.ApiErrorResponse<*, *> -> {
                            latestResult = ApiResponse.ApiErrorResponse<JwtModel?, NetworkErrorModel>(
                                userRequest.statusCode,
                                userRequest.networkErrorMessage,
                                userRequest.throwable
                            )
                        }
                    }

                }
                is ApiResponse.ApiErrorResponse<*, *> -> {
                    // A failed store login is rewrapped with the same code, message and throwable,
                    // and no user-data request is made.
                    latestResult = ApiResponse.ApiErrorResponse<JwtModel?, NetworkErrorModel>(
                        statusCode = loginByStore.statusCode,
                        loginByStore.networkErrorMessage,
                        loginByStore.throwable,
                    )
                }

            }
            return latestResult
        } else {
            throw BrabezaNetworkException(message = "BrabezaNetwork should be initialized")
        }
    }

    /**
     * Logs in with an identifier key. It follows the same steps as getLogin (save the token, run
     * saveJSON and saveJWTInfo, check the status, load user data) and returns the raw key-login
     * response on success.
     */
    suspend fun getLoginCockpitKey(identifierKey: String): ApiResponse<*, *> {
        if (this.brabezaSharedPreferences.contains("base_login_url")) {

            val latestResult: ApiResponse<*, *>

            val http =
                BrabezaNetworkProvider(context).getHttpClientAuth(
                    brabezaSharedPreferences.get("base_login_url").toString()
                )

            val service = LoginService(http)
            // The key login goes through the auth client; the user-data call in the else branch
            // uses the plain client.
            when (val loginKey = service.getLoginCockpitKey(identifierKey)){
                is ApiResponse.ApiSuccessResponse<*, *> -> {

                    val body = loginKey.body as JwtResult?
                    Napier.d(body?.result?.status.toString(), tag = "WMBrabezaNetwork")
                    brabezaSharedPreferences.save("user-jwt", body?.result?.jwt.toString())
                    body?.let { saveJSON(context, it) }

                    val jwt = getJWT()
                    jwt?.saveJWTInfo(brabezaSharedPreferences)
                    // As in getLogin, the token and settings are already stored before an expired
                    // or pending status turns the result into an error.
                    when {
                        body?.result?.status == EXPIRED_PASSWORD -> {
                            return ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                                loginKey.statusCode,
                                throwable = ExpiredPasswordException()
                            )
                        }
                        body?.result?.status == PENDING_PASSWORD -> {
                            return ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                                loginKey.statusCode,
                                throwable = PendingPasswordException()
                            )
                        }
                        else -> {
                            // This local http shadows the outer one and points at the same
                            // base_login_url.
                            val http =
                                BrabezaNetworkProvider(context).getHttpClient(
                                    brabezaSharedPreferences.get("base_login_url").toString()
                                )
                            val userService = LoginService(http)
                            val userRequest = userService.getUserData()
                            when (userRequest) {
                                is ApiResponse.ApiSuccessResponse<*, *> -> {
                                    (userRequest.body as BaseCockpitResponse<*>?)?.data?.let { data ->
                                        (data as UserData).saveUserDataModel(
                                            this.brabezaSharedPreferences
                                        )
                                    }
                                }
                                is ApiResponse.ApiErrorResponse<*, *> -> {
                                    return ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(
                                        userRequest.statusCode,
                                        userRequest.networkErrorMessage as LoginErrorModel?,
                                        userRequest.throwable
                                    )
                                }
                            }
                        }
                    }
                    // Reached after user data loads or when the response has no data; a user-data
                    // error has already returned above.
                    latestResult = loginKey
                }
                is ApiResponse.ApiErrorResponse<*, *> -> {
                    latestResult = loginKey

                }

            }
            return latestResult
        } else {
            throw BrabezaNetworkException(message = "BrabezaNetwork should be initialized")
        }
    }

    /**
     * Copies the login result and selected token claims into a separate preferences file. It reads
     * the claims through getJWT, so "user-jwt" must already hold the new token.
     */
    fun saveJSON(application: Application, result: JwtResult) {
        // A private SharedPreferences file distinct from WMStorage, wrapped by the multiplatform
        // Settings API.
        val settings = SharedPreferencesSettings(
            application.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile",
                Context.MODE_PRIVATE
            ))

        val jwt = getJWT()

        // Stores the whole result object as JSON, not only the token.
        settings.putString("JWTCockpitToken", WMJson.encodeToString(JwtResult.JwtModelResult.serializer(), result.result))

        // When the claim is missing, the key is removed so that a value from an earlier login does
        // not remain; username and userEmail follow the same rule.
        jwt?.exp?.let {
            settings.putInt(key = "expirationDate", value = it)
        } ?: run {
            settings.remove("expirationDate")
        }

        // sid and uniqueName are stored through toString, so a missing claim or token is saved as
        // the text "null" rather than removed.
        settings.putString("userID", jwt?.sid.toString())

        jwt?.nameid?.let {
            settings.putString("username", it)
        } ?: run {
            settings.remove("username")

        }

        settings.putString("uniqueName", jwt?.uniqueName.toString())
        jwt?.email?.let { settings.putString("userEmail", it) } ?: run {
            settings.remove("userEmail")
        }

        // Maps the JWT role id to the stored user type
        settings.putString("userType", when (jwt?.role) {
            // Example: role 3 stores "manager", while a null role or an unlisted id such as 2
            // falls to the else branch and stores "adm".
            1 -> "group"
            3 -> "manager"
            4 -> "vendor"
            11 -> "managerCRM"
            else -> "adm"
        })

    }

}
