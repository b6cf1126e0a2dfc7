/*
 * Sends a login POST through LoginInterceptor, with CockpitTestServer at the end of the chain, on
 * preferences that start empty. It then checks that the returned token was stored and that the
 * user data from the access call was saved. It also checks that the response body could still be
 * read by the caller after the interceptor had looked at it.
 */
package br.com.brabeza.network.interceptor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class LoginInterceptorTest {
    @Test
    fun loginStoresTheTokenAndTheUserDataAndKeepsTheBodyReadable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = BrabezaSharedPreferences(context)
        // Clears every stored value so the not-logged state checked next does not depend on
        // earlier tests.
        preferences.getSharedPreferencesEditor().edit().clear().commit()
        val login = BrabezaLogin(context)
        assertFalse(login.isLogged())

        val server = CockpitTestServer()
        val retrofit = Retrofit.Builder()
            .baseUrl("http://cockpit.test/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val client = OkHttpClient.Builder()
            .addInterceptor(LoginInterceptor(retrofit, preferences))
            .addInterceptor(server)
            .build()
        val body = client.newCall(
            Request.Builder().url("http://cockpit.test/api/login/access/sso/login")
                .post("""{"email":"dealer@store.test","password":"secret"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().body!!.string()

        val jwt = preferences.getValue("user-jwt", "")
        // The body read here still holds the stored token, so the interceptor read the body
        // without consuming it for the caller.
        assertTrue(body.contains(jwt))
        assertTrue(login.isLogged())
        assertEquals("dealer@store.test", login.getJWT()?.email)
        // client comes from the access path's response, not from the login's token.
        assertEquals("Store", login.getUserAddress()?.client)
        // The last request the server saw carried the new token as a bearer header.
        assertEquals("Bearer $jwt", server.bearers.last())
    }
}
