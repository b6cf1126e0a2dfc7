/*
 * A stand-in for the dealer platform's servers, written for this build: the in-memory data of
 * PlatformServer (tables of JSON records seeded from stubserver/seed.json), the list rules
 * (filters, text search, sorting, paging) and the signed JWTs that its logins hand out.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Store(seed: JsonObject) {
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val ids = AtomicLong(5000)

    init {
        for ((name, value) in seed.entrySet()) {
            if (value.isJsonArray) tables[name] = CopyOnWriteArrayList(value.asJsonArray.map { it.asJsonObject })
        }
    }

    /** A table; safe to read while other requests change it. */
    fun table(name: String): MutableList<JsonObject> = synchronized(tables) { tables.getOrPut(name) { CopyOnWriteArrayList() } }

    fun newId(): Long = ids.incrementAndGet()

    fun find(name: String, field: String, id: Any?): JsonObject? =
        synchronized(tables) { table(name).firstOrNull { it.text(field) == id?.toString() } }

    /** Adds a record, giving it a new id under [field] when it has none (or 0). */
    fun insert(name: String, field: String, record: JsonObject): JsonObject = synchronized(tables) {
        val id = record.text(field)
        if (id == null || id == "0" || id.isEmpty()) record.addProperty(field, newId())
        table(name).add(record)
        record
    }

    fun remove(name: String, field: String, id: Any?): Boolean =
        synchronized(tables) { table(name).removeIf { it.text(field) == id?.toString() } }

    companion object {
        fun seeded(): Store {
            val path = System.getProperty("stubserver.seed") ?: System.getenv("STUB_SERVER_SEED")
            val text = if (path != null) java.io.File(path).readText()
            else Store::class.java.getResourceAsStream("/stubserver/seed.json")!!.reader().readText()
            return Store(JsonParser.parseString(text).asJsonObject)
        }
    }
}

/** The value at a dotted path ("brand.id"), keys matched without case. */
fun JsonObject.at(path: String): JsonElement? {
    var cur: JsonElement? = this
    for (key in path.split('.')) {
        val obj = cur?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        cur = obj.get(key) ?: obj.entrySet().firstOrNull { it.key.equals(key, true) }?.value
    }
    return cur?.takeIf { !it.isJsonNull }
}

fun JsonObject.text(path: String): String? = at(path)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

private fun JsonElement.matches(wanted: Collection<String>): Boolean = when {
    isJsonArray -> asJsonArray.any { it.matches(wanted) }
    isJsonObject -> (asJsonObject.at("id") ?: asJsonObject.at("value"))?.matches(wanted) ?: false
    isJsonPrimitive -> wanted.any { w -> w.equals(asString, true) || (w.toDoubleOrNull() != null && w.toDoubleOrNull() == asString.toDoubleOrNull()) }
    else -> false
}

private fun JsonElement.contains(text: String): Boolean = when {
    isJsonArray -> asJsonArray.any { it.contains(text) }
    isJsonObject -> asJsonObject.entrySet().any { it.value.contains(text) }
    isJsonPrimitive -> asString.contains(text, true)
    else -> false
}

/** Rows whose field (dotted path) equals one of the wanted values, for every filter given. */
fun List<JsonObject>.filterBy(filters: Map<String, Collection<String>>): List<JsonObject> =
    filter { row -> filters.all { (field, wanted) -> wanted.isEmpty() || row.at(field)?.matches(wanted) == true } }

fun List<JsonObject>.search(text: String?): List<JsonObject> =
    if (text.isNullOrBlank()) this else filter { it.contains(text.trim()) }

fun List<JsonObject>.sortBy(field: String?, descending: Boolean): List<JsonObject> {
    if (field.isNullOrEmpty()) return this
    val cmp = Comparator<JsonObject> { a, b ->
        val x = a.text(field)
        val y = b.text(field)
        val nx = x?.toDoubleOrNull()
        val ny = y?.toDoubleOrNull()
        if (nx != null && ny != null) nx.compareTo(ny) else compareValues(x, y)
    }
    return sortedWith(if (descending) cmp.reversed() else cmp)
}

/**
 * The leads lists' "ordem": the older list sends "asc"/"desc", the newer one OrderStatus's code ("1" newest first,
 * "2" oldest first); anything else lists the newest first.
 */
fun descendingOrder(ordem: String?): Boolean = !("asc".equals(ordem, true) || ordem == "2")

/** One page, pages counted from [first] (0 or 1); a size of 0 or less gives everything. */
fun List<JsonObject>.page(page: Int?, size: Int?, first: Int = 1): List<JsonObject> {
    if (size == null || size <= 0) return this
    val from = ((page ?: first) - first).coerceAtLeast(0) * size
    return if (from >= this.size) emptyList() else subList(from, minOf(this.size, from + size))
}

/** Now to the second, its seconds always written: LocalDateTime's toString drops ":00", which the app's date patterns refuse. */
fun nowToTheSecond(): String = java.time.LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)

fun List<JsonElement>.toJsonArray() = JsonArray().also { a -> forEach { a.add(it) } }

fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o ->
    for ((k, v) in pairs) o.add(k, toJson(v))
}

fun toJson(v: Any?): JsonElement = when (v) {
    null -> com.google.gson.JsonNull.INSTANCE
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Collection<*> -> JsonArray().also { a -> v.forEach { a.add(toJson(it)) } }
    else -> JsonPrimitive(v.toString())
}

/** HS256 tokens whose payload decodes with both the URL-safe and the plain Base64 alphabet. */
object Tokens {
    private val secret = (System.getProperty("stubserver.secret") ?: "stand-in-secret").toByteArray()
    private val enc = Base64.getUrlEncoder().withoutPadding()
    private const val HEADER = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9"

    fun sign(claims: JsonObject): String {
        var payload = ""
        for (n in 0 until 64) {
            claims.addProperty("jti", "j" + "0".repeat(n))
            payload = enc.encodeToString(claims.toString().toByteArray())
            if (payload.none { it == '-' || it == '_' } && payload.length % 4 == 0) break
        }
        return "$HEADER.$payload.${mac("$HEADER.$payload")}"
    }

    /** The claims of a token signed here, or null; an expired one only when [allowExpired]. */
    fun verify(token: String?, allowExpired: Boolean = false): JsonObject? {
        val parts = token?.removePrefix("Bearer ")?.trim()?.split('.') ?: return null
        if (parts.size != 3 || mac(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        val exp = claims.text("exp")?.toLongOrNull() ?: 0
        return if (allowExpired || exp > System.currentTimeMillis() / 1000) claims else null
    }

    private fun mac(data: String): String =
        enc.encodeToString(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray()))
}
