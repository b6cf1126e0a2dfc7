package stubserver

import com.google.gson.JsonObject

/*
 * The CRM calls that answer in the newer shapes (English names, no Sucesso/Retorno wrapper): the
 * paged lead list with the totals of each kanban column, the vehicles of interest of a lead, the
 * end of the assistant's conversation, and the modality icons. Read from the same negotiations.
 */
internal fun PlatformServer.routesCrmNew() {
    fun PlatformServer.Req.leads() = mine("negociacoes")
    fun PlatformServer.Req.lead(id: String?) = leads().firstOrNull { it.text("IdNegociacao") == id }

    /** A negotiation as a LeadRecord. */
    fun record(l: JsonObject) = json(
        "negotiationId" to l.at("IdNegociacao"), "statusId" to l.at("IdKanbanColuna"), "idStatusNegotiation" to l.at("IdKanbanColuna"),
        "statusDescription" to l.text("NomeKanbanColuna"), "inclusionAt" to l.text("DataInclusao"), "isFree" to false,
        "customer" to json("id" to l.at("ClienteLoja.IdClienteLoja"), "name" to l.text("ClienteLoja.Nome"), "email" to l.text("ClienteLoja.Email"),
            "phones" to (l.at("ClienteLoja.TelefonesContato")?.asJsonArray?.map { t -> json("number" to t.asJsonObject.text("NumeroTelefone"), "type" to t.asJsonObject.text("Tipo")) } ?: emptyList())),
        "seller" to json("id" to l.at("IdUsuarioVendedor"), "name" to l.text("NomeVendedorResponsavel")),
        "vehicle" to json("id" to l.at("VeiculoInteresse.IdVeiculo"), "brand" to l.text("VeiculoInteresse.Marca"), "model" to l.text("VeiculoInteresse.Modelo"),
            "version" to l.text("VeiculoInteresse.Versao")),
        "leads" to listOf(json("leadType" to l.at("TipoLead"), "channel" to json("id" to l.at("IdCanal")))),
        "commitment" to l.text("DataCompromisso")?.let { json("date" to it) },
    )

    // pagina is the offset of the first record (the app's paging keys are offsets)
    on("GET", "v3/crm/negociacoes/lista", PlatformServer.Family.PLAIN) {
        val all = leads()
        val status = arg("idStatus")?.takeIf { it != "0" }
        val rows = all.filter { status == null || it.text("IdKanbanColuna") == status }
            .search(arg("busca")).sortBy(arg("ordenarPor") ?: "DataInclusao", descendingOrder(arg("ordem")))
        val from = arg("pagina")?.toIntOrNull() ?: 0
        val size = arg("totalPorPagina")?.toIntOrNull() ?: 20
        val totals = store.table("kanbanColunas").sortBy("Ordem", false).map { c ->
            json("columnId" to c.at("IdKanbanColuna"), "name" to c.text("Nome"), "totalRecords" to all.count { it.text("IdKanbanColuna") == c.text("IdKanbanColuna") })
        }
        ok(json("data" to json("records" to rows.drop(from).take(size).map(::record), "totais" to totals), "totalRecords" to rows.size))
    }
    on("GET", "v3/crm/negociacao/veiculos-interesse", PlatformServer.Family.COCKPIT) {
        val lead = lead(arg("idNegociacao")) ?: return@on fail(404, "Negociação não encontrada")
        val v = store.table("vehicles").firstOrNull { it.text("id") == lead.text("VeiculoInteresse.IdVeiculo") }
        ok(listOf(json("vehicleIdStock" to v?.at("id"), "brand" to (v?.text("brand.description") ?: lead.text("VeiculoInteresse.Marca")),
            "model" to (v?.text("model.description") ?: lead.text("VeiculoInteresse.Modelo")), "version" to v?.text("version.description"),
            "yearOfManufacture" to v?.text("manufactureYear"), "modelYear" to v?.text("modelYear"), "plate" to v?.text("plate"),
            "mileage" to v?.text("mileage")?.toLongOrNull())))
    }
    on("POST", "v3/crm/negociacao/{id}/assistente/encerrar", PlatformServer.Family.COCKPIT) {
        val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
        lead.addProperty("AssistenteAtivo", false)
        ok(json("negotiationId" to lead.at("IdNegociacao"), "active" to false))
    }
    on("GET", "v3/crm/modalidades/icones", PlatformServer.Family.CRM) {
        ok(store.table("channels").map { json("IdClassificado" to it.at("channelId"), "NomeClassificado" to it.text("description"), "UrlClassificado" to it.text("iconUrl")) })
    }
}
