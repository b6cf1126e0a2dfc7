package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The rules of the stand-in platform server (stubs/server), through plain HTTP. It runs under
 * Robolectric as the app's tests do: outside the sandbox, kotlinx.coroutines would load the
 * android-all android.os.Build on the class path and break it for the Robolectric tests after it.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformServerTest {
    private lateinit var server: PlatformServer
    /**
     * Pinned to HTTP/1.1 so that the client does not attempt an HTTP/2 upgrade against the
     * plain-http server.
     */
    private val http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    @Before fun start() { server = PlatformServer(0).start() }
    @After fun stop() = server.stop()

    /**
     * Paths carry no leading slash, so they rely on baseUrl ending in one. A null body is sent as
     * noBody(). Every route tested through call, error answers included, must return a JSON
     * object, or the parse throws.
     */
    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject> {
        val req = HttpRequest.newBuilder(URI(server.baseUrl + path)).header("Content-Type", "application/json")
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        token?.let { req.header("Authorization", "Bearer $it") }
        val res = http.send(req.build(), HttpResponse.BodyHandlers.ofString())
        return res.statusCode() to JsonParser.parseString(res.body()).asJsonObject
    }

    /**
     * The defaults are the seller account that token() and the other tests log in with. The JSON
     * field names senha and ManterConectado are the ones the server reads.
     */
    private fun login(email: String = "vendedor@loja.test", password: String = "segredo1") =
        call("POST", "api/login/access/sso/login", """{"email":"$email","senha":"$password","ManterConectado":false}""")

    /**
     * The !! fails the test at once if the login answer holds no Result.jwt.
     */
    private fun token() = login().second.text("Result.jwt")!!

    @Test
    fun loginChecksThePasswordAndSignsTheClaimsTheAppReads() {
        val (status, body) = login()
        assertEquals(200, status)
        // The !! turns a token that does not verify into a test failure. The claims must carry the
        // session, user and role ids as text.
        val claims = Tokens.verify(body.text("Result.jwt"))!!
        assertEquals("7", claims.text("sid"))
        assertEquals("101", claims.text("unique_name"))
        assertEquals("4", claims.text("role"))
        // For the expired-password account, only the senhaExpirada status inside Result is
        // checked, not the HTTP status.
        assertEquals("senhaExpirada", login("expirada@loja.test", "antiga1").second.text("Result.status"))

        val (wrong, error) = login(password = "errada")
        assertEquals(401, wrong)
        assertEquals("E-mail ou senha inválidos", error.getAsJsonArray("Messages")[0].asString)
        // An empty password is refused with 400, as bad input, while a wrong one gets 401.
        assertEquals(400, login(password = "").first)
        // A token of three dot-separated parts that the server did not sign is refused with 401.
        assertEquals(401, call("GET", "api/cockpit/access", token = "x.y.z").first)
        assertEquals("Loja Centro", call("GET", "api/cockpit/access", token = token()).second.text("data.cliente"))
    }

    @Test
    fun aCreatedVehicleIsInTheNextListAndAnUnknownOneIsNotFound() {
        val token = token()
        // The plate is sent lower-case with a hyphen, yet the search for XYZ9A99 finds it. So the
        // server matches "xyz-9a99" as "XYZ9A99".
        val body = """{"plate":"xyz-9a99","type":1,"status":1,"brand":{"id":2},"model":{"id":21},"version":{"id":211},"modelYear":2022}"""
        val (status, created) = call("POST", "vehicle", body, token)
        assertEquals(200, status)
        val id = created.text("data.id")!!
        val list = call("GET", "vehicle?page=1&qtyItems=50&type=1&status=1&search=XYZ9A99", token = token).second
        assertEquals(id, list.getAsJsonObject("data").getAsJsonArray("items")[0].asJsonObject.text("id"))
        // Posting the same body again is refused with 409, since the plate already exists.
        assertEquals(409, call("POST", "vehicle", body, token).first)
        // A body with a plate alone lacks the type, brand, model and other fields, and is refused
        // with 400.
        assertEquals(400, call("POST", "vehicle", """{"plate":"AAA1A11"}""", token).first)
        assertEquals(404, call("GET", "vehicle/999999", token = token).first)
    }

    @Test
    fun leadListsPageSortAndFilterPerDealer() {
        val token = token()
        // With three leads, pages of two sorted by DataInclusao descending: page 1 holds 3003 and
        // 3002, and page 2 holds the remaining 3001. idStatus=0 counts all three, while idStatus=1
        // narrows them to two.
        val first = call("GET", "v3/crm/negociacoes?pagina=1&totalPorPagina=2&ordenarPor=DataInclusao&ordem=desc&idStatus=0", token = token).second
        val retorno = first.getAsJsonObject("Retorno")
        assertEquals(3, retorno.get("TotalRegistros").asInt)
        val ids = retorno.getAsJsonArray("Registros").map { it.asJsonObject.text("IdNegociacao") }
        assertEquals(listOf("3003", "3002"), ids)
        val second = call("GET", "v3/crm/negociacoes?pagina=2&totalPorPagina=2&ordenarPor=DataInclusao&ordem=desc&idStatus=0", token = token).second
        assertEquals(listOf("3001"), second.getAsJsonObject("Retorno").getAsJsonArray("Registros").map { it.asJsonObject.text("IdNegociacao") })
        val news = call("GET", "v3/crm/negociacoes?idStatus=1", token = token).second
        assertEquals(2, news.text("Retorno.TotalRegistros")!!.toInt())
        // 3004 is not among the three leads this login lists. The single-lead route answers with a
        // null Retorno rather than an error status.
        assertNull(call("GET", "v3/crm/negociacao?idNegociacao=3004", token = token).second.text("Retorno"))
    }

    @Test
    fun theLeadFiltersComeFromTheDealersDataAndNarrowTheListAndItsInboxes() {
        val token = token()
        val filters = call("GET", "v3/filtro", token = token).second.getAsJsonArray("Retorno").map { it.asJsonObject }
        assertEquals(listOf("periodo", "qualificacao", "tipoContato", "origem", "statusResposta"), filters.map { it.text("key") })
        // The qualificacao combo lists its keys from 3 down to 1, each with its label.
        assertEquals(listOf("3:Quente", "2:Morna", "1:Fria"), filters[1].getAsJsonArray("combo").map { it.asJsonObject.let { o -> "${o.text("Key")}:${o.text("Value")}" } })
        assertEquals(listOf("canal"), call("GET", "v3/filtro?tipo=canal", token = token).second.getAsJsonArray("Retorno").map { it.asJsonObject.text("key") })
        // Store rows are live JSON objects, so marking 3001 as answered here changes what the next
        // requests see.
        server.store.table("negociacoes").first { it.text("IdNegociacao") == "3001" }.addProperty("Respondido", 1)
        fun ids(query: String) = call("GET", "v3/crm/negociacoes?$query", token = token).second.getAsJsonObject("Retorno").getAsJsonArray("Registros").map { it.asJsonObject.text("IdNegociacao") }
        // respostaStatus=1 keeps only answered leads, 0 keeps only unanswered ones and -1 keeps
        // all, still in descending order.
        assertEquals(listOf("3001"), ids("respostaStatus=1"))
        assertEquals(listOf("3003", "3002"), ids("respostaStatus=0"))
        assertEquals(listOf("3003", "3002", "3001"), ids("respostaStatus=-1"))
        // With 3001 answered, the unanswered leads 3003 and 3002 fall one into Novo and one into
        // Em atendimento. Proposta and Vendido are still listed, with 0.
        val inboxes = call("GET", "v3/crm/negociacoes/resumo?respostaStatus=0", token = token).second.getAsJsonArray("Retorno")[0].asJsonObject
        assertEquals(listOf("Novo:1", "Em atendimento:1", "Proposta:0", "Vendido:0"), inboxes.getAsJsonArray("Caixa").map { it.asJsonObject.let { b -> "${b.text("Nome")}:${b.text("Total")}" } })
    }

    @Test
    fun aNoteIsAWholeInteractionOnTheLeadsTimelineAndAnUnknownLeadOrAnEmptyNoteIsRefused() {
        val token = token()
        // The note is read back as the lead's last interaction, with type 11, the logged-in
        // seller's name and InteracaoVendedor true.
        assertEquals(200, call("POST", "v3/crm/negociacao/3001/nota", """{"nota":"ligar amanhã"}""", token).first)
        val lead = call("GET", "v3/crm/negociacao?idNegociacao=3001", token = token).second.getAsJsonObject("Retorno")
        val note = lead.getAsJsonArray("Interacoes").last().asJsonObject
        assertEquals(listOf("11", "ligar amanhã", "Ana Vendedora", "true"), listOf("IdInteracaoTipo", "Mensagem", "NomeVendedor", "InteracaoVendedor").map { note.text(it) })
        assertNotNull(note.text("DataInteracao"))
        // Lead 42 does not exist, so the note is refused with 404.
        assertEquals(404, call("POST", "v3/crm/negociacao/42/nota", """{"nota":"x"}""", token).first)
        // A note of only whitespace counts as empty and is refused with 400.
        assertEquals(400, call("POST", "v3/crm/negociacao/3002/nota", """{"nota":" "}""", token).first)
    }

    @Test
    fun aWalkInLeadReachesTheDealersSocket() {
        val token = token()
        val refused = CompletableFuture<String>()
        val received = CompletableFuture<String>()
        // Replacing "http" with "ws" in baseUrl gives the socket address. The token and action
        // travel in the query string.
        val socket = http.newWebSocketBuilder().buildAsync(URI(server.baseUrl.replace("http", "ws") + "socket?token=$token&action=1"),
            object : WebSocket.Listener {
                // The Java WebSocket asks for one message at first, so request(1) is needed to
                // hear the next one. Returning null tells the socket the text is done with.
                override fun onText(ws: WebSocket, data: CharSequence, last: Boolean): CompletableFuture<*>? {
                    if (data.contains("error")) refused.complete(data.toString())
                    if (data.contains("negotiationId")) received.complete(data.toString())
                    ws.request(1)
                    return null
                }
            }).get(60, TimeUnit.SECONDS)
        // A frame with an unsigned session token makes the server answer with an error. Waiting
        // for it proves the socket is open before the lead is created, and the event that still
        // arrives afterwards shows the refusal does not close it.
        socket.sendText("""{"sessionToken":"x.y.z","action":"1"}""", true)
        refused.get(60, TimeUnit.SECONDS)
        // A walk-in lead posted for channel 1 must reach the socket as a "new" event whose
        // negotiationId opens the created lead.
        val (status, row) = call("POST", "v3/crm/negociacao/lead-manual/canal/1", """{"nome":"Rita Loja","telefone":"11988887777"}""", token)
        assertEquals(200, status)
        val event = JsonParser.parseString(received.get(60, TimeUnit.SECONDS)).asJsonObject
        assertEquals("new", event.text("type"))
        val lead = call("GET", "v3/crm/negociacao?idNegociacao=${event.text("negotiationId")}", token = token).second
        assertEquals("Rita Loja", lead.text("Retorno.ClienteLoja.Nome"))
        assertNotNull(row.text("Retorno.Id"))
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "")
    }

    /**
     * Unlike call, this sends the body as given, with any content type, and returns the text
     * unparsed, since some answers are empty, such as the 204. The SDK's token goes in x-token,
     * not in Authorization.
     */
    private fun post(path: String, type: String, body: String, sdkToken: String? = null): Pair<Int, String> {
        val req = HttpRequest.newBuilder(URI(server.baseUrl + path)).header("Content-Type", type).POST(HttpRequest.BodyPublishers.ofString(body))
        sdkToken?.let { req.header("x-token", it) }
        return http.send(req.build(), HttpResponse.BodyHandlers.ofString()).let { it.statusCode() to it.body() }
    }

    @Test
    fun aSignedSpinUploadShowsInTheUploadStatus() {
        val form = "application/x-www-form-urlencoded"
        assertEquals(401, post("auth/login", form, "email=sdk@loja.test&password=errada").first)
        val token = JsonParser.parseString(post("auth/login", form, "email=sdk@loja.test&password=sdk-senha").second).asJsonObject.text("token")!!
        assertEquals(401, post("spins/sign-upload", form, "vin=VIN1", "x").first)
        val signed = JsonParser.parseString(post("spins/sign-upload", form, "vin=VIN1&pano-name=ext&index=3", token).second).asJsonObject
        // fields is a list of name and value pairs; the value of the first pair is the object key
        // that the upload must send back.
        val key = signed.getAsJsonObject("form_data").getAsJsonArray("fields")[0].asJsonArray[1].asString
        // A multipart body built by hand with boundary b: the key field, then a file part holding
        // the four bytes JPEG.
        val parts = "--b\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n$key\r\n" +
            "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n--b--\r\n"
        // The signed action is an absolute URL; stripping baseUrl lets post send to it.
        val sink = signed.text("form_data.action")!!.removePrefix(server.baseUrl)
        // The same form sent to the path with VIN2 in place of VIN1 is refused with 403, so the
        // signature holds only for the VIN it was signed for.
        assertEquals(403, post(sink.replace("VIN1", "VIN2"), "multipart/form-data; boundary=b", parts).first)
        assertEquals(204, post(sink, "multipart/form-data; boundary=b", parts).first)
        // vins%5B%5D is vins[] percent-encoded, asking for VIN1's status under customer c101.
        val status = JsonParser.parseString(post("upload/status", form, "vins%5B%5D=VIN1&customer_ids_vins=c101", token).second).asJsonObject
        // The uploaded file appears under s3_files, keyed by the same key the signing returned.
        assertNotNull(status.getAsJsonObject("upload_statuses").getAsJsonObject("VIN1").getAsJsonObject("s3_files").get(key))
    }
}
