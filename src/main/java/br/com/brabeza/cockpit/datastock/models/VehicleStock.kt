package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.core.base.BuildConstants

data class VehicleStock(
    var items: List<VehicleStockModel>? = null,
    var page: Long? = null,
    val itemsPerPage: Long? = null,
    var totalItems: Long? = null
) {

    /**
     * Builds the stock page from legacy results; the totalItems argument is overwritten below.
     */
    constructor(
        result: List<LegacyVehicleStockModel>,
        page: Long,
        itemsPerPage: Long,
        totalItems: Long,
        buildConstants: BuildConstants
    ) : this(
        null,
        page,
        itemsPerPage,
        totalItems
    ) {
        val items = mutableListOf<VehicleStockModel>()
        // Total comes from the first result's pagination, so an empty result list gives a null
        // total.
        this.totalItems = result.firstOrNull()?.paginacao?.totalItens
        result.forEach {
            val channels = mutableListOf<ChannelsVehicleModel>()
            // Only one channel is added per integrator id; repeated ids are skipped.
            it.integradores?.forEach { integrador ->
                if (channels.firstOrNull { element -> element.id == integrador.idIntegrador } == null) {
                    channels.add(
                        ChannelsVehicleModel(
                            name = "Brabeza",
                            type = 2,
                            modality = ChannelsVehicleModel.Modality(
                                name = integrador.nomeModalidade,
                                desc = integrador.nomeModalidade
                            ),
                            status = ChannelsVehicleModel.Status(
                                value = integrador.status
                            )
                        )
                    )
                }
            }

            // Missing numeric ids and years fall back to 0, missing text fields become "null".
            items.add(
                VehicleStockModel(
                    id = it.idEstoque ?: 0,
                    brand = Brand(
                        id = it.idMarca ?: 0,
                        name = it.marca.toString()
                    ),
                    model = Model(
                        id = it.idModelo ?: 0,
                        name = it.modelo.toString()
                    ),
                    version = Version(
                        id = it.idVersao ?: 0,
                        year = it.anoFabricacao ?: 0,
                        name = it.versao.toString()
                    ),
                    modelYear = (it.anoFabricacao ?: 0),
                    manufacturingYear = (it.anoModelo ?: 0),
                    price = it.precoClassificados?.replace(",", ".")?.toFloat() ?: 0.0f,
                    licensePlate = it.placa,
                    photos = listOf(Photo(
                        url = it.foto ?: "",
                        order = 0
                    ).formatUrl(buildConstants = buildConstants)),
                    channels = channels
                )
            )
        }
        this.items = items
    }

}
