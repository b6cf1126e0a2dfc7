package stubserver

/*
 * The vehicle-of-interest pickers of a lead: brands of a vehicle type, a vehicle registered from
 * the picked brand/model/version/years, and its identification on a negotiation. Read from the
 * catalogue tables.
 */
internal fun PlatformServer.routesCrmCatalog() {
    fun PlatformServer.Req.lead(id: String?) = mine("negociacoes").firstOrNull { it.text("IdNegociacao") == id }

    // flagMoto=true lists the bike brands (type 2), otherwise the car brands (type 1)
    on("GET", "v3/catalogo/marcas", PlatformServer.Family.CRM) {
        val type = if (arg("flagMoto") == "true") "2" else "1"
        ok(store.table("brands").filter { it.text("type") == type }.sortBy("description", false)
            .map { json("Id" to it.at("id"), "Nome" to it.text("description")) })
    }
    on("POST", "v3/crm/veiculo-interesse", PlatformServer.Family.CRM) {
        for (field in listOf("marca", "modelo")) if (arg(field).isNullOrBlank()) return@on fail(400, "Campo obrigatório: $field")
        val row = store.insert("veiculosInteresse", "IdVeiculo", json("idCliente" to storeId.toIntOrNull(), "IdVeiculo" to 0,
            "Marca" to arg("marca"), "Modelo" to arg("modelo"), "Versao" to arg("versao"), "AnoModelo" to arg("anoModelo")?.toIntOrNull(),
            "AnoFabricacao" to arg("anoFabricacao")?.toIntOrNull(), "FlagMoto" to (arg("flagMoto") == "true")))
        ok(row.at("IdVeiculo"))
    }
    // a vehicle of interest registered above, or one of the dealer's stock; answers the negotiation
    on("PUT", "v3/crm/negociacao/{id}/identificacao-veiculo", PlatformServer.Family.CRM) {
        val lead = lead(p["id"]) ?: return@on fail(404, "Negociação não encontrada")
        val id = arg("idVeiculo")
        val v = mine("veiculosInteresse").firstOrNull { it.text("IdVeiculo") == id }?.deepCopy()
            ?: mine("vehicles").firstOrNull { it.text("id") == id }?.let { s ->
                json("IdVeiculo" to s.at("id"), "Marca" to s.text("brand.description"), "Modelo" to s.text("model.description"),
                    "Versao" to s.text("version.description"), "AnoModelo" to s.text("modelYear")?.toIntOrNull(),
                    "AnoFabricacao" to s.text("manufactureYear")?.toIntOrNull(), "Placa" to s.text("plate"))
            } ?: return@on fail(404, "Veículo não encontrado")
        v.remove("idCliente")
        lead.add("VeiculoInteresse", v)
        ok(lead)
    }
}
