/*
 * Bundles one vehicle's content with its channel status, channel list, products, days in stock and
 * a total item count for display.
 */
package br.com.brabeza.cockpit.stock.view.ui.models

import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.data.StatusChannels

/**
 * The channel list may be null and may hold null entries. products may also contain nulls, so
 * consumers must handle both.
 */
public data class StockVehicleUIModel public constructor(
    public val vehicle: VehicleContentUIModel,
    public val status: StatusChannels?,
    public val channels: List<ChannelsVehicleModel?>?,
    public val products: List<StockProductUIModel?>,
    public val stockDays: Int?,
    public val totalItems: Int?
)
