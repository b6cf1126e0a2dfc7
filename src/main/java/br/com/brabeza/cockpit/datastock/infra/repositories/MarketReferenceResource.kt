/*
 * Loads the price references for a vehicle and reduces them to four whole-number values for
 * display. The given parameter map is passed unchanged to the service. processResponse reads the
 * highest, lowest and average prices and the fipe value from the response. No database hooks are
 * overridden, so every request goes to the network.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.FipePrice
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.design.components.marketreference.model.MarketReferenceModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlin.math.floor
import kotlinx.coroutines.CoroutineDispatcher

class MarketReferenceResource(
    val repository: AddVehicleRepository,
    val parametros: Map<String, String>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<MarketReferenceModel, BaseResponseModel<FipePrice>, StockErrorModel>(
    dispatcher
) {

    override fun createCall(): ApiResponse<BaseResponseModel<FipePrice>, StockErrorModel> {
        return repository.addVehicleService.getMarketReference(parametros)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<FipePrice>, StockErrorModel>): MarketReferenceModel {
        // Inside this block, brabeza and fipe belong to the response data. Any missing level
        // along the brabeza and state path falls back to 0.0, as does a missing fipe value.
        with(response.body.data) {

            val higher = brabeza?.state?.bigger ?: 0.0
            val minimum = brabeza?.state?.smaller ?: 0.0
            val medium = brabeza?.state?.average ?: 0.0
            val fipePrice = fipe  ?: 0.0

            // Each value is rounded down to a whole number, so 45999.87 becomes 45999.0. The
            // arguments go in a fixed order: highest, lowest, average, fipe.
            return MarketReferenceModel(
                floor(higher),
                floor(minimum),
                floor(medium),
                floor(fipePrice)
            )

        }
    }

}
