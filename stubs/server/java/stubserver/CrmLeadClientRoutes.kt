package stubserver

import com.google.gson.JsonObject

/*
 * A lead's client, as the lead details' client tab reads it: the history across the dealer's
 * negotiations (negotiations, open ones, sales; a sale is a negotiation in the "Vendido" column),
 * the client's other negotiations still open, the credit pre-approved for the client's CPF (the
 * ofertasPreAprovadas table) and the financing simulation suggested to the client by e-mail.
 */
private fun List<JsonObject>.ofClient(clientId: String?) = filter { clientId != null && it.text("ClienteLoja.IdClienteLoja") == clientId }

private fun PlatformServer.isSold(lead: JsonObject) =
    store.find("kanbanColunas", "IdKanbanColuna", lead.text("IdKanbanColuna"))?.text("Nome") == "Vendido"

/** [lead] (a copy) with its client's id and history among the dealer's [negotiations], as the lead details read them. */
internal fun PlatformServer.withClientHistory(negotiations: List<JsonObject>, lead: JsonObject): JsonObject {
    val clientId = lead.text("ClienteLoja.IdClienteLoja")
    val all = negotiations.ofClient(clientId)
    lead.addProperty("IdClienteLoja", clientId?.toIntOrNull())
    lead.getAsJsonObject("ClienteLoja")?.add("ClienteLojaHistorico", json("total_negociacoes" to all.size,
        "negociacoes_abertas" to all.count { !isSold(it) }, "total_vendas" to all.count { isSold(it) }))
    return lead
}

internal fun PlatformServer.routesCrmLeadClient() {
    // {id} is the client (IdClienteLoja): its negotiations still open, each with its vehicle of interest
    on("GET", "v3/crm/negociacao/{id}/cliente-negociacoes-historico", PlatformServer.Family.CRM) {
        ok(mine("negociacoes").ofClient(p["id"]).filter { !isSold(it) }.sortBy("DataInclusao", true).map {
            json("IdClienteLoja" to it.at("ClienteLoja.IdClienteLoja"), "IdNegociacao" to it.at("IdNegociacao"), "VeiculoInteresse" to it.at("VeiculoInteresse"))
        })
    }
    on("POST", "v3/crm/ofertapreaprovado/{cpf}", PlatformServer.Family.CRM) {
        val offer = store.find("ofertasPreAprovadas", "document", p["cpf"]?.filter(Char::isDigit)) ?: return@on fail(404, "Cliente sem crédito pré-aprovado")
        val client = mine("negociacoes").firstOrNull { it.text("ClienteLoja.Cpf")?.filter(Char::isDigit) == offer.text("document") }?.getAsJsonObject("ClienteLoja")
        ok(json("name" to client?.text("Nome"), "document" to offer.text("document"), "email" to client?.text("Email"),
            "loan" to json("financedAmount" to offer.at("financedAmount"), "term" to offer.at("term"), "inputPercentage" to offer.at("inputPercentage"))))
    }
    // the client gets a link to simulate the financing of the negotiation's vehicle
    on("POST", "v3/crm/negociacao/{id}/simulacao-financiamento", PlatformServer.Family.CRM) {
        val lead = mine("negociacoes").firstOrNull { it.text("IdNegociacao") == p["id"] } ?: return@on fail(404, "Negociação não encontrada")
        val email = lead.text("ClienteLoja.Email")?.takeIf { it.isNotBlank() } ?: return@on fail(400, "Cliente sem e-mail")
        ok(store.insert("sugestoesFinanciamento", "Id", json("IdNegociacao" to lead.at("IdNegociacao"), "Email" to email)))
    }
}
