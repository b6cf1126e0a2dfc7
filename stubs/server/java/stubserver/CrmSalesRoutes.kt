package stubserver

import com.google.gson.JsonObject

/*
 * The CRM's walk-in lead (store flow): a client who comes into the store becomes a negotiation of
 * the channel picked, in the first kanban column, held by the user who registers it; a client of
 * the store with the same e-mail or CPF is answered for the merge screen, and merged with the
 * walk-in when the app asks for it. The payment details of a sale: the advertised value (the price
 * of the vehicle of interest), discount, additionals, the vehicle given in trade, the payment type
 * and the financing bank, kept on the negotiation and changed by what the app sends.
 */
internal fun PlatformServer.routesCrmSales() {
    on("POST", "v3/crm/negociacao/lead-manual/canal/{canal}", PlatformServer.Family.CRM) {
        val name = (body.text("Nome") ?: body.text("nome"))?.takeIf { it.isNotBlank() } ?: return@on fail(400, "Informe o nome do cliente")
        val email = body.text("Email")?.takeIf { it.isNotBlank() }
        val cpf = body.text("Cpf")?.filter(Char::isDigit)?.takeIf { it.isNotEmpty() }
        val phone = body.getAsJsonArray("TelefonesContato")?.firstOrNull()?.asJsonObject?.text("NumeroTelefone") ?: body.text("telefone")
        if (email == null && phone.isNullOrEmpty()) return@on fail(400, "Informe o e-mail ou o telefone")
        val channel = store.table("canaisLead").firstOrNull { it.text("IdCanal") == p["canal"] }?.text("Descricao")
            ?: store.table("channels").firstOrNull { it.text("channelId") == p["canal"] }?.text("description")
        fun JsonObject.sameEmail() = email != null && text("Email").equals(email, true)
        fun JsonObject.sameCpf() = cpf != null && text("Cpf")?.filter(Char::isDigit) == cpf
        val same = mine("negociacoes").mapNotNull { it.getAsJsonObject("ClienteLoja") }.firstOrNull { it.sameEmail() || it.sameCpf() }
        // the store's client of that e-mail or CPF is answered for the merge screen, and nothing is created until the merge is asked for
        if (same != null && body.text("realizarMerge") != "true")
            return@on ok(json("ClienteLoja" to same.deepCopy().apply { addProperty("PossuiEmailIgualMerge", same.sameEmail()); addProperty("PossuiCpfIgualMerge", same.sameCpf()) }))
        val first = store.table("kanbanColunas").sortBy("Ordem", false).first()
        val seller = store.find("users", "idUsuario", userId)
        // merged, the client keeps its id and takes the data typed, on each of its negotiations too
        val client = json("IdClienteLoja" to (same?.at("IdClienteLoja") ?: store.newId()), "Nome" to name, "Email" to email, "TelefonesContato" to listOfNotNull(phone?.let { json("Tipo" to "Celular", "NumeroTelefone" to it) }), "Cpf" to cpf)
        mine("negociacoes").filter { same != null && it.text("ClienteLoja.IdClienteLoja") == same.text("IdClienteLoja") }.forEach { it.add("ClienteLoja", client.deepCopy()) }
        val lead = store.insert("negociacoes", "IdNegociacao", json("idCliente" to storeId.toIntOrNull(), "IdKanbanColuna" to first.at("IdKanbanColuna"),
            "NomeKanbanColuna" to first.text("Nome"), "DataInclusao" to nowToTheSecond(), "IdCanal" to p["canal"]!!.toInt(),
            "DescricaoCanal" to (body.text("descricaoCanal") ?: channel), "TipoLead" to 1, "IdUsuarioVendedor" to userId.toIntOrNull(),
            "NomeVendedorResponsavel" to seller?.text("nome"), "ClienteLoja" to client))
        broadcast(storeId, lead, "new")
        ok(json("Id" to lead.at("IdNegociacao"), "IdNegociacao" to lead.at("IdNegociacao"), "ClienteLoja" to client))
    }

    // a new sale is paid in cash (the first payment type), with no bank and nothing financed
    fun PlatformServer.Req.payment(): JsonObject? {
        val lead = mine("negociacoes").firstOrNull { it.text("IdNegociacao") == arg("idNegociacao") } ?: return null
        return lead.getAsJsonObject("DetalhePagamento") ?: json("IdNegociacao" to lead.at("IdNegociacao"), "ValorAnunciado" to
            (store.table("vehicles").firstOrNull { it.text("id") == lead.text("VeiculoInteresse.IdVeiculo") }?.text("price")?.toDouble() ?: 0.0),
            "ValorDesconto" to 0.0, "ValorAdicional" to 0.0, "ValorVeiculoTroca" to 0.0, "VeiculoNaTroca" to false, "Terceiro" to false,
            "TipoPagamento" to store.table("tiposPagamento").sortBy("IdTipoPagamento", false).first().deepCopy(), "Instituicao" to JsonObject(),
            "ValorFinanciamento" to 0.0, "ClienteLoja" to lead.at("ClienteLoja")).also { lead.add("DetalhePagamento", it) }
    }
    on("GET", "v3/crm/detalhepagamento", PlatformServer.Family.CRM) { payment()?.let { ok(it) } ?: fail(404, "Negociação não encontrada") }
    // the payment type and the bank are the platform's own, named from the ids sent
    on("POST", "v3/crm/detalhepagamento", PlatformServer.Family.CRM) {
        val details = payment() ?: return@on fail(404, "Negociação não encontrada")
        for ((k, v) in body.entrySet()) if (k != "IdNegociacao") details.add(k, v)
        store.find("tiposPagamento", "IdTipoPagamento", details.text("TipoPagamento.IdTipoPagamento"))?.let { details.add("TipoPagamento", it.deepCopy()) }
        store.find("instituicoes", "IdInstituicao", details.text("Instituicao.IdInstituicao"))?.let { details.add("Instituicao", it.deepCopy()) }
        ok(details)
    }
    on("GET", "v3/crm/detalhepagamento/instituicoes", PlatformServer.Family.CRM) { ok(store.table("instituicoes").sortBy("Descricao", false)) }
}
