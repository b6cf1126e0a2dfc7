package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Appends to [lead]'s timeline an interaction of [user], now, whole as the lead details read it; gives it. */
internal fun PlatformServer.interact(user: String, lead: JsonObject, type: Int, title: String?, text: String = ""): JsonObject {
    val now = nowToTheSecond()
    val row = json("IdNegociacaoInteracao" to store.newId(), "IdNegociacao" to lead.at("IdNegociacao"), "IdInteracaoTipo" to type, "InteracaoVendedor" to true,
        "NomeVendedor" to store.find("users", "idUsuario", user)?.text("nome"), "Titulo" to title, "Mensagem" to text, "DataInteracao" to now, "DataInclusao" to now)
    (lead.getAsJsonArray("Interacoes") ?: JsonArray().also { lead.add("Interacoes", it) }).add(row)
    return row
}

/*
 * The lead-details calls of the legacy CRM that the generic table routes can't answer: merging a
 * duplicate client into the negotiation's client, accepting or refusing a lead, and the lead's
 * engagement (an object computed from what was done on the negotiation), the walk-in lead's origins,
 * the negotiation's tags and notes.
 */
internal fun PlatformServer.routesCrmLead() {
    fun PlatformServer.Req.lead(id: String?) = mine("negociacoes").firstOrNull { it.text("IdNegociacao") == id }

    // the negotiation's client takes the data of the current client; the duplicate's negotiations pass to it
    on("PUT", "v3/clienteloja/{id}/merge", PlatformServer.Family.CRM) {
        val lead = lead(body.text("IdNegociacao")) ?: return@on fail(404, "Negociação não encontrada")
        val client = lead.getAsJsonObject("ClienteLoja")
        val duplicate = body.getAsJsonObject("ClienteMerge") ?: return@on fail(400, "Informe o cliente a unir")
        for ((k, v) in body.getAsJsonObject("ClienteAtual")?.entrySet() ?: emptySet()) if (k != "possuiMerge" && k != "realizarMerge") client.add(k, v)
        mine("negociacoes").filter { l -> l.text("ClienteLoja.IdClienteLoja") != client.text("IdClienteLoja") &&
                listOf("Email", "Cpf").any { k -> !duplicate.text(k).isNullOrBlank() && duplicate.text(k).equals(l.text("ClienteLoja.$k"), true) } }
            .forEach { it.add("ClienteLoja", client.deepCopy()) }
        ok(client)
    }
    // the tags screen sends every option of a category, each with its reason as the app's Gson writes an org.json object
    // (under data.nameValuePairs) and whether it is selected: the selected ones become the negotiation's tags of that category
    on("POST", "v3/crm/negociacao/{id}/motivos", PlatformServer.Family.CRM) {
        val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
        val options = body.getAsJsonArray("motivos")?.map { it.asJsonObject } ?: return@on fail(400, "Informe os motivos")
        val picked = options.filter { it.text("selected") == "true" }.mapNotNull { it.text("data.nameValuePairs.IdMotivo") }
        val category = body.text("categoriaMotivo")
        val others = lead.getAsJsonArray("Motivos")?.map { it.asJsonObject }?.filter { it.text("IdCategoriaMotivo") != category }.orEmpty()
        lead.add("Motivos", toJson(others + if (picked.isEmpty()) emptyList() else store.table("motivos").filterBy(mapOf("IdMotivo" to picked)).map { it.deepCopy() }))
        ok(lead.get("Motivos"))
    }
    // a note: a comment (type 11) on the negotiation's timeline
    on("POST", "v3/crm/negociacao/{id}/nota", PlatformServer.Family.CRM) {
        val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
        val note = body.text("nota")?.takeIf { it.isNotBlank() } ?: return@on fail(400, "Informe a nota")
        val row = interact(userId, lead, 11, "Nota", note)
        broadcast(storeId, lead, "nota")
        ok(row)
    }
    // the origins a walk-in lead can be given (52 asks for its own description)
    on("GET", "v3/crm/canais", PlatformServer.Family.CRM) { ok(store.table("canaisLead").sortBy("Descricao", false)) }
    // the negotiation passes to a seller of the user's group
    on("POST", "v3/crm/negociacao/{id}/encaminhar", PlatformServer.Family.CRM) {
        val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
        val seller = store.table("users").firstOrNull { it.text("idUsuario") == body.text("id_usuario") && it.text("idGrupo") == claims.text("idGrupo") }
            ?: return@on fail(400, "Vendedor não encontrado")
        lead.add("IdUsuarioVendedor", seller.at("idUsuario"))
        lead.addProperty("NomeVendedorResponsavel", seller.text("nome"))
        ok(lead)
    }
    // {id} is the negotiation's active lead (idLeadAtivo, the negotiation's id where it has none)
    on("POST", "v3/crm/negociacao/lead/{id}/aceite-recusa", PlatformServer.Family.CRM) {
        val lead = mine("negociacoes").firstOrNull { (it.text("IdLeadAtivo") ?: it.text("IdNegociacao")) == p["id"] } ?: return@on fail(404, "Lead não encontrado")
        val accepted = body.text("lead_aceito")?.toBooleanStrictOrNull() ?: return@on fail(400, "Informe se o lead foi aceito")
        lead.addProperty("LeadAceito", accepted)
        if (accepted) lead.remove("IdMensagemRecusa") else lead.addProperty("IdMensagemRecusa", body.text("idMensagemRecusa")?.toIntOrNull())
        ok(json("IdNegociacao" to lead.at("IdNegociacao"), "LeadAceito" to accepted, "IdMensagemRecusa" to lead.at("IdMensagemRecusa")))
    }
    // each criterion is met or not by the negotiation's own data; the percentage is the share met
    on("GET", "v3/crm/negociacao/{id}/engajamento", PlatformServer.Family.CRM) {
        val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
        val interactions = lead.getAsJsonArray("Interacoes")?.map { it.asJsonObject } ?: emptyList()
        val criteria = listOf(
            "Lead respondido" to (lead.text("Respondido") == "1" || interactions.isNotEmpty()),
            "Atividade agendada" to (lead.text("PossuiCompromisso") == "true"),
            "Contato registrado" to interactions.any { it.text("Tipo") != null },
            "Negociação avançada" to ((lead.text("IdKanbanColuna")?.toIntOrNull() ?: 1) > 1),
        )
        val met = criteria.count { it.second }
        val percent = met * 100 / criteria.size
        ok(json("IdStatus" to if (percent >= 75) 3 else if (percent >= 25) 2 else 1, "Status" to if (percent >= 75) "Alto" else if (percent >= 25) "Médio" else "Baixo",
            "Porcentagem" to percent, "Meta" to 100,
            "Criterios" to criteria.map { (title, ok) -> json("Titulo" to title, "IdStatus" to if (ok) 1 else 0, "Status" to if (ok) "Concluído" else "Pendente") }))
    }
}
