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
import stubserver.json
import stubserver.toJson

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

/**
 * Gives dealer [idCliente] of the stand-in server what a paying dealer holds, which the seed's dealers don't (billing
 * answers unpaid): store 101 its product's plan with the 360 and ready-messages features, a plan of two 360s, R$ 1.500
 * of ad credit and the paid lead limiter; store 103 its product's plan and R$ 800 of ad credit. The login reads the
 * products: grant before logging in.
 */
fun grantPaidDealer(server: PlatformServer, idCliente: Int) {
    val full = idCliente == 101
    val features = if (full) listOf(json("funcionalidade" to "360", "idFuncionalidade" to 19)) else emptyList()
    val plan = json("cdNumProduto" to 1, "funcioanlidade" to features, "idPlano" to 3, "idProduto" to 1, "nomePlano" to "Plano Completo",
        "funcionalidade" to if (full) features + json("funcionalidade" to "Mensagens prontas", "idFuncionalidade" to 32) else features)
    server.store.find("stores", "idCliente", idCliente)!!.add("produtos", toJson(listOf(json("idProduto" to 1, "nomeProduto" to "Estoque", "planos" to listOf(plan)))))
    val config = server.store.find("dealerConfig", "idCliente", idCliente)!!
    config.addProperty("adCredit", if (full) 1500 else 800)
    if (full) {
        config.addProperty("plan360", 2)
        config.add("limitedLead", json("active" to true, "price" to 9.9, "qtyLead" to listOf(5, 10, 20)))
    }
}
