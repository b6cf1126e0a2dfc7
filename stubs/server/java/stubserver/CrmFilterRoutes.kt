package stubserver

import com.google.gson.JsonObject

/*
 * The leads list's filters (v3/filtro), in the shape that the filter screen reads (name, key, type:
 * "data" for the period, "radio" for a list of one pick; the options as {Key, Value}): the period,
 * the temperatures of the dealer's negotiations, the lead types, the origins (the walk-in and the
 * ad channels), whether the lead was answered; with tipo, the one filter of that key, "canal" (the
 * ad channels) among them. The leads list's own filters (PlatformServer.filteredLeads) take the
 * keys picked.
 */
internal fun PlatformServer.routesCrmFilter() {
    fun options(rows: List<Pair<Any?, String?>>) = rows.filter { it.first != null }.distinctBy { it.first.toString() }.map { json("Key" to it.first, "Value" to it.second) }
    fun PlatformServer.Req.filters(): List<JsonObject> {
        val channels = store.table("channels").filter { it.text("active") == "true" }.map { it.at("channelId") to it.text("description") }
        return listOf(json("name" to "Período", "key" to "periodo", "type" to "data"),
            json("name" to "Qualificação", "key" to "qualificacao", "type" to "radio", "combo" to options(mine("negociacoes").sortBy("Score.Temperatura", true)
                .map { it.at("Score.Temperatura") to it.text("Score.TemperaturaDescricao") })),
            json("name" to "Tipo de contato", "key" to "tipoContato", "type" to "radio", "combo" to options(store.table("tiposLead").map { it.at("TipoLead") to it.text("Descricao") })),
            json("name" to "Origem", "key" to "origem", "type" to "radio", "combo" to options(store.table("canaisLead").map { it.at("IdCanal") to it.text("Descricao") } + channels)),
            json("name" to "Status de resposta", "key" to "statusResposta", "type" to "radio", "combo" to options(store.table("statusResposta").map { it.at("Respondido") to it.text("Descricao") })),
            json("name" to "Canal", "key" to "canal", "type" to "radio", "combo" to options(channels)))
    }
    on("GET", "v3/filtro", PlatformServer.Family.CRM) {
        val tipo = arg("tipo")
        ok(filters().filter { if (tipo == null) it.text("key") != "canal" else it.text("key") == tipo })
    }
}
