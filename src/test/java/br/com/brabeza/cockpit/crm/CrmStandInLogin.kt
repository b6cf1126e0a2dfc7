package br.com.brabeza.cockpit.crm

import android.content.Context
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.gson.JsonParser
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import retrofit2.Retrofit
import stubserver.PlatformServer

/**
 * Logs the seed's seller (store 101), or the user given, into the stand-in server and stores what the app's network
 * client reads: its base URLs and the user's token. Returns the app's Retrofit for the server.
 */
fun loginToStandIn(server: PlatformServer, context: Context, email: String = "vendedor@loja.test", password: String = "segredo1"): Retrofit {
    val login = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(
        HttpRequest.newBuilder(URI(server.baseUrl + "api/login/access/sso/login")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("""{"email":"$email","senha":"$password"}""")).build(),
        HttpResponse.BodyHandlers.ofString()
    ).body()
    val jwt = JsonParser.parseString(login).asJsonObject.getAsJsonObject("Result").get("jwt").asString
    BrabezaSharedPreferences(context).getSharedPreferencesEditor().edit().putString("base_login_url", server.baseUrl)
        .putString("base_cockpit_url", server.baseUrl).putString("user-jwt", jwt).commit()
    return BrabezaNetworkProvider(context).getRetrofit(server.baseUrl)
}
