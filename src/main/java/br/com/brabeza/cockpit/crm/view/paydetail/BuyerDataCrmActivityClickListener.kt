/*
 * With classId 0 the click opens the buyer screen's privacy view. Otherwise the target is taken as
 * FilterListVehiclesFragment and a stock filter is applied. The fragment's current filter is
 * copied into the view pager model and the analytics events are sent. Then the paging state of
 * both the car and moto models is reset, and only after that does the click navigate up.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.legado.utils.PropertiesManager
import br.com.brabeza.cockpit.datastock.models.FilterKey
import br.com.brabeza.cockpit.stock.view.ui.FilterListVehiclesFragment
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

// Shared click listener: id 0 handles the buyer data screen, any other id the vehicle filter screen.
class BuyerDataCrmActivityClickListener(
    private val target: Any,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            0 -> (target as BuyerDataCrmActivity).onClickPrivacityScreen()
            else -> {
                val fragment = target as FilterListVehiclesFragment
                val viewPagerModel = fragment.modelViewPagerFilter
                // toMutableMap creates a new map, so later changes to the fragment's filter do not
                // reach the pager model's copy.
                viewPagerModel.filter = fragment.viewModel.filter.toMutableMap()
                val stockProperties = PropertiesManager.defaultStockProperties
                fragment.brabezaTracking.trackEvent(
                    "filtroAnunciosEstoqueAppPJ",
                    BrabeZaCustomProperties(stockProperties)
                )
                // LIMITED_LEAD defaults to 0 when it is absent. A value of 0 sends no limiter
                // event, 1 sends simLimitador, and any other nonzero value sends naoLimitador.
                val limitedLead = fragment.viewModel.filter.getOrDefault(FilterKey.LIMITED_LEAD.key, 0)
                // One builder with nothing set is shared by both sendTrackEvent calls, and both go
                // only to FIREBASE and UXCAM.
                val builder = BrabeZaCustomProperties.Builder()
                val services = listOf(
                    BrabezaTracking.TrackingService.FIREBASE,
                    BrabezaTracking.TrackingService.UXCAM
                )
                fragment.sendTrackEvent("filtroEstoque", builder, services)
                if (limitedLead != 0) {
                    fragment.sendTrackEvent(
                        if (limitedLead == 1) "simLimitador" else "naoLimitador",
                        builder,
                        services
                    )
                }
                // The car and moto models are reset identically. resetFilter and hasNext become
                // true, pageIndex goes back to 1, and both the cached list and the live vehicle
                // list are cleared.
                val carModel = fragment.modelCarFilter
                carModel.resetFilter = true
                carModel.hasNext = true
                carModel.pageIndex = 1
                carModel.memoryListVehicle = null
                carModel.vehicleList.value = null
                val motoModel = fragment.modelMotoFilter
                motoModel.resetFilter = true
                motoModel.hasNext = true
                motoModel.pageIndex = 1
                motoModel.memoryListVehicle = null
                motoModel.vehicleList.value = null
                // navigateUp runs last, after both models have been reset.
                fragment.findNavController().navigateUp()
            }
        }
    }
}
