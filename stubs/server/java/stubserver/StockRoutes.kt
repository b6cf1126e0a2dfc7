/*
 * Stock routes of the stand-in platform server (written for this build) that PlatformServer's own
 * table lacks: the dealer's channel configuration (channel/config; entry channelId 1 carries the
 * portal's regionalization settings, ids 30-32) and the plate lookup of the ad form
 * (catalog/plate/{plate}), which reads the plate registry of the seed and builds the brand, model,
 * the versions of that model year and the colour from the catalog tables. Both answer in the
 * cockpit shape ({"success", "data"} or {"success": false, "message", ...}) for a valid dealer JWT.
 * Also the names of the catalog entries that an ad is saved with (the app sends them by id alone).
 */
package stubserver

import com.google.gson.JsonObject
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get

/** Brazilian plates: the old form ABC1234 and the Mercosul form ABC1D23 (a dash is allowed). */
private val PLATE = Regex("^[A-Z]{3}-?[0-9][A-Z0-9][0-9]{2}$")

fun Route.stockRoutes(store: Store) {
    get("channel/config") {
        val storeId = call.dealer() ?: return@get
        call.ok(store.table("channelConfig").filter { it.text("idCliente") == storeId })
    }
    get("catalog/plate/{plate}") {
        call.dealer() ?: return@get
        val plate = call.parameters["plate"].orEmpty().uppercase()
        if (!PLATE.matches(plate)) return@get call.fail(400, "Placa inválida")
        val entry = store.find("plateRegistry", "plate", plate.replace("-", ""))
            ?: return@get call.fail(404, "Placa não encontrada")
        val brand = store.find("brands", "id", entry.text("brandId"))
        val model = store.find("models", "id", entry.text("modelId"))
        val year = entry.text("modelYear")
        val colors = store.table("additionals").firstOrNull { it.text("type") == brand?.text("type") }?.getAsJsonArray("colors")
        call.ok(json(
            "brand" to brand?.let { json("id" to it.at("id"), "description" to it.text("description")) },
            "model" to model?.let { json("id" to it.at("id"), "description" to it.text("description")) },
            "version" to store.table("versions").filterBy(mapOf("modelId" to listOf(entry.text("modelId")!!), "years" to listOf(year!!)))
                .map { json("year" to year.toInt(), "id" to it.at("id"), "description" to it.text("description"), "modelId" to it.at("modelId")) },
            "doors" to entry.at("doors"),
            "color" to colors?.map { it.asJsonObject }?.firstOrNull { it.text("id") == entry.text("colorId") },
            "manufactureYear" to entry.at("manufactureYear"),
            "modelYear" to entry.at("modelYear"),
            "plate" to plate.replace("-", ""),
        ))
    }
}

/**
 * Names the catalog entries of a saved ad as the platform does: the app's request sends brand, model,
 * version, colour, details, optionals and characteristics by id alone; the names come from the seed's
 * catalog (brands, models, versions, and the additionals of the ad's vehicle type).
 */
fun Store.nameCatalogEntries(ad: JsonObject) {
    val extras = find("additionals", "type", ad.text("type.id") ?: "1")
    fun list(key: String) = extras?.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
    val catalogs = mapOf("brand" to table("brands"), "model" to table("models"), "version" to table("versions"),
        "color" to list("colors"), "fuel" to list("fuel"), "transmission" to list("transmissions"), "doors" to list("doors"),
        "style" to list("style"), "characteristics" to list("characteristics"),
        "optional" to list("optionalCategories").flatMap { c -> c.getAsJsonArray("optional").map { it.asJsonObject } })
    for ((field, catalog) in catalogs) {
        val value = ad.get(field)?.takeIf { it.isJsonArray || it.isJsonObject } ?: continue
        val entries = if (value.isJsonArray) value.asJsonArray.map { it.asJsonObject } else listOf(value.asJsonObject)
        for (entry in entries) if (entry.text("description").isNullOrEmpty())
            catalog.firstOrNull { it.text("id") == entry.text("id") }?.text("description")?.let { entry.addProperty("description", it) }
    }
}

/** The dealer id of the request's JWT, or null after answering 401. */
private suspend fun ApplicationCall.dealer(): String? =
    Tokens.verify(request.headers["Authorization"])?.text("unique_name")
        ?: run { fail(401, "Sessão expirada ou token inválido"); null }

private suspend fun ApplicationCall.ok(data: Any?) =
    respondText(json("success" to true, "data" to data).toString(), ContentType.Application.Json)

private suspend fun ApplicationCall.fail(status: Int, message: String) =
    respondText(json("success" to false, "message" to message, "Messages" to listOf(message), "data" to json("message" to message)).toString(),
        ContentType.Application.Json, HttpStatusCode.fromValue(status))
