/*
 * A stand-in for the dealer platform's servers, written for this build: one small HTTP and
 * WebSocket server (Ktor, CIO engine) on 127.0.0.1 that answers the app's calls to the sign-on and
 * cockpit APIs, the CRM (legacy v3, send-message, templates, video meeting), stock, integration and
 * 360, notifications, LGPD terms, payments, push and tracking, the CRM live-update WebSocket
 * (/socket), and the camera SDK's backend (/auth/login, /shotlists, /spins/..., /upload/status, ...)
 * with its presigned upload sink (/upload-sink/...). It keeps its data in memory (Store, seeded
 * from stubserver/seed.json) and computes every answer from what it was sent.
 *
 * Settings: port from -Dstubserver.port or STUB_SERVER_PORT (default 8085; 0 = a free port);
 * JWT lifetime in seconds from -Dstubserver.jwtSeconds (default 3600). Every base URL of the app
 * points at http://127.0.0.1:PORT/ (see the README).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.contentType
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveChannel
import io.ktor.server.request.receiveParameters
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.utils.io.toByteArray
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The parts of a multipart body by name: a file part (one with a file name) or one of a binary content type as its
 * bytes, any other as its UTF-8 text. Read here rather than by Ktor, which reads every part without a file name as
 * text: the stock photo's "Image" part would lose its bytes.
 */
internal fun multipart(body: ByteArray, boundary: String): Map<String, Any> =
    String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { chunk ->
        val head = chunk.substringBefore("\r\n\r\n")
        val value = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val type = Regex("content-type:\\s*([^\\r\\n;]+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)?.trim()
        val binary = "filename=" in head || (type != null && !type.startsWith("text/") && type != "application/json")
        val name = Regex("(?<!file)name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: if (binary) "file" else ""
        name to (if (binary) value else String(value, Charsets.UTF_8))
    }

class PlatformServer(private val requestedPort: Int = configuredPort()) {
    val store: Store = Store.seeded()
    private var server: EmbeddedServer<*, *>? = null
    var port: Int = requestedPort
        private set
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    internal enum class Family { LOGIN, COCKPIT, INTEGRATION, CRM, PLAIN }
    internal enum class Auth { NONE, DEALER, SDK }

    internal class Reply(val status: Int, val body: String, val bytes: ByteArray? = null)

    internal inner class Req(
        val call: ApplicationCall, val family: Family, val p: Map<String, String>, val text: String,
        val form: Parameters?, val parts: Map<String, Any>,
    ) {
        var claims = JsonObject()
        val q: Parameters get() = call.request.queryParameters
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                ?: JsonObject().also { o -> form?.entries()?.forEach { (k, v) -> o.addProperty(k, v.firstOrNull()) } }
        }
        val storeId: String get() = claims.text("unique_name") ?: ""
        val userId: String get() = claims.text("sid") ?: ""
        fun arg(name: String): String? = q[name]?.takeIf { it.isNotEmpty() } ?: body.text(name)?.takeIf { it.isNotEmpty() }
        fun ok(x: Any?): Reply = Reply(200, when (family) {
            Family.COCKPIT, Family.INTEGRATION -> json("success" to true, "data" to x)
            Family.CRM -> json("Sucesso" to true, "Retorno" to x)
            else -> toJson(x)
        }.toString())
        fun fail(status: Int, message: String): Reply = Reply(status, when (family) {
            Family.COCKPIT -> json("success" to false, "message" to message, "Messages" to listOf(message), "data" to json("message" to message))
            Family.INTEGRATION -> json("success" to false, "message" to message, "Messages" to listOf(message))
            Family.CRM -> json("Sucesso" to false, "Mensagem" to message, "Mensagens" to listOf(message), "Messages" to listOf(message))
            Family.LOGIN -> json("success" to false, "errors" to message, "Messages" to listOf(message))
            Family.PLAIN -> json("success" to false, "message" to message, "error" to message, "errors" to listOf(message), "Messages" to listOf(message))
        }.toString())
        /** The dealer's own rows of a table (rows without idCliente are shared). */
        fun mine(table: String) = store.table(table).filter { it.text("idCliente").let { s -> s == null || s == storeId } }
    }

    private class Route(val method: String, val pattern: List<String>, val family: Family, val auth: Auth, val handler: suspend (Any) -> Reply)

    private val routes = mutableListOf<Route>()
    private val handling = Mutex()
    private val sockets = ConcurrentHashMap<WebSocketSession, Pair<String, String?>>()
    private val sdkTokens = ConcurrentHashMap<String, JsonObject>()
    private val uploads = ConcurrentHashMap<String, ByteArray>()
    private val fileHost = lazy { FileHost(uploads) }

    /** The https link (FileHost) of the file stored under [key]; with [bytes], the file is stored there first. */
    fun hostFile(key: String, bytes: ByteArray? = null): String {
        bytes?.let { uploads[key] = it }
        return fileHost.value.baseUrl + key
    }

    internal fun on(method: String, path: String, family: Family, auth: Auth = Auth.DEALER, h: suspend Req.() -> Reply) {
        routes += Route(method, path.split('/').filter { it.isNotEmpty() }, family, auth) { h(it as Req) }
    }

    fun start(): PlatformServer {
        val s = embeddedServer(CIO, port = requestedPort, host = "127.0.0.1") {
            install(WebSockets)
            routing {
                stockRoutes(store)
                webSocket("/socket") { crmSocket(this, call.request.queryParameters["token"], call.request.queryParameters["negotiationId"]) }
                route("{path...}") { handle { dispatch(call) } }
            }
        }
        s.start(wait = false)
        port = runBlocking { s.engine.resolvedConnectors().first().port }
        server = s
        return this
    }

    fun stop() {
        server?.stop(100, 1000)
        server = null
        if (fileHost.isInitialized()) fileHost.value.stop()
    }

    private suspend fun dispatch(call: ApplicationCall) {
        val segments = call.request.path().split('/').filter { it.isNotEmpty() }
        val method = call.request.httpMethod.value
        var match: Pair<Route, Map<String, String>>? = null
        for (r in routes) {
            if (r.method != method || r.pattern.size != segments.size) continue
            val p = HashMap<String, String>()
            if (r.pattern.indices.all { i ->
                    val s = r.pattern[i]
                    if (s.startsWith("{")) { p[s.trim('{', '}')] = segments[i]; true } else s.equals(segments[i], true)
                }) { match = r to p; break }
        }
        val (route, p) = match ?: (genericRoute(method, segments) ?: run {
            call.respondText(json("message" to "not found").toString(), ContentType.Application.Json, HttpStatusCode.NotFound)
            return
        })
        var text = ""
        var form: Parameters? = null
        val parts = HashMap<String, Any>()
        val type = call.request.contentType()
        when {
            type.match(ContentType.MultiPart.Any) -> parts.putAll(multipart(call.receiveChannel().toByteArray(), type.parameter("boundary").orEmpty()))
            type.match(ContentType.Application.FormUrlEncoded) -> form = call.receiveParameters()
            else -> text = call.receiveText()
        }
        val req = Req(call, route.family, p, text, form, parts)
        val authorized = when (route.auth) {
            Auth.DEALER -> Tokens.verify(call.request.headers["Authorization"])?.also { req.claims = it } != null
            Auth.SDK -> sdkTokens[call.request.headers["x-token"] ?: ""]?.also { req.claims = it } != null
            Auth.NONE -> true
        }
        // one request at a time changes or reads the records (Gson's objects aren't safe across threads), as a database's transactions would
        val reply = if (authorized) handling.withLock { route.handler(req) } else req.fail(401, if (route.auth == Auth.SDK) "invalid token" else "Sessão expirada ou token inválido")
        if (reply.bytes != null) call.respondBytes(reply.bytes, ContentType.Application.OctetStream, HttpStatusCode.fromValue(reply.status))
        else call.respondText(reply.body, ContentType.Application.Json, HttpStatusCode.fromValue(reply.status))
    }

    // ---- sign-on and cockpit account ---------------------------------------------------------

    private fun userByEmail(email: String?) = store.table("users").firstOrNull { it.text("email").equals(email?.trim(), true) }

    private fun tokenFor(user: JsonObject, storeId: String? = null): String {
        val shop = store.find("stores", "idCliente", storeId ?: user.text("idCliente"))
        val now = System.currentTimeMillis() / 1000
        return Tokens.sign(json(
            "unique_name" to (shop?.text("idCliente") ?: user.text("idCliente"))?.toInt(), "nameid" to user.text("nome"),
            "email" to user.text("email"), "status" to user.text("status"), "sid" to user.text("idUsuario")?.toInt(),
            "iat" to now, "exp" to now + (System.getProperty("stubserver.jwtSeconds")?.toLong() ?: 3600),
            "idGrupo" to user.text("idGrupo"), "role" to user.text("role"), "utilizaCrmTerceiro" to "0",
            "tenant" to user.text("tenant"), "permissions" to user.at("permissions"), "statusPolicy" to statusPolicy(user),
            "v2" to java.security.MessageDigest.getInstance("SHA-256").digest(user.text("email")!!.toByteArray()).take(16).joinToString("") { "%02x".format(it) },
            "nomeFantasia" to shop?.text("nomeFantasia"),
        ))
    }

    /** 1 when the user accepted the terms of their tenant, 2 when they asked about them, else 0. */
    private fun statusPolicy(user: JsonObject): String {
        val answers = store.table("termAnswers").filter { it.text("idUsuario") == user.text("idUsuario") }
        val terms = store.table("terms").filter { it.text("tenant") == user.text("tenant") }
        return if (terms.all { t -> answers.any { it.text("term_id") == t.text("term_id") && it.text("status_term") == "1" } }) "1"
        else answers.lastOrNull()?.text("status_term") ?: "0"
    }

    private fun jwtResult(user: JsonObject, storeId: String? = null) =
        json("Result" to json("jwt" to tokenFor(user, storeId), "status" to user.text("status")))

    private fun routesLogin() {
        on("POST", "api/login/access/sso/login", Family.LOGIN, Auth.NONE) {
            val key = body.text("cockpitKey")
            if (key != null) {
                val user = store.table("users").firstOrNull { it.text("cockpitKey") == key } ?: return@on fail(401, "Chave de acesso inválida")
                return@on ok(jwtResult(user))
            }
            val email = body.text("email")
            val password = body.text("senha")
            if (email.isNullOrBlank() || password.isNullOrBlank()) return@on fail(400, "Informe e-mail e senha")
            val user = userByEmail(email)
            if (user == null || user.text("senha") != password) fail(401, "E-mail ou senha inválidos") else ok(jwtResult(user))
        }
        val refresh: suspend Req.() -> Reply = {
            val claims = Tokens.verify(body.text("token"), allowExpired = true)
            val user = claims?.let { store.find("users", "idUsuario", it.text("sid")) }
            if (user == null) fail(401, "Token inválido") else ok(jwtResult(user, claims.text("unique_name")))
        }
        on("POST", "api/login/access/sso/refreshtoken", Family.LOGIN, Auth.NONE, refresh)
        on("GET", "api/login/access/sso/refreshtoken", Family.LOGIN, Auth.NONE, refresh)
        on("GET", "api/login/access/sso/login/group/dealer", Family.LOGIN) {
            val user = store.find("users", "idUsuario", userId) ?: return@on fail(401, "Usuário não encontrado")
            val shop = store.find("stores", "idCliente", q["idCliente"])
            if (shop == null || shop.text("idGrupo") != user.text("idGrupo")) fail(404, "Loja não encontrada no grupo")
            else ok(jwtResult(user, shop.text("idCliente")))
        }
        on("POST", "api/cockpit/user/forgot-password", Family.LOGIN, Auth.NONE) {
            // its errors carry the message in "data", as its answer does (the app reads both as ForgotPasswordResult)
            fun refuse(status: Int, message: String) = Reply(status, json("success" to false, "data" to message).toString())
            val email = body.text("Email") ?: body.text("email")
            if (email.isNullOrBlank()) return@on refuse(400, "Informe o e-mail")
            val user = userByEmail(email) ?: return@on refuse(404, "E-mail não encontrado")
            user.addProperty("resetToken", UUID.randomUUID().toString())
            ok(json("success" to true, "data" to "Enviamos as instruções para $email"))
        }
        on("PUT", "api/cockpit/user/reset-password", Family.LOGIN, Auth.NONE) {
            val token = body.text("token") ?: body.text("code")
            val user = store.table("users").firstOrNull { token != null && it.text("resetToken") == token }
                ?: return@on fail(400, "Código de redefinição inválido")
            newPassword(user, body) ?: ok(json("success" to true, "data" to "Senha redefinida")).also { user.remove("resetToken") }
        }
        on("PUT", "api/cockpit/user/{id}/password", Family.LOGIN) {
            if (p["id"] != userId) return@on fail(403, "Usuário não autorizado")
            val user = store.find("users", "idUsuario", userId) ?: return@on fail(404, "Usuário não encontrado")
            if (user.text("senha") != body.text("password_old")) return@on fail(400, "Senha atual incorreta")
            newPassword(user, body) ?: ok(json("success" to true, "data" to "Senha alterada"))
        }
        on("GET", "api/cockpit/access", Family.COCKPIT) {
            val user = store.find("users", "idUsuario", userId) ?: return@on fail(404, "Usuário não encontrado")
            val shop = store.find("stores", "idCliente", storeId) ?: JsonObject()
            val group = store.find("groups", "idGrupo", user.text("idGrupo"))
            val data = shop.deepCopy()
            for (k in listOf("email", "idUsuario", "nome", "hasPhoneTrack", "leadsFlTipo")) data.add(k, user.at(k))
            data.addProperty("cliente", shop.text("nomeFantasia"))
            data.addProperty("grupo", group?.text("nome"))
            data.addProperty("idGrupoCliente", user.text("idGrupo")?.toIntOrNull())
            ok(data)
        }
        on("GET", "api/cockpit/group/store", Family.COCKPIT) {
            val user = store.find("users", "idUsuario", userId)
            val shops = store.table("stores").filter { it.text("idGrupo") == user?.text("idGrupo") }
            ok(shops.groupBy { it.text("estado") ?: it.text("uf") ?: "" }.map { (state, list) ->
                json("estado" to state, "lojas" to list.map { s -> json("idLoja" to s.text("idCliente")?.toLong(), "cdCliente" to s.text("idCliente")?.toInt(),
                    "cnpj" to s.text("cnpj"), "email" to s.text("email"), "razaoSocial" to s.text("razaoSocial"),
                    "nomeFantasia" to s.text("nomeFantasia"), "estado" to state) })
            })
        }
    }

    /** Sets body's "password" when it is given and equals "password_confirm" (when sent); else the error. */
    private fun Req.newPassword(user: JsonObject, body: JsonObject): Reply? {
        val password = body.text("password")
        if (password.isNullOrBlank()) return fail(400, "Informe a nova senha")
        val confirm = body.text("password_confirm")
        if (confirm != null && confirm != password) return fail(400, "A confirmação não confere com a nova senha")
        if (password == user.text("senha")) return fail(400, "A nova senha deve ser diferente da atual")
        user.addProperty("senha", password)
        user.addProperty("status", "Ativo")
        return null
    }

    // ---- LGPD, notifications, push, tracking, payments ---------------------------------------

    private fun routesAccount() {
        on("GET", "api/cockpit/terms", Family.COCKPIT) {
            val accepted = store.table("termAnswers").filter { it.text("idUsuario") == userId && it.text("status_term") == "1" }.mapNotNull { it.text("term_id") }
            val term = store.table("terms").firstOrNull { it.text("tenant") == (q["tenant"] ?: "1") && it.text("term_id") !in accepted }
            ok(term?.let { json("term_id" to it.text("term_id")?.toInt(), "title" to it.text("title"), "term" to it.text("term")) })
        }
        on("POST", "api/cockpit/terms", Family.COCKPIT) {
            val id = body.text("term_id")
            if (id == null || store.find("terms", "term_id", id) == null) return@on fail(404, "Termo não encontrado")
            if (body.text("status_term") !in setOf("1", "2")) return@on fail(400, "status_term deve ser 1 (aceite) ou 2 (dúvida)")
            store.table("termAnswers").add(body.deepCopy().also { it.addProperty("idUsuario", userId) })
            ok("Resposta registrada")
        }
        val base = "api/central-de-notificacao/v1/"
        fun Req.notes() = store.table("notifications").filter { it.text("userId") == null || it.text("userId") == userId }
            .filter { q["productId"] == null || it.text("productId") == null || it.text("productId") in q["productId"]!!.split(",") }
        on("GET", base + "notifications", Family.COCKPIT) {
            val all = notes().sortBy("createdAt", true)
            ok(json("totalUnread" to all.count { it.text("readAt") == null },
                "notifications" to all.page(q["pageIndex"]?.toIntOrNull(), q["pageSize"]?.toIntOrNull(), first = 1)))
        }
        on("GET", base + "notifications/unread_count", Family.COCKPIT) { ok(json("totalUnread" to notes().count { it.text("readAt") == null })) }
        on("PATCH", base + "notifications/mark-read", Family.PLAIN) {
            val unread = notes().filter { it.text("readAt") == null }
            unread.forEach { it.addProperty("readAt", LocalDateTime.now().toString()) }
            ok(json("message" to "${unread.size} notificações marcadas como lidas"))
        }
        on("POST", base + "subscribers", Family.PLAIN) {
            if (body.text("value").isNullOrBlank()) return@on fail(400, "value is required")
            store.remove("subscribers", "deviceId", body.text("deviceId"))
            ok(json("data" to store.insert("subscribers", "id", body.deepCopy().also { it.addProperty("idUsuario", userId) })))
        }
        on("POST", "v3/user/push", Family.CRM) {
            val token = body.text("token") ?: body.text("Token") ?: return@on fail(400, "Token obrigatório")
            store.table("pushTokens").removeIf { it.text("token") == token }
            store.table("pushTokens").add(json("token" to token, "idUsuario" to userId, "body" to body))
            ok(store.table("pushTokens").count { it.text("idUsuario") == userId })
        }
        on("DELETE", "v3/user/push/delete", Family.CRM) {
            val token = body.text("token") ?: body.text("Token")
            if (store.table("pushTokens").removeIf { it.text("token") == token }) ok(true) else fail(404, "Token não registrado")
        }
        on("POST", "v2/monitoramento/salvar-log", Family.CRM, Auth.NONE) {
            if (body.text("id_tipo_acao") == null) return@on fail(400, "id_tipo_acao obrigatório")
            store.table("trackingLogs").add(body.deepCopy())
            ok(store.table("trackingLogs").size)
        }
        // The app reads the payment data with snake_case names and the days as {paymentDays: [{day, description}]}.
        fun JsonObject.paymentData() = json("payment_method" to get("paymentMethod"), "due_day" to get("dueDay"), "bank" to get("bank"),
            "agency" to get("agency"), "account" to get("account"), "account_digit" to get("accountDigit"))
        on("GET", "api/payment/data", Family.COCKPIT) { store.find("payments", "idCliente", storeId)?.let { ok(it.paymentData()) } ?: fail(404, "Sem dados de pagamento") }
        on("GET", "api/payment/days", Family.COCKPIT) {
            ok(json("paymentDays" to store.table("paymentDays").map { d ->
                val day = d.text("day")!!.toInt()
                json("day" to day, "description" to if (day == 99) "Último dia do mês" else "Dia $day")
            }))
        }
        on("PUT", "api/payment/config", Family.COCKPIT) {
            val pay = store.find("payments", "idCliente", storeId) ?: return@on fail(404, "Sem dados de pagamento")
            val method = body.text("paymentMethod") ?: return@on fail(400, "Informe a forma de pagamento")
            if (method == "2" && listOf("bank", "agency", "account").any { body.text(it).isNullOrBlank() }) return@on fail(400, "Informe banco, agência e conta para débito")
            val day = body.text("dueDay")
            if (day != null && store.table("paymentDays").none { it.text("day") == day }) return@on fail(400, "Dia de vencimento inválido")
            for ((k, v) in body.entrySet()) if (!v.isJsonNull) pay.add(k, v)
            ok(pay.paymentData())
        }
        on("GET", "api/payment/invoices", Family.COCKPIT) {
            // each with the link of its bank slip on this server
            val list = mine("invoices").sortBy("dueDate", true).map { it.deepCopy().apply {
                addProperty("linkTicket", "${baseUrl}api/payment/ticket/${text("billingId")!!.toDouble().toInt()}") } }
            // The app reads data as a list of groups, each {listInvoices: [...]}.
            ok(listOf(json("listInvoices" to list.page(q["pageNumber"]?.toIntOrNull(), q["pageSize"]?.toIntOrNull()))))
        }
        // The bank slip that an invoice's link opens (in the browser, so without the dealer's token)
        on("GET", "api/payment/ticket/{id}", Family.COCKPIT, Auth.NONE) {
            val inv = store.table("invoices").firstOrNull { it.text("billingId")?.toDoubleOrNull() == p["id"]?.toDoubleOrNull() } ?: return@on fail(404, "Boleto não encontrado")
            Reply(200, "", "Boleto ${p["id"]}: vencimento ${inv.text("dueDate")!!.take(10)}, valor ${inv.text("value")}".toByteArray())
        }
        on("GET", "api/payment/invoices/{id}", Family.COCKPIT) {
            // The invoice's billing detail, as the app reads it (month, totals, billing lines, fiscal notes).
            val inv = mine("invoices").firstOrNull { it.text("billingId")?.toDoubleOrNull() == p["id"]?.toDoubleOrNull() }
                ?: return@on fail(404, "Fatura não encontrada")
            val value = inv.text("value")?.toDoubleOrNull() ?: 0.0
            val due = inv.text("dueDate").orEmpty()
            val line = json("price_total" to value, "price_discount" to 0.0, "product_discount" to 0.0, "price_invoice" to value,
                "invoice_date" to inv.text("issueDate"), "product_type_code" to 1, "product_name" to "Plano de anúncios",
                "price_charge" to value, "month_billing" to due.drop(5).take(2), "year_billing" to due.take(4),
                "number_instalment" to 1, "quantity_instalment" to 1, "sale_code" to inv.text("billingId")!!.toDouble().toInt(),
                "purchase_date" to inv.text("issueDate"), "code_channel" to 1, "type_billing" to "Mensalidade",
                "id_buyer" to storeId, "id_customer" to storeId, "quantity" to 1, "discounts" to emptyList<Any>())
            ok(json("month_payment" to due.drop(5).take(2) + "/" + due.take(4), "total_value" to value, "total_value_with_discount" to value, "total_discount" to 0.0,
                "billing_data" to listOf(line), "fiscal_notes" to emptyList<Any>()))
        }
    }

    // ---- stock, catalog, channels, 360 --------------------------------------------------------

    private fun routesStock() {
        on("GET", "vehicle", Family.COCKPIT) {
            val control = setOf("page", "qtyItems", "search", "order", "channel")
            // the stock tabs send their type twice (the call's own, then the tab's in the filter): one type, the first, counts
            var rows = mine("vehicles").filterBy(q.names().filter { it !in control }.associateWith { if (it == "type") listOf(q[it]!!) else q.getAll(it)!! }).search(q["search"])
            q.getAll("channel")?.let { ch -> rows = rows.filter { v -> mine("publications").any { it.text("vehicleId") == v.text("id") && it.text("channelId") in ch } } }
            val order = store.table("vehicleFilter").firstOrNull { it.text("key") == "order" }?.getAsJsonArray("items")
                ?.map { it.asJsonObject }?.firstOrNull { it.text("id") == q["order"] }
            rows = rows.sortBy(order?.text("field") ?: "id", order?.text("desc") != "false")
            val page = q["page"]?.toIntOrNull() ?: 1
            val size = q["qtyItems"]?.toIntOrNull() ?: 20
            // each vehicle with the channels it is published on (its publications), as the detail's channel list gives them
            val items = rows.page(page, size).map { v -> v.deepCopy().also { it.add("channelsPublished", toJson(store.table("channels").mapNotNull { c ->
                store.table("publications").firstOrNull { p -> p.text("vehicleId") == v.text("id") && p.text("channelId") == c.text("channelId") }?.let { channelState(c, it) } })) } }
            ok(json("items" to items, "page" to page, "itemsPerPage" to size, "totalItems" to rows.size))
        }
        on("GET", "vehicle/filter", Family.COCKPIT) {
            val groups = store.table("vehicleFilter").associateBy { it.text("key")!! }.toMutableMap()
            groups["channel"] = json("key" to "channel", "title" to "Canais", "items" to channels().filter { it.text("active") == "true" }
                .map { json("id" to it.at("channelId"), "description" to it.text("description")) })
            ok(json(*groups.map { (k, v) -> k to v }.toTypedArray()))
        }
        on("POST", "vehicle", Family.COCKPIT) { saveVehicle(null) }
        on("PUT", "vehicle/{id}", Family.COCKPIT) { saveVehicle(p["id"]) }
        // id 0 is the ad form's new vehicle, which has nothing stored yet
        on("GET", "vehicle/{id}", Family.COCKPIT) { if (p["id"] == "0") Reply(204, "") else vehicle(p["id"])?.let { ok(with360(it)) } ?: fail(404, "Veículo não encontrado") }
        on("DELETE", "vehicle/{id}", Family.COCKPIT) {
            if (vehicle(p["id"]) != null && store.remove("vehicles", "id", p["id"])) ok(json("message" to "Veículo excluído")) else fail(404, "Veículo não encontrado")
        }
        on("POST", "vehicle/{id}/duplicate", Family.COCKPIT) {
            val copy = vehicle(p["id"])?.deepCopy() ?: return@on fail(404, "Veículo não encontrado")
            copy.remove("id")
            for ((k, v) in body.entrySet()) copy.add(k, v)
            copy.addProperty("duplicated", true)
            // the app reads the copy's id as a string
            ok(store.insert("vehicles", "id", copy).text("id"))
        }
        on("POST", "vehicle/photo", Family.PLAIN) {
            val bytes = parts.values.firstOrNull { it is ByteArray } as ByteArray? ?: (parts["Image"] as? String)?.toByteArray()
            if (bytes == null || bytes.isEmpty()) return@on fail(400, "Imagem vazia")
            val key = "photo/${store.newId()}.jpg"
            uploads[key] = bytes
            ok(json("url" to baseUrl + "upload-sink/" + key, "size" to bytes.size))
        }
        // every active channel with the vehicle's state on it: published (2), penalized (11: its publication holds infractions) or not published (4)
        on("GET", "mobile/vehicle/{id}/channel", Family.COCKPIT) {
            if (vehicle(p["id"]) == null) return@on fail(404, "Veículo não encontrado")
            ok(store.table("channels").filter { it.text("active") == "true" }.map { c ->
                channelState(c, store.table("publications").firstOrNull { it.text("vehicleId") == p["id"] && it.text("channelId") == c.text("channelId") })
            })
        }
        on("POST", "publish/insert", Family.COCKPIT) {
            val vehicleId = body.text("idVehicle")
            if (vehicle(vehicleId) == null) return@on fail(404, "Veículo não encontrado")
            val channel = channels().firstOrNull { it.text("channelId") == body.text("idChannel") } ?: return@on fail(404, "Canal não encontrado")
            val modality = channel.getAsJsonArray("modalities").map { it.asJsonObject }.firstOrNull { it.text("listing_type_id") == body.text("modalityId") }
                ?: return@on fail(400, "Modalidade inválida para o canal")
            val same = store.table("publications").any { it.text("vehicleId") == vehicleId && it.text("modalityId") == modality.text("listing_type_id") }
            if (!same && modality.text("isUnlimited") != "true" && (modality.text("remaining_listings")?.toInt() ?: 0) <= 0) return@on fail(400, "Sem anúncios disponíveis nesta modalidade")
            store.table("publications").removeIf { it.text("vehicleId") == vehicleId && it.text("channelId") == channel.text("channelId") }
            ok(store.insert("publications", "id", json("idCliente" to storeId.toIntOrNull(), "vehicleId" to vehicleId, "channelId" to channel.text("channelId"),
                "modalityId" to modality.text("listing_type_id"), "modality" to modality.text("description"))))
        }
        on("DELETE", "publish/{vehicleId}/{channelId}", Family.COCKPIT) {
            if (vehicle(p["vehicleId"]) != null && store.table("publications").removeIf { it.text("vehicleId") == p["vehicleId"] && it.text("channelId") == p["channelId"] }) ok(json("data" to true))
            else fail(404, "Publicação não encontrada")
        }
        on("GET", "channel/list", Family.COCKPIT) {
            ok(json("partnerId" to storeId, "channels" to channels().filter { q["status"] == null || it.text("active") == q["status"] }))
        }
        on("GET", "catalog/brand/{type}", Family.COCKPIT) { ok(store.table("brands").filterBy(mapOf("type" to listOf(p["type"]!!))).sortBy("description", false)) }
        on("GET", "catalog/model/{brandId}", Family.COCKPIT) { ok(store.table("models").filterBy(mapOf("brandId" to listOf(p["brandId"]!!))).sortBy("description", false)) }
        on("GET", "catalog/version/{modelId}/{year}", Family.COCKPIT) {
            ok(store.table("versions").filterBy(mapOf("modelId" to listOf(p["modelId"]!!), "years" to listOf(p["year"]!!)))
                .map { json("id" to it.at("id"), "description" to it.text("description"), "year" to p["year"]!!.toInt()) })
        }
        on("GET", "catalog/details/{versionId}/{year}", Family.COCKPIT) {
            val version = store.find("versions", "id", p["versionId"]) ?: return@on fail(404, "Versão não encontrada")
            if (version.at("years")?.asJsonArray?.none { it.asString == p["year"] } != false) return@on fail(404, "Versão sem o ano ${p["year"]}")
            // the dealer's ad credit, if any, is the charge's credit offer ("R$ 1.500,00"); without one the ad is charged
            val credit = store.find("dealerConfig", "idCliente", storeId)?.text("adCredit")?.toDouble()?.takeIf { it > 0 }
            ok(version.at("details")!!.asJsonObject.deepCopy().also { d ->
                credit?.let { d.add("chargeData", json("creditOffer" to json("value" to String.format(java.util.Locale("pt", "BR"), "R$ %,.2f", it)))) } })
        }
        on("GET", "catalog/additionals/{type}", Family.COCKPIT) { store.find("additionals", "type", p["type"])?.let { ok(it) } ?: fail(404, "Tipo de veículo sem adicionais") }
        // market reference: the catalog price less 5% a year of age, and the prices of the same model and year in stock
        on("GET", "catalog/fipe", Family.COCKPIT) {
            val model = store.find("models", "id", q["modelId"]) ?: return@on fail(404, "Modelo não encontrado")
            val year = q["modelYear"]?.toIntOrNull() ?: return@on fail(400, "Informe o ano do modelo")
            val base = (q["versionId"]?.let { store.find("versions", "id", it) ?: return@on fail(404, "Versão não encontrada") } ?: model).text("fipePrice")?.toDouble()
                ?: return@on fail(404, "Sem preço de referência")
            val age = (LocalDateTime.now().year - year).coerceAtLeast(0)
            val prices = store.table("vehicles").filter { it.text("model.id") == q["modelId"] && it.text("modelYear") == year.toString() }.mapNotNull { it.text("price")?.toDoubleOrNull() }
            ok(json("fipe" to Math.round(base * Math.pow(0.95, age.toDouble())).toDouble(), "fipeCode" to "${q["brandId"]}-${q["modelId"]}-$year",
                "brabeza" to json("state" to if (prices.isEmpty()) null else json("smaller" to prices.min(), "bigger" to prices.max(), "average" to prices.average()))))
        }
        on("GET", "catalog/version/channel", Family.COCKPIT) {
            val f = HashMap<String, Collection<String>>()
            q["idModel"]?.let { f["modelId"] = listOf(it) }; q["modelYear"]?.let { f["years"] = listOf(it) }; q["idVersion"]?.let { f["id"] = listOf(it) }
            ok(store.table("versions").filterBy(f))
        }
        on("GET", "dealer/config", Family.COCKPIT) { store.find("dealerConfig", "idCliente", storeId)?.let { ok(it) } ?: fail(404, "Loja sem configuração") }
        // 360 video of a vehicle: holding takes one from the dealer's plan (plan360), deleting gives it back
        on("POST", "vehicle/{id}/midia/2", Family.COCKPIT) {
            if (vehicle(p["id"]) == null) return@on fail(404, "Veículo não encontrado")
            if (store.find("media360", "vehicleId", p["id"]) != null) return@on fail(409, "Veículo já possui 360")
            if (quota360()["remaining"] as Int <= 0) return@on fail(400, "Sem cota de 360 disponível")
            // the app reads data as a string: the new 360 media's id
            ok(store.insert("media360", "id", body.deepCopy().also { it.addProperty("vehicleId", p["id"]); it.addProperty("idCliente", storeId.toIntOrNull())
                it.addProperty("effectiveDate", LocalDateTime.now().toString()) }).text("id"))
        }
        on("PUT", "vehicle/{id}/midia/2", Family.COCKPIT) {
            val media = mine("media360").firstOrNull { it.text("vehicleId") == p["id"] } ?: return@on fail(404, "Veículo sem 360")
            for ((k, v) in body.entrySet()) media.add(k, v)
            ok(media.text("id"))
        }
        on("DELETE", "vehicle/{id}/midia/2", Family.COCKPIT) {
            if (mine("media360").none { it.text("vehicleId") == p["id"] }) return@on fail(404, "Veículo sem 360")
            store.remove("media360", "vehicleId", p["id"])
            // the vehicle's 360 video, if the platform showed one, is disabled
            vehicle(p["id"])?.at("midia")?.asJsonArray?.map { it.asJsonObject }?.filter { it.text("id") == "2" }?.forEach { it.add("status", json("id" to 2, "description" to "Inativo")) }
            ok(true)
        }
        on("GET", "showroom/dealer", Family.COCKPIT) {
            val config = store.find("dealerConfig", "idCliente", storeId) ?: return@on fail(404, "Loja sem configuração")
            val login = config.text("sdkEmail") ?: return@on fail(404, "Loja sem conta de captura 360")
            ok(json("credentials" to java.util.Base64.getEncoder().encodeToString("$login:${config.text("sdkPassword")}".toByteArray())))
        }
        on("GET", "showroom/{type}/modality", Family.INTEGRATION) {
            val plan = store.find("dealerConfig", "idCliente", storeId)?.text("plan360")?.toIntOrNull() ?: return@on fail(404, "Loja sem plano 360")
            val quota = quota360()
            val media = mine("media360").filter { q["sale_id"] == null || it.text("vehicleId") == q["sale_id"] }
            ok(media.ifEmpty { listOf(null) }.map { m ->
                json("partnerId" to storeId, "saleId" to m?.text("vehicleId"), "effectiveDate" to m?.text("effectiveDate"), "status" to (m != null),
                    "modalities" to json("avaliable" to plan, "remaining" to quota["remaining"], "reserved" to 0, "used" to quota["used"]))
            })
        }
    }

    private fun Req.quota360(): Map<String, Int> {
        val plan = store.find("dealerConfig", "idCliente", storeId)?.text("plan360")?.toIntOrNull() ?: 0
        val used = mine("media360").size
        return mapOf("used" to used, "remaining" to plan - used)
    }

    /** The channels with this dealer's used and remaining listings per modality. */
    private fun Req.channels(): List<JsonObject> = store.table("channels").map { c ->
        c.deepCopy().also { copy ->
            copy.getAsJsonArray("modalities").forEach { m ->
                val mod = m.asJsonObject
                val used = mine("publications").count { it.text("channelId") == c.text("channelId") && it.text("modalityId") == mod.text("listing_type_id") }
                mod.addProperty("used_listings", used)
                mod.addProperty("remaining_listings", (mod.text("available_listings")?.toInt() ?: 0) - used)
            }
        }
    }

    private fun Req.vehicle(id: String?) = mine("vehicles").firstOrNull { it.text("id") == id }

    /** The vehicle whose 360 video the dealer holds (media360) shows it processing while the platform has no other state for it. */
    private fun Req.with360(v: JsonObject): JsonObject {
        val midia = v.at("midia")?.asJsonArray
        if (mine("media360").none { it.text("vehicleId") == v.text("id") } || midia?.any { it.asJsonObject.text("id") == "2" } == true) return v
        return v.deepCopy().also { it.add("midia", (midia?.deepCopy() ?: JsonArray()).apply { add(json("id" to 2, "status" to json("id" to 3, "description" to "Processando"))) }) }
    }
    /** Channel [c] with a vehicle's state on it: published (2), penalized (11: its publication [pub] holds infractions) or not published (4). */
    private fun channelState(c: JsonObject, pub: JsonObject?) =
        json("id" to c.at("channelId"), "description" to c.text("description"), "logoUrl" to c.text("logoUrl"), "iconUrl" to c.text("iconUrl"),
            "publishId" to pub?.text("id"), "modality" to pub?.let { json("id" to it.text("modalityId"), "description" to it.text("modality")) },
            "infractions" to pub?.at("infractions"), "status" to when {
                pub == null -> json("id" to 4, "description" to "Não publicado")
                pub.has("infractions") -> json("id" to 11, "description" to "Penalizado")
                else -> json("id" to 2, "description" to "Publicado")
            })

    private fun Req.saveVehicle(id: String?): Reply {
        val old = id?.let { vehicle(it) ?: return fail(404, "Veículo não encontrado") }
        // a motorcycle (type 2) has a style where a car has a version
        for (field in listOf("brand", "model", if (body.text("type.id") == "2") "style" else "version", "modelYear")) if (body.at(field) == null) return fail(400, "Campo obrigatório: $field")
        val plate = body.text("plate")?.uppercase()?.replace("-", "")
        if (plate != null && mine("vehicles").any { it.text("plate") == plate && it.text("id") != id }) return fail(409, "Placa já cadastrada")
        val row = body.deepCopy()
        // the request's stock id (carrosWebId) is the field that the vehicle's answers name CarrosWebId
        row.remove("carrosWebId")?.let { row.add("CarrosWebId", it) }
        // the ad's photos, in their order, are the media that its detail shows, then the 360 media (ids 1, 2) it already had
        val photos = body.at("photos")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
        row.add("midia", toJson(photos.orEmpty().sortedBy { it.text("order")?.toDoubleOrNull() ?: 0.0 }.map { json("url" to it.text("url")) } +
            old?.at("midia")?.asJsonArray?.filter { photos == null || it.asJsonObject.at("id") != null }.orEmpty()))
        row.addProperty("plate", plate)
        row.addProperty("idCliente", storeId.toIntOrNull())
        store.nameCatalogEntries(row)
        return if (old != null) {
            row.addProperty("id", old.text("id")!!.toLong())
            store.table("vehicles").replaceAll { if (it === old) row else it }
            ok(row)
        } else { row.remove("id"); ok(store.insert("vehicles", "id", row)) }
    }

    // ---- CRM ------------------------------------------------------------------------------------

    private fun Req.lead(id: String?) = mine("negociacoes").firstOrNull { it.text("IdNegociacao") == id }

    /** The legacy lists give each inclusion date with its zone (the store's, -0300), as their cells read it. */
    private fun List<JsonObject>.zoned() = map { r -> r.deepCopy().also { d -> d.text("DataInclusao")?.takeIf { it.length == 19 }?.let { d.addProperty("DataInclusao", "$it-0300") } } }

    /** The dealer's negotiations that the leads list's filters keep (0 or -1: no filter; respostaStatus 0 waits for an answer, 1 has one). */
    private fun Req.filteredLeads(): List<JsonObject> {
        val f = HashMap<String, Collection<String>>()
        for ((param, field) in listOf("idUsuarioFiltro" to "IdUsuarioVendedor", "tipoLead" to "TipoLead",
                "temperaturaLead" to "Score.Temperatura", "idCanal" to "IdCanal", "idSubCanal" to "IdSubCanal")) {
            arg(param)?.takeIf { it != "0" && it != "-1" }?.let { f[field] = it.split(',') }
        }
        var rows = mine("negociacoes").filterBy(f)
        arg("respostaStatus")?.toIntOrNull()?.takeIf { it >= 0 }?.let { s -> rows = rows.filter { (it.text("Respondido") == "1") == (s == 1) } }
        arg("dataInicio")?.let { d -> rows = rows.filter { (it.text("DataInclusao") ?: "") >= isoDate(d) } }
        arg("dataFim")?.let { d -> rows = rows.filter { (it.text("DataInclusao") ?: "").take(10) <= isoDate(d) } }
        return rows
    }

    private fun routesCrm() {
        on("GET", "v3/crm/negociacoes", Family.CRM) {
            val rows = filteredLeads().filterBy(arg("idStatus")?.takeIf { it != "0" && it != "-1" }?.let { mapOf("IdKanbanColuna" to it.split(',')) } ?: emptyMap())
                .search(arg("busca")).sortBy(arg("ordenarPor") ?: "DataInclusao", descendingOrder(arg("ordem")))
            ok(json("TotalRegistros" to rows.size, "Registros" to rows.page(arg("pagina")?.toIntOrNull(), arg("totalPorPagina")?.toIntOrNull() ?: 20).zoned()))
        }
        on("POST", "v3/crm/buscaaberta", Family.CRM) {
            val rows = mine("negociacoes").search(body.text("busca") ?: body.text("texto") ?: body.text("termo") ?: body.text("termoBusca")).sortBy("DataInclusao", true)
            ok(json("TotalRegistros" to rows.size, "Registros" to rows.page(body.text("pagina")?.toIntOrNull(), body.text("totalPorPagina")?.toIntOrNull() ?: 20).zoned()))
        }
        // the dealer's stock as the CRM's vehicle picker reads it
        on("GET", "v3/crm/negociacao/estoque-loja", Family.CRM) {
            ok(mine("vehicles").search(arg("busca")).sortBy("id", true).map { v ->
                json("Id" to v.at("id"), "TipoVeiculo" to v.at("type.id"), "Marca" to v.text("brand.description"), "Modelo" to v.text("model.description"),
                    "Versao" to v.text("version.description"), "AnoFabricacao" to v.text("manufactureYear"), "AnoModelo" to v.text("modelYear"),
                    "Km" to v.text("mileage"), "Placa" to v.text("plate"), "Flag0Km" to (v.text("mileage") == "0"), "Preco" to v.text("price"))
            }.page(arg("pagina")?.toIntOrNull(), arg("totalPorPagina")?.toIntOrNull()))
        }
        on("GET", "v3/crm/negociacao", Family.CRM) {
            val lead = withClientHistory(mine("negociacoes"), lead(arg("idNegociacao"))?.deepCopy() ?: return@on fail(404, "Negociação não encontrada"))
            lead.add("Agendamentos", toJson(mine("agendamentos").filter { it.text("IdNegociacao") == lead.text("IdNegociacao") }.sortBy("DataEvento", false)))
            ok(lead)
        }
        // schedules of a negotiation; "my activities" lists them by month and day
        on("POST", "v3/crm/negociacao/{id}/agendamento", Family.CRM) {
            val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
            val start = body.text("dataEvento") ?: return@on fail(400, "Informe a data do agendamento")
            val end = body.text("dataFim") ?: start
            if (end < start) return@on fail(400, "O fim deve ser depois do início")
            val reason = store.find("motivos", "IdMotivo", body.text("idMotivo"))
            val row = store.insert("agendamentos", "IdAgendamento", json("idCliente" to storeId.toIntOrNull(), "IdNegociacao" to lead.at("IdNegociacao"),
                "DataEvento" to start, "DataFim" to end, "Descricao" to body.text("descricao"), "IdMotivo" to reason?.at("IdMotivo"),
                "DescricaoMotivo" to reason?.text("DescricaoMotivo"), "Titulo" to (reason?.text("DescricaoMotivo") ?: "Agendamento"), "Pendente" to true,
                "Cliente" to lead.text("ClienteLoja.Nome"), "IdClienteLoja" to lead.at("ClienteLoja.IdClienteLoja"), "Vendedor" to lead.text("NomeVendedorResponsavel")))
            lead.addProperty("PossuiCompromisso", true)
            lead.addProperty("DataCompromisso", start)
            broadcast(storeId, lead, "agendamento")
            ok(row)
        }
        on("PUT", "v3/crm/negociacao/{id}/agendamento/{ag}", Family.CRM) {
            val row = mine("agendamentos").firstOrNull { it.text("IdAgendamento") == p["ag"] && it.text("IdNegociacao") == p["id"] }
                ?: return@on fail(404, "Agendamento não encontrado")
            for ((k, v) in body.entrySet()) row.add(k.replaceFirstChar(Char::uppercaseChar), v)
            body.text("status")?.let { row.addProperty("Pendente", it != "C") } // "C" marks it done, "P" pending again
            ok(row)
        }
        on("DELETE", "v3/crm/negociacao/{id}/agendamento/{ag}", Family.CRM) {
            val row = mine("agendamentos").firstOrNull { it.text("IdAgendamento") == p["ag"] && it.text("IdNegociacao") == p["id"] }
                ?: return@on fail(404, "Agendamento não encontrado")
            store.table("agendamentos").remove(row)
            // kept with the justification that the app sends, as the deleted schedules' history
            store.table("agendamentosExcluidos").add(row.deepCopy().also { it.add("IdTipoMotivoAlteracao", body.get("IdTipoMotivoAlteracao")) })
            ok(true)
        }
        on("GET", "v3/crm/agendamentos", Family.CRM) {
            val year = arg("ano")?.toIntOrNull() ?: return@on fail(400, "Informe ano e mês")
            val month = arg("mes")?.toIntOrNull() ?: return@on fail(400, "Informe ano e mês")
            val prefix = "%04d-%02d".format(year, month)
            val rows = mine("agendamentos").filter { it.text("DataEvento")!!.startsWith(prefix) }.sortBy("DataEvento", false)
            val days = rows.groupBy { it.text("DataEvento")!!.take(10) }.map { (day, list) ->
                json("DataAgendamento" to day, "Dia" to day.takeLast(2).toInt(), "DiaSemana" to java.time.LocalDate.parse(day).dayOfWeek.toString(),
                    "Agendamentos" to list, "IdProximoAgendamento" to list.firstOrNull { it.text("Pendente") == "true" }?.at("IdAgendamento"),
                    "TotalNegociacoesSemResposta" to list.mapNotNull { lead(it.text("IdNegociacao")) }.count { it.text("Respondido") != "1" })
            }
            ok(json("Registros" to listOf(json("Ano" to year, "Mes" to month, "MesAbreviado" to java.time.Month.of(month).name.take(3), "AgendamentosDia" to days)),
                "NumeroPagina" to 1, "RegistrosPorPagina" to rows.size, "TotalPaginas" to 1, "TotalRegistros" to rows.size))
        }
        on("POST", "v3/crm/agendamento/horarios-sugeridos", Family.CRM) {
            val day = (body.text("dataAgenda") ?: return@on fail(400, "Informe a data")).take(10)
            val busy = mine("agendamentos").filter { it.text("DataEvento")!!.startsWith(day) }
            ok((8 until 18).map { "%02d:00".format(it) to "%02d:00".format(it + 1) }
                .filter { (from, to) -> busy.none { b -> b.text("DataEvento")!!.drop(11).take(5) < to && b.text("DataFim")!!.drop(11).take(5).ifEmpty { "24:00" } > from } }
                .map { (from, to) -> json("Inicio" to from, "Final" to to) })
        }
        on("GET", "v3/catalogo/modelos", Family.CRM) {
            ok(store.table("models").filterBy(mapOf("brandId" to listOfNotNull(arg("idMarca") ?: arg("id_marca")))).sortBy("description", false)
                .map { json("IDModelo" to it.at("id"), "Modelo" to it.text("description"), "IDMarca" to it.at("brandId"),
                    "Id" to it.at("id"), "Nome" to it.text("description"), "AnosModelo" to it.at("modelYear")) })
        }
        on("GET", "v3/catalogo/versoes", Family.CRM) {
            ok(store.table("versions").filterBy(mapOf("modelId" to listOfNotNull(arg("idModelo")))).sortBy("description", false)
                .map { json("IDVersao" to it.at("id"), "Versao" to it.text("description"), "IDModelo" to it.at("modelId"), "Anos" to it.at("years"),
                    "Id" to it.at("id"), "Nome" to it.text("description"), "AnosModelo" to it.at("years")?.asJsonArray?.map { y -> y.asString }) })
        }
        on("POST", "v3/usuario/foto", Family.CRM) {
            val bytes = parts.values.firstOrNull { it is ByteArray } as ByteArray? ?: return@on fail(400, "Envie a foto")
            val key = "photo/user-$userId-${store.newId()}.jpg"
            uploads[key] = bytes
            store.find("users", "idUsuario", userId)?.addProperty("foto", baseUrl + "upload-sink/" + key)
            ok(baseUrl + "upload-sink/" + key)
        }
        on("GET", "v3/crm/negociacao/status", Family.CRM) {
            val lead = lead(arg("IdNegociacao") ?: arg("idNegociacao")) ?: return@on fail(404, "Negociação não encontrada")
            val column = store.find("kanbanColunas", "IdKanbanColuna", arg("IdNovoStatus") ?: arg("idStatus")) ?: return@on fail(400, "Status inválido")
            lead.add("IdKanbanColuna", column.at("IdKanbanColuna"))
            lead.add("NomeKanbanColuna", column.at("Nome"))
            arg("IdMotivo")?.let { lead.addProperty("IdMotivo", it) }
            broadcast(storeId, lead, "status")
            ok(lead)
        }
        // editing a client (or its phone) changes the client of each of its negotiations
        val editClient: suspend Req.() -> Reply = {
            val leads = mine("negociacoes").filter { it.text("ClienteLoja.IdClienteLoja") == p["id"] }
            if (leads.isEmpty()) fail(404, "Cliente não encontrado")
            else if (body.size() == 0) fail(400, "Corpo da requisição vazio")
            // another client of the store with the e-mail or CPF sent: the app offers to merge them
            else mine("negociacoes").map { it.getAsJsonObject("ClienteLoja") }.firstOrNull { c -> c.text("IdClienteLoja") != p["id"] &&
                    listOf("Email", "Cpf").any { k -> !body.text(k).isNullOrBlank() && body.text(k).equals(c.text(k), true) } }
                ?.let { ok(it.deepCopy().apply { addProperty("possuiMerge", true) }) }
            ?: run { leads.forEach { l -> for ((k, v) in body.entrySet()) l.getAsJsonObject("ClienteLoja").add(k, v) }; ok(leads.first().at("ClienteLoja")) }
        }
        on("PUT", "v3/clienteloja/{id}", Family.CRM, h = editClient)
        on("PUT", "v3/clienteloja/{id}/telefone", Family.CRM, h = editClient)
        // the lead details read each column's name as NomeColuna
        on("GET", "v3/crm/kanban/listarcolunaskanban", Family.CRM) { ok(store.table("kanbanColunas").sortBy("Ordem", false).map { it.deepCopy().apply { add("NomeColuna", get("Nome")) } }) }
        // each kanban column an inbox, counting the leads that the list's filters keep
        on("GET", "v3/crm/negociacoes/resumo", Family.CRM) {
            val leads = filteredLeads()
            fun box(name: String?, code: Any?, rows: List<JsonObject>) =
                json("Nome" to name, "Codigo" to code, "Total" to rows.size, "Alerta" to rows.count { it.text("Respondido") != "1" })
            ok(listOf(json("Total" to leads.size, "Caixa" to store.table("kanbanColunas").sortBy("Ordem", false).map { c ->
                box(c.text("Nome"), c.at("IdKanbanColuna"), leads.filter { it.text("IdKanbanColuna") == c.text("IdKanbanColuna") })
            })))
        }
        on("GET", "v3/crm/negociacoes/motivos/{tipo}", Family.CRM) {
            ok(store.table("motivos").filterBy(mapOf("Tipo" to listOf(p["tipo"]!!)) + (arg("categoria")?.let { mapOf("IdCategoriaMotivo" to listOf(it)) } ?: emptyMap())))
        }
        on("GET", "v3/usuarios", Family.CRM) {
            ok(store.table("users").filter { it.text("idGrupo") == claims.text("idGrupo") && arg("idPerfil").let { r -> r == null || r == it.text("role") } }.search(arg("nome"))
                .map { json("IdUsuario" to it.at("idUsuario"), "Id" to it.at("idUsuario"), "Nome" to it.text("nome"), "Email" to it.text("email"), "Perfil" to it.at("role")) })
        }
        on("GET", "v3/usuario/estados", Family.CRM) { ok(store.table("estados").sortBy("Sigla", false)) }
        on("GET", "v3/usuario/cidades", Family.CRM) {
            val state = arg("id_estado") ?: return@on fail(400, "Informe o estado")
            ok(store.table("cidades").filter { it.text("IdEstado") == state || it.text("Uf").equals(state, true) }.sortBy("Nome", false))
        }
        // the CRM settings: each notification and alert type, on unless the user turned it off (opt-in by type)
        fun Req.optins() = store.find("crmConfig", "idUsuario", userId) ?: store.insert("crmConfig", "idUsuario", json("idUsuario" to userId))
        on("GET", "v3/usuario/notificacao", Family.CRM) {
            val config = optins()
            ok(json("usuarioTipoNotificacao" to store.table("tiposNotificacao").map { t -> t.deepCopy().also { it.addProperty("Ativo", config.text("notificacao${t.text("IdNotificacao")}") != "false") } },
                "usuarioTipoAlerta" to store.table("tiposAlerta").map { t -> t.deepCopy().also { it.addProperty("Ativo", config.text("alerta${t.text("IdAlerta")}") != "false") } }))
        }
        on("POST", "v3/usuario/optin", Family.CRM) {
            val key = body.text("tipoDisparo")?.let { "notificacao$it" } ?: body.text("tipoAlerta")?.let { "alerta$it" } ?: return@on fail(400, "Informe o tipo")
            optins().addProperty(key, body.text("ativo") == "true")
            ok(optins())
        }
        on("GET", "v3/crm/mensagem-pronta", Family.CRM) { ok(mine("mensagensProntas")) }
        on("GET", "v3/crm/mensagem-pronta/obter-com-replace", Family.CRM) {
            val msg = store.find("mensagensProntas", "IdMensagemPronta", arg("idMensagemPronta")) ?: return@on fail(404, "Mensagem não encontrada")
            ok(fillIn(msg.text("Corpo") ?: "", lead(arg("idNegociacao"))))
        }
        // the send-message service's WhatsApp templates: listed by feature, formatted by message type for a negotiation
        on("GET", "template/type/list", Family.COCKPIT) { ok(store.table("templates").filterBy(mapOf("featureId" to listOf(q["featureId"] ?: "2")))) }
        on("GET", "template/replace", Family.COCKPIT) {
            val t = store.find("templates", "messageTypeId", arg("messageTypeId")) ?: return@on fail(404, "Template não encontrado")
            val lead = lead(arg("negotiationId")) ?: return@on fail(404, "Negociação não encontrada")
            ok(json("negotiationId" to lead.at("IdNegociacao"), "name" to t.text("name"), "message" to fillIn(t.text("content") ?: "", lead)))
        }
        // the WhatsApp window of the client with this number: open (200, "started") for 24 h after the client's last message, else closed (204)
        on("GET", "communication/communication-window", Family.COCKPIT) {
            val number = arg("destinationNumber")?.filter(Char::isDigit) ?: return@on fail(400, "Informe o número")
            val lead = mine("negociacoes").firstOrNull { l -> l.getAsJsonObject("ClienteLoja")?.getAsJsonArray("TelefonesContato")
                ?.any { it.asJsonObject.text("NumeroTelefone")?.filter(Char::isDigit) == number } == true } ?: return@on fail(404, "Número não encontrado")
            val last = store.table("message").filter { it.text("negotiationId") == lead.text("IdNegociacao") && it.text("fromClient") == "true" }.mapNotNull { it.text("date") }.maxOrNull()
            if (last == null || last < LocalDateTime.now().minusHours(24).toString()) Reply(204, "")
            else ok(json("status" to "started", "startedBy" to "client", "destinationNumber" to number, "channelId" to 6))
        }
        // a message to the lead; each attachment gets a presigned form upload (url and signed fields) to the upload sink
        on("POST", "message", Family.PLAIN) {
            val lead = lead(body.text("negotiationId") ?: body.text("idNegociacao")) ?: return@on fail(404, "Negociação não encontrada")
            // vehicles indicated to the lead go without a text of their own
            if (body.text("message").isNullOrBlank() && body.text("templateName").isNullOrBlank()
                && body.at("vehicleRecommendations")?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 } == null) return@on fail(400, "Mensagem vazia")
            val msg = store.insert("message", "id", body.deepCopy().also { it.addProperty("date", LocalDateTime.now().toString()) })
            lead.addProperty("Respondido", 1) // the app reads it as a number (1: answered)
            val folder = "message-" + msg.text("id")
            // on the lead's timeline as the app reads it: the seller's message (9), or with its files an attachment (35), each
            // at the file host's link of its upload
            val files = (body.getAsJsonArray("attachments") ?: JsonArray()).mapNotNull { it.asJsonObject.text("filename") }
            (lead.getAsJsonArray("Interacoes") ?: JsonArray().also { lead.add("Interacoes", it) })
                .add(json("Tipo" to "mensagem", "Mensagem" to body.text("message"), "DataInclusao" to msg.text("date"), "DataInteracao" to msg.text("date"),
                    "IdNegociacao" to lead.at("IdNegociacao"), "IdInteracaoTipo" to if (files.isEmpty()) 9 else 35, "InteracaoVendedor" to true,
                    "Titulo" to body.text("message"), "Anexos" to files.map { json("Arquivo" to hostFile("$folder/$it"), "Extensao" to "." + it.substringAfterLast('.'), "Titulo" to it) }))
            val date = LocalDateTime.now().withNano(0).toString().filter(Char::isLetterOrDigit) + "Z"
            ok(json("success" to true, "data" to json("id" to msg.at("id"), "urls" to (body.getAsJsonArray("attachments") ?: JsonArray()).map { a ->
                val key = folder + "/" + a.asJsonObject.text("filename")
                // Unlike an S3 presigned POST, these fields are not a real policy and signature.
                // On S3 the Policy is a base64 JSON document with an expiration and conditions,
                // and X-Amz-Signature is an HMAC-SHA256 of that policy under a key derived from
                // the credential's date, region and service. Here the Policy holds only the key,
                // and the signature is the last dot-separated part of Tokens.sign over {"key":
                // key}. That is the only value the upload-sink route compares.
                json("url" to baseUrl + "upload-sink/" + folder, "filename" to a.asJsonObject.text("filename"), "fields" to json("key" to key, "bucket" to "mensagens",
                    "X-Amz-Algorithm" to "AWS4-HMAC-SHA256", "X-Amz-Credential" to "stand-in/${date.take(8)}/s3", "X-Amz-Date" to date,
                    "Policy" to java.util.Base64.getEncoder().encodeToString(json("key" to key).toString().toByteArray()),
                    "X-Amz-Signature" to Tokens.sign(json("key" to key)).substringAfterLast('.'), "X-Amz-Security-Token" to "stand-in"))
            }), "errors" to emptyList<String>()))
        }
        on("POST", "api/videoconference/meeting/join", Family.PLAIN) {
            val room = body.text("meetingId") ?: body.text("negotiationId") ?: body.text("idNegociacao") ?: body.text("roomName") ?: return@on fail(400, "Informe a negociação")
            val meeting = store.find("meetings", "room", room) ?: store.insert("meetings", "id", json("room" to room))
            val token = Tokens.sign(json("room" to room, "sid" to userId, "exp" to System.currentTimeMillis() / 1000 + 3600))
            ok(json("Sucesso" to true, "Errors" to null, "Result" to json("meetingId" to meeting.text("id"), "token" to token,
                "joinInfo" to json("sid" to room, "attendee" to json("id" to userId, "name" to claims.text("nameid"), "jwtToken" to token)))))
        }
        on("DELETE", "api/videoconference/meeting/{meetingId}", Family.PLAIN) {
            // the meeting that the app joined: it names it as it did on joining
            if (store.remove("meetings", "room", p["meetingId"])) ok(json("Sucesso" to true, "Result" to null, "Errors" to null)) else fail(404, "Reunião não encontrada")
        }
        on("POST", "v3/crm/negociacao/{id}/simulacao-financiamento-santander", Family.CRM) { simulate(lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")) }
        on("GET", "v3/crm/negociacao/simulacoes", Family.CRM) {
            // a page of the simulations, newest first, in the shape of the financing list
            val rows = mine("simulacoes").filterBy(arg("idNegociacao")?.let { mapOf("IdNegociacao" to listOf(it)) } ?: emptyMap()).sortBy("IdToken", true)
            ok(json("TotalRegistros" to rows.size, "Registros" to rows.page(arg("pagina")?.toIntOrNull(), arg("totalPorPagina")?.toIntOrNull() ?: 20, 0).map { r ->
                val lead = lead(r.text("IdNegociacao"))
                json("IdNegociacao" to r.at("IdNegociacao"), "Token" to r.text("IdToken"), "DataSimulacao" to r.text("DataSimulacao"),
                    "NomeCliente" to (r.text("Cliente.Nome") ?: r.text("ClienteLoja.Nome")), "CPF" to (r.text("Cliente.CPF") ?: r.text("ClienteLoja.CPF")),
                    "Email" to (r.text("Cliente.Email") ?: r.text("ClienteLoja.Email")), "TotalParcelas" to r.at("QuantidadeParcelas"),
                    "ValorParcela" to r.at("ValorParcela"), "ValorFinanciado" to r.text("ValorFinanciado"), "Veiculo" to lead?.at("VeiculoInteresse"))
            }))
        }
        on("GET", "v3/crm/Cliente360/obterclienteporemail", Family.CRM) {
            val email = arg("email") ?: return@on fail(400, "Informe o e-mail")
            val leads = mine("negociacoes").filter { it.text("ClienteLoja.Email").equals(email, true) }
            if (leads.isEmpty()) fail(404, "Cliente não encontrado") else ok(json("Cliente" to leads.first().at("ClienteLoja"), "Negociacoes" to leads))
        }
    }

    /**
     * A financing simulation (values from the body or the query): price of the lead's vehicle (or
     * ValorVeiculo), an entry between 10% and 90% of it (20% unless given), fixed monthly
     * instalments at 1.49% a month (Price table).
     */
    private fun Req.simulate(lead: JsonObject): Reply {
        val price = arg("ValorVeiculo")?.toDoubleOrNull()
            ?: store.table("vehicles").firstOrNull { it.text("id") == lead.text("VeiculoInteresse.IdVeiculo") }?.text("price")?.toDoubleOrNull()
            ?: return fail(400, "Informe o valor do veículo")
        val entry = arg("ValorEntrada")?.toDoubleOrNull() ?: (price * 0.2)
        if (entry < price * 0.1 || entry > price * 0.9) return fail(400, "A entrada deve ficar entre 10% e 90% do valor do veículo")
        val options = listOf(12, 24, 36, 48, 60)
        val months = arg("QuantidadeParcelas")?.toIntOrNull() ?: 48
        if (months !in options) return fail(400, "Prazo inválido")
        val rate = 0.0149
        val financed = price - entry
        val instalment = Math.round(financed * rate / (1 - Math.pow(1 + rate, -months.toDouble())) * 100) / 100.0
        val row = body.deepCopy()
        for ((k, v) in q.entries()) row.addProperty(k, v.first())
        for ((k, v) in listOf("IdNegociacao" to lead.at("IdNegociacao"), "idCliente" to toJson(storeId.toIntOrNull()), "ValorVeiculo" to toJson(price),
                "ValorEntrada" to toJson(entry), "ValorEntradaMinima" to toJson(price * 0.1), "ValorEntradaMaxima" to toJson(price * 0.9),
                "ValorEntradaRecomendada" to toJson(price * 0.2), "ValorFinanciado" to toJson(financed), "QuantidadeParcelas" to toJson(months),
                "ValorParcela" to toJson(instalment), "ValorTotal" to toJson((instalment * months + entry).toInt()), "OpcoesParcela" to toJson(options),
                "ClienteLoja" to lead.at("ClienteLoja"))) row.add(k, v)
        row.remove("IdToken")
        row.addProperty("DataSimulacao", nowToTheSecond())
        return ok(store.insert("simulacoes", "IdToken", row))
    }

    private fun isoDate(d: String) = Regex("""(\d{2})/(\d{2})/(\d{4})""").find(d)?.destructured?.let { (dd, mm, yy) -> "$yy-$mm-$dd" } ?: d.take(10)

    private fun fillIn(text: String, lead: JsonObject?) = Regex("""\[([A-Za-z.]+)]|\{\{([A-Za-z.]+)}}""").replace(text) { m ->
        val key = m.groupValues[1].ifEmpty { m.groupValues[2] }
        lead?.text(key) ?: lead?.text("ClienteLoja.$key") ?: ""
    }

    /**
     * The calls that no route above names: a path is a table (numbers and ids become {id}), and
     * GET lists it (rows of the ids in the path), POST adds the body, PUT changes the row of the
     * last id, DELETE removes it. Under v3/crm/negociacao/{id}/... the negotiation must exist.
     */
    private fun genericRoute(method: String, segments: List<String>): Pair<Route, Map<String, String>>? {
        if (segments.isEmpty() || segments[0] !in setOf("v2", "v3", "api")) return null
        val family = if (segments[0].matches(Regex("v\\d"))) Family.CRM else Family.COCKPIT
        val ids = segments.filter { it.any(Char::isDigit) }
        val table = segments.joinToString("/") { if (it.any(Char::isDigit)) "{id}" else it }
        return Route(method, segments, family, Auth.DEALER) { r ->
            with(r as Req) {
                val leadId = if (segments.take(3).joinToString("/") == "v3/crm/negociacao" && segments.size > 3) segments[3] else null
                if (leadId != null && leadId.any(Char::isDigit) && lead(leadId) == null) return@with fail(404, "Negociação não encontrada")
                val own = store.table(table).filter { row -> ids.withIndex().all { (i, id) -> row.text("_path$i") == id } }
                when (method) {
                    "GET" -> ok(own.filterBy(q.names().filter { it !in setOf("pagina", "totalPorPagina", "page", "pageSize") }.associateWith { q.getAll(it)!! })
                        .sortBy("Id", true).page(arg("pagina")?.toIntOrNull() ?: arg("page")?.toIntOrNull(), arg("totalPorPagina")?.toIntOrNull() ?: arg("pageSize")?.toIntOrNull()))
                    "POST" -> {
                        if (body.size() == 0 && parts.isEmpty()) return@with fail(400, "Corpo da requisição vazio")
                        val row = body.deepCopy()
                        ids.forEachIndexed { i, id -> row.addProperty("_path$i", id) }
                        parts.forEach { (k, v) -> if (v is String) row.addProperty(k, v) else row.addProperty(k + "Bytes", (v as ByteArray).size) }
                        for ((k, v) in q.entries()) row.addProperty(k, v.first())
                        row.addProperty("DataInclusao", LocalDateTime.now().toString())
                        row.addProperty("IdUsuario", userId)
                        store.insert(table, "Id", row)
                        leadId?.let { lead(it) }?.let { l ->
                            interact(userId, l, 0, segments.getOrNull(4)).addProperty("Tipo", segments.getOrNull(4))
                            broadcast(storeId, l, segments.last())
                        }
                        if (segments.take(4) == listOf("v3", "crm", "negociacao", "lead-manual")) {
                            broadcast(storeId, store.insert("negociacoes", "IdNegociacao", newLead(this, row)), "new")
                        }
                        ok(row)
                    }
                    "PUT" -> {
                        val row = own.lastOrNull() ?: leadId?.let { lead(it) } ?: return@with fail(404, "Registro não encontrado")
                        for ((k, v) in body.entrySet()) row.add(k, v)
                        ok(row)
                    }
                    "DELETE" -> if (store.table(table).removeAll(own.toSet()) && own.isNotEmpty()) ok(true) else fail(404, "Registro não encontrado")
                    else -> fail(405, "Método não suportado")
                }
            }
        } to emptyMap()
    }

    private fun newLead(req: Req, row: JsonObject): JsonObject {
        val first = store.table("kanbanColunas").sortBy("Ordem", false).firstOrNull()
        return json("idCliente" to req.storeId.toIntOrNull(), "IdKanbanColuna" to first?.at("IdKanbanColuna"), "NomeKanbanColuna" to first?.text("Nome"),
            "DataInclusao" to LocalDateTime.now().toString(), "IdCanal" to row.at("idCanal"), "IdUsuarioVendedor" to req.userId.toIntOrNull(),
            "ClienteLoja" to json("Nome" to (row.text("nome") ?: row.text("Nome")), "Email" to (row.text("email") ?: row.text("Email")),
                "TelefonesContato" to listOfNotNull((row.text("telefone") ?: row.text("Telefone"))?.let { json("Tipo" to "Celular", "NumeroTelefone" to it) })))
    }

    // ---- CRM WebSocket --------------------------------------------------------------------------

    private suspend fun crmSocket(session: WebSocketSession, token: String?, negotiationId: String?) {
        val claims = Tokens.verify(token)
        if (claims == null) { session.close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "invalid token")); return }
        sockets[session] = (claims.text("unique_name") ?: "") to negotiationId
        try {
            for (frame in session.incoming) {
                if (frame !is Frame.Text) continue
                val msg = runCatching { JsonParser.parseString(frame.readText()).asJsonObject }.getOrNull()
                // a valid subscription gets no answer (the app takes any other text for an error)
                if (msg == null || Tokens.verify(msg.text("sessionToken")) == null) {
                    session.send(Frame.Text(json("error" to "invalid message or token").toString()))
                }
            }
        } finally { sockets.remove(session) }
    }

    internal suspend fun broadcast(storeId: String, lead: JsonObject, type: String) {
        val text = json("negotiationId" to lead.text("IdNegociacao")?.toLongOrNull(), "statusId" to lead.text("IdKanbanColuna"),
            "statusDescription" to lead.text("NomeKanbanColuna"), "type" to type).toString()
        for ((s, sub) in sockets) if (sub.first == storeId && (sub.second == null || sub.second == lead.text("IdNegociacao"))) runCatching { s.send(Frame.Text(text)) }
    }

    // ---- camera SDK backend and upload sink -----------------------------------------------------

    private fun routesSdk() {
        on("POST", "auth/login", Family.PLAIN, Auth.NONE) {
            val email = body.text("email"); val password = body.text("password")
            if (email.isNullOrBlank() || password.isNullOrBlank()) return@on fail(400, "email and password are required")
            val account = store.table("sdkAccounts").firstOrNull { it.text("email").equals(email, true) }
            if (account == null || account.text("password") != password) return@on fail(401, "invalid credentials")
            val token = UUID.randomUUID().toString()
            sdkTokens[token] = account
            ok(json("token" to token, "lot_service_customers" to account.text("customers"), "shoot_walkaround" to account.at("shoot_walkaround")))
        }
        on("GET", "shotlists", Family.PLAIN, Auth.SDK) {
            val since = q["last_update_timestamp.gt"]?.toLongOrNull() ?: -1
            val lists = store.table("shotlists").filter { (it.text("last_update_timestamp")?.toLongOrNull() ?: 0) > since }
            ok(json("_v" to "1", "account" to json("email" to claims.text("email"), "customers" to claims.text("customers")), "shotlists" to lists,
                "last_update_timestamp" to store.table("shotlists").maxOfOrNull { it.text("last_update_timestamp")?.toLongOrNull() ?: 0 }))
        }
        on("GET", "additional-video", Family.PLAIN, Auth.SDK) { ok(json("additional_videos" to store.table("additionalVideos"))) }
        on("GET", "damage", Family.PLAIN, Auth.SDK) {
            // The damage catalogue as DamageApiResponse reads it: the asked language's entries newer than the given time, by kind
            val since = q["last_update_timestamp.gt"]?.toLongOrNull() ?: -1
            val rows = store.table("damages").filter { it.text("lang") == q["lang"] && (q["current_type"] == null || it.text("current_type") == q["current_type"]) &&
                (it.text("last_update_timestamp")?.toLongOrNull() ?: 0) > since }
            fun kind(k: String) = rows.filter { it.text("kind") == k }
            ok(json("current_type" to (q["current_type"] ?: rows.firstOrNull()?.text("current_type") ?: ""), "lang_code" to q["lang"], "last_update_timestamp" to (rows.maxOfOrNull { it.text("last_update_timestamp")!!.toLong() } ?: 0L),
                "payload" to json("categories" to kind("category"), "hotspots" to kind("hotspot"), "locations" to kind("location"),
                    "regions" to kind("hotspot").map { it.at("region_id") }.distinct(), "severities" to kind("severity"), "types" to kind("type"))))
        }
        on("POST", "spins/sign-upload", Family.PLAIN, Auth.SDK) {
            val vin = body.text("vin")
            if (vin.isNullOrBlank()) return@on fail(400, "vin is required")
            val name = listOf("closeup_tag", "video_name").mapNotNull { body.text(it)?.takeIf(String::isNotEmpty) }.joinToString("-")
            val key = "$vin/${body.text("pano-name") ?: "spin"}/${body.text("index") ?: "0"}" + (if (name.isEmpty()) "" else "-$name")
            val old = store.find("uploadStatus", "key", key)?.text("etag")
            ok(json("form_data" to json("action" to baseUrl + "upload-sink/" + vin, "etag" to old,
                "fields" to listOf(listOf("key", key), listOf("Content-Type", body.text("content_type") ?: "application/octet-stream"),
                    listOf("customer", body.text("lot_service_customer_id") ?: "")))))
        }
        on("POST", "spins/upload-finished", Family.PLAIN, Auth.SDK) {
            val vin = body.text("vin") ?: return@on fail(400, "vin is required")
            if (store.table("uploadStatus").none { it.text("vin") == vin }) return@on fail(404, "no uploads for $vin")
            store.table("uploadFinished").add(body.deepCopy().also { it.addProperty("date", LocalDateTime.now().toString()) })
            Reply(200, "")
        }
        on("POST", "upload/status", Family.PLAIN, Auth.SDK) {
            val vins = form?.getAll("vins[]") ?: emptyList()
            ok(json("upload_statuses" to json(*vins.map { vin ->
                val files = store.table("uploadStatus").filter { it.text("vin") == vin }
                vin to json("s3_files" to json(*files.map { it.text("key")!! to it.text("etag") }.toTypedArray()),
                    "built" to store.table("uploadFinished").any { it.text("vin") == vin },
                    "published_date" to (store.table("uploadFinished").lastOrNull { it.text("vin") == vin }?.text("date")?.filter(Char::isDigit)?.take(14) ?: ""))
            }.toTypedArray())))
        }
        on("GET", "vehicles_to_shoot", Family.PLAIN, Auth.SDK) {
            // without a customer id, the logged-in account's first service customer (as the SDK asks after login)
            val customer = q["lot_service_customer_id"] ?: claims.text("customers")?.substringBefore(":")
                ?: return@on fail(400, "lot_service_customer_id is required")
            val rows = store.table("vehiclesToShoot").filter { it.text("customer_id") == customer }
            val checksum = Integer.toHexString(rows.toString().hashCode())
            ok(json("vehicles" to if (checksum == q["cache_checksum"]) JsonObject() else json(*rows.map { it.text("vin")!! to it }.toTypedArray()),
                "customer_id" to customer, "cache_checksum" to checksum))
        }
        on("POST", "get_features", Family.PLAIN, Auth.SDK) { ok(json("features_for" to store.table("features"))) }
        on("POST", "get-wireframes", Family.PLAIN, Auth.SDK) {
            ok(store.table("wireframes").filter { q["is_multiple"] == "1" || it.text("multiple") != "true" })
        }
        // the presigned upload sink: a form post of the signed fields and the file (part "file")
        on("POST", "upload-sink/{vin}", Family.PLAIN, Auth.NONE) {
            val key = parts["key"] as? String ?: return@on fail(400, "key field missing")
            val bytes = parts["file"] as? ByteArray ?: return@on fail(400, "file part missing")
            if (!key.startsWith(p["vin"] + "/")) return@on fail(403, "key not signed for this vin")
            // a message attachment's form carries the signature that the send call handed out for its key
            if (parts["X-Amz-Signature"].let { it != null && it != Tokens.sign(json("key" to key)).substringAfterLast('.') }) return@on fail(403, "signature does not match")
            sink(p["vin"]!!, key, bytes)
        }
        on("GET", "upload-sink/photo/{name}", Family.PLAIN, Auth.NONE) {
            uploads["photo/" + p["name"]]?.let { Reply(200, "", it) } ?: fail(404, "no such file")
        }
    }

    private fun sink(vin: String, key: String, bytes: ByteArray): Reply {
        if (bytes.isEmpty()) return Reply(400, json("message" to "empty file").toString())
        uploads[key] = bytes
        val etag = Integer.toHexString(bytes.contentHashCode())
        store.table("uploadStatus").removeIf { it.text("key") == key }
        store.table("uploadStatus").add(json("vin" to vin, "key" to key, "etag" to etag, "size" to bytes.size))
        return Reply(204, "")
    }

    init {
        routesLogin(); routesAccount(); routesStock(); routesCrm(); routesSdk(); routesCrmNew(); routesCrmCatalog()
        routesCrmPanel(); routesCrmLead()
        routesCrmSales()
        routesCrmLeadClient()
        routesCrmFilter()
    }

    companion object {
        fun configuredPort(): Int = (System.getProperty("stubserver.port") ?: System.getenv("STUB_SERVER_PORT"))?.toInt() ?: 8085

        @JvmStatic
        fun main(args: Array<String>) {
            val server = PlatformServer().start()
            println("stand-in platform server on ${server.baseUrl} (Ctrl-C stops it)")
            Thread.currentThread().join()
        }
    }
}
