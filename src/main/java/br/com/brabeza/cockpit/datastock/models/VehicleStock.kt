/*
 * Holds one page of stock vehicles with paging counters. Its secondary constructor converts legacy
 * stock records into stock models, merging each record's integrators into distinct channels and
 * taking the total from the first record's paging data.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.core.base.BuildConstants

data class VehicleStock(
    var items: List<VehicleStockModel>? = null,
    var page: Long? = null,
    val itemsPerPage: Long? = null,
    var totalItems: Long? = null
) {

    /**
     * The totalItems argument is replaced in the body by the first record's paging total, so an
     * empty result leaves it null.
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
        this.totalItems = result.firstOrNull()?.paginacao?.totalItens
        result.forEach {
            val channels = mutableListOf<ChannelsVehicleModel>()
            // Each integrator id yields at most one channel. For example, integrators 5, 5 and 7
            // give channels 5 and 7, and the first entry decides the modality and status. The Int
            // channel id is widened to Long for the comparison.
            it.integradores?.forEach { integrador ->
                if (channels.firstOrNull { element -> element.id?.toLong() == integrador.idIntegrador } == null) {
                    channels.add(
                        ChannelsVehicleModel(
                            description = "Brabeza",
                            id = integrador.idIntegrador.toInt(),
                            modality = ChannelsVehicleModel.Modality(
                                description = integrador.nomeModalidade,
                                id = integrador.nomeModalidade
                            ),
                            status = ChannelsVehicleModel.Status(
                                statusIntegration = integrador.status
                            )
                        )
                    )
                }
            }

            // Missing ids and years fall back to 0. The price swaps a comma for a dot, so
            // "12500,50" becomes 12500.5, and a null price becomes 0. The single photo uses an
            // empty URL when none is given and is formatted with the build constants.
            items.add(
                VehicleStockModel(
                    id = it.idEstoque ?: 0,
                    brand = Brand(
                        id = it.idMarca ?: 0,
                        description = it.marca.toString(),
                        logo = null
                    ),
                    model = Model(
                        id = it.idModelo ?: 0,
                        description = it.modelo.toString()
                    ),
                    version = Version(
                        id = it.idVersao ?: 0,
                        year = it.anoFabricacao ?: 0,
                        description = it.versao.toString()
                    ),
                    modelYear = (it.anoModelo ?: 0),
                    manufactureYear = (it.anoFabricacao ?: 0),
                    price = it.precoClassificados?.replace(",", ".")?.toFloat() ?: 0.0f,
                    plate = it.placa,
                    photos = listOf(Photo(
                        url = it.foto ?: "",
                        order = 0
                    ).formatUrl(buildConstants = buildConstants)),
                    channelsPublished = channels
                )
            )
        }
        // The list is assigned only after every record is converted, which replaces the null
        // passed to the primary constructor.
        this.items = items
    }

}
