package br.com.brabeza.cockpit.vehiclemanager.viewmodel.viewstate

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.design.components.marketreference.model.MarketReferenceModel

/** The price step's two answers, taken together: the market reference and the lead limiter. */
class IncludeMarketReferenceVehicleViewState(
    val marketReference: Resource<MarketReferenceModel?, StockErrorModel>,
    val limitedLead: Resource<LimitedLeadResponse?, StockErrorModel>
)
