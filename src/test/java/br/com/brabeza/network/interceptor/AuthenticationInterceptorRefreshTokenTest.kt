/*
 * Runs AuthenticationInterceptorRefreshToken inside a real OkHttp chain. The last interceptor is
 * CockpitTestServer, which answers by path and records each path and the last Authorization header
 * it saw. Refresh calls go through a separate Retrofit whose client contains only the server. jwt
 * builds unsigned three-part tokens with a chosen expiry. The tests pick the token in preferences
 * and the server's response codes, then check three things: which paths were called in order,
 * which bearer was sent, and whether an AuthenticationException was thrown.
 */
package br.com.brabeza.network.interceptor

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The platform side of these tests: a last interceptor that answers each path from what the
 * request carries, so the interceptor under test runs through a real OkHttp chain.
 */
internal class CockpitTestServer(var refreshCode: Int = 200, var dataCode: Int = 401) : Interceptor {
    /**
     * Every request reaching the server is appended in order, including refresh and access calls
     * made by the interceptors.
     */
    val paths = mutableListOf<String>()
    val bearers = mutableListOf<String?>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        paths += path
        // Takes the last Authorization header, or null when the request carries none. This lets a
        // test check which token was sent on the final retry.
        bearers += request.headers("Authorization").lastOrNull()
        // Refresh answers 200 with a token valid for an hour, or refreshCode with an error body.
        // Login always succeeds. Access returns the dealer data. Any other path gets dataCode and
        // echoes the path back.
        return when (path) {
            "/api/login/access/sso/refreshtoken" ->
                if (refreshCode == 200) json(request, 200, """{"Result":{"jwt":"${jwt(expiresInSeconds = 3600)}","status":"ok"}}""")
                else json(request, refreshCode, """{"Messages":["invalid"]}""")
            "/api/login/access/sso/login" -> json(request, 200, """{"Result":{"jwt":"${jwt(expiresInSeconds = 3600)}","status":"ok"}}""")
            "/api/cockpit/access" -> json(request, 200, """{"success":true,"data":{"email":"dealer@store.test","cliente":"Store"}}""")
            else -> json(request, dataCode, """{"path":"$path"}""")
        }
    }

    /**
     * Builds the response OkHttp expects from the end of the chain, tied to the request. The
     * message is "code" followed by the status code.
     */
    private fun json(request: Request, code: Int, body: String) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message("code $code")
        .body(body.toResponseBody("application/json".toMediaType()))
        .build()

    companion object {
        // URL-safe Base64 with no padding or line breaks, as JWT segments use.
        private fun segment(json: String) =
            Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

        // The payload puts exp at now plus expiresInSeconds and iat two hours earlier. A negative
        // value gives a token that has already expired, for example -60 expires a minute ago. The
        // third part is the literal "sig".
        fun jwt(expiresInSeconds: Long): String {
            val now = System.currentTimeMillis() / 1000
            return segment("""{"alg":"HS256"}""") + "." +
                segment("""{"email":"dealer@store.test","exp":${now + expiresInSeconds},"iat":${now - 7200}}""") + ".sig"
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AuthenticationInterceptorRefreshTokenTest {
    private lateinit var preferences: BrabezaSharedPreferences
    /**
     * JUnit makes a new test-class instance for each test, so every test starts with an empty
     * server log and default codes.
     */
    private val server = CockpitTestServer()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        preferences = BrabezaSharedPreferences(context)
        // Clears every stored value so that no token from another test remains in preferences.
        preferences.getSharedPreferencesEditor().edit().clear().commit()
    }

    /**
     * The interceptor under test runs before the server in the main client. The Retrofit handed to
     * it also ends at the server, so its refresh and access calls show up in paths.
     */
    private fun client(): OkHttpClient {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://cockpit.test/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .build()
        return OkHttpClient.Builder()
            .addInterceptor(AuthenticationInterceptorRefreshToken(retrofit, preferences))
            .addInterceptor(server)
            .build()
    }

    private fun call(path: String) =
        client().newCall(Request.Builder().url("http://cockpit.test/$path").build()).execute()

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetriedWithTheNewOne() {
        val expired = CockpitTestServer.jwt(expiresInSeconds = -60)
        preferences.save("user-jwt", expired)
        // The retry also reaches the else branch and gets dataCode again. Only the requests that
        // were sent are checked, and the response is closed unread.
        server.dataCode = 401

        call("api/panel/stock").close()

        val refreshed = preferences.getValue("user-jwt", "")
        assertTrue(refreshed.isNotEmpty() && refreshed != expired)
        // The order: the first call returns 401 with an expired token, then the refresh, then the
        // access call for user data, then one retry of the original path.
        assertEquals(
            listOf("/api/panel/stock", "/api/login/access/sso/refreshtoken", "/api/cockpit/access", "/api/panel/stock"),
            server.paths
        )
        assertEquals("Bearer $refreshed", server.bearers.last())
        val login = BrabezaLogin(ApplicationProvider.getApplicationContext())
        assertTrue(login.hasExpiredJWT())
        // The email comes from the access call's data, stored during the refresh.
        assertEquals("dealer@store.test", login.getUserAddress()?.email)
    }

    @Test(expected = AuthenticationException::class)
    fun unauthorizedWithAValidTokenFailsWithoutRefreshing() {
        // The token is valid for another hour, so a 401 on it must not lead to a refresh.
        preferences.save("user-jwt", CockpitTestServer.jwt(expiresInSeconds = 3600))
        // The finally block runs the path check even while the expected exception propagates to
        // the test runner.
        try {
            call("api/panel/stock")
        } finally {
            assertFalse(server.paths.contains("/api/login/access/sso/refreshtoken"))
        }
    }

    @Test(expected = AuthenticationException::class)
    fun failedRefreshFailsTheRequest() {
        preferences.save("user-jwt", CockpitTestServer.jwt(expiresInSeconds = -60))
        // The token has expired, so the interceptor tries to refresh, and the refresh is answered
        // 400.
        server.refreshCode = 400
        call("api/panel/stock")
    }

    @Test(expected = AuthenticationException::class)
    fun forbiddenWithoutTokenFails() {
        // setUp left no token in preferences, and the data path answers 403.
        server.dataCode = 403
        call("api/panel/stock")
    }
}
