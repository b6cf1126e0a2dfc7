/*
 * Routes the option chosen in the 360 video bottom sheet. Only V360BSLItemModel selections are
 * handled, matched by id against each Option's id. Each branch first tracks an event or stores an
 * id. It then either asks the view model for the video 360 modality, passing the button that
 * triggered it, or opens the Vision360 flow on the fragment with a route and an action type. An id
 * that matches no option does nothing.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.datastock.models.db.VehicleMediaType
import br.com.brabeza.cockpit.stock.data.V360BSLItemModel
import br.com.brabeza.cockpit.stock.viewmodel.ConsultVehicleDetailViewModel
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.navigation.NavRoutes
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

internal class Show360VideoBottomSheetListener(private val fragment: ConsultVehicleDetailFragment) : (SelectionListModel) -> Unit {
    override fun invoke(selection: SelectionListModel) {
        if (selection is V360BSLItemModel) {
            when(selection.id) {
                // Activation requests the video modality instead of navigating directly, passing
                // ACTIVATE_BUTTON as the caller type.
                V360BSLItemModel.Option.ACTIVATE.id -> {
                    fragment.brabezaTracking.trackEvent(
                        event = "ativarVisao360",
                        properties = BrabeZaCustomProperties(fragment.adobeCustomProperties)
                    )
                    fragment.viewModel.getVision360Modality(DataUser.Type360.VIDEO.value, true, ConsultVehicleDetailViewModel.ModalityCalledFromType.ACTIVATE_BUTTON)
                }
                // Deactivation opens its route with no action type.
                V360BSLItemModel.Option.DEACTIVATE.id -> {
                    fragment.brabezaTracking.storeLkId("1983")
                    fragment.openVision360(NavRoutes.Deactivate360, null)
                }
                // Expired and not-expired reactivation store the same id but take different paths.
                // The expired case goes through the modality request with REACTIVATE_BUTTON, while
                // the other opens Reactivate360 directly.
                V360BSLItemModel.Option.REACTIVATE_EXPIRED.id -> {
                    fragment.brabezaTracking.storeLkId("1984")
                    fragment.viewModel.getVision360Modality(DataUser.Type360.VIDEO.value, true, ConsultVehicleDetailViewModel.ModalityCalledFromType.REACTIVATE_BUTTON)
                }
                V360BSLItemModel.Option.REACTIVATE_NOT_EXPIRED.id -> {
                    fragment.brabezaTracking.storeLkId("1984")
                    fragment.openVision360(NavRoutes.Reactivate360, Vision360ActionType.REACTIVATE_NOT_EXPIRED)
                }
                // The quota lookup reuses the modality request and differs from activation only in
                // the GET_QUOTAS_BUTTON caller type.
                V360BSLItemModel.Option.CONSULT_QUOTA_QTY.id -> {
                    fragment.brabezaTracking.trackEvent(
                        event = "consultarQuantidadeCotas",
                        properties = BrabeZaCustomProperties(fragment.adobeCustomProperties)
                    )
                    fragment.viewModel.getVision360Modality(DataUser.Type360.VIDEO.value, true, ConsultVehicleDetailViewModel.ModalityCalledFromType.GET_QUOTAS_BUTTON)
                }
                // RETAKE_CAPTURE, PROCESSING and UPDATING all open Activate360 and store the same
                // id. They differ only in the action type passed.
                V360BSLItemModel.Option.RETAKE_CAPTURE.id -> {
                    fragment.brabezaTracking.storeLkId("1982")
                    fragment.openVision360(NavRoutes.Activate360, Vision360ActionType.RECAPTURE)
                }
                V360BSLItemModel.Option.ERROR.id -> {
                    // Recapture when the vehicle already has a 360 video, otherwise start activation
                    if (fragment.viewModel.vehicleResult.value?.media?.firstOrNull { it.id == VehicleMediaType.VIDEO_360.id }?.url.isNullOrEmpty().not()) {
                        fragment.brabezaTracking.storeLkId("1982")
                        fragment.openVision360(NavRoutes.Activate360, Vision360ActionType.RECAPTURE)
                    }
                    else{
                        fragment.viewModel.getVision360Modality(DataUser.Type360.VIDEO.value, true, ConsultVehicleDetailViewModel.ModalityCalledFromType.ACTIVATE_BUTTON)
                    }
                }
                V360BSLItemModel.Option.PROCESSING.id -> {
                    fragment.brabezaTracking.storeLkId("1982")
                    fragment.openVision360(NavRoutes.Activate360, Vision360ActionType.PROCESSING)
                }
                V360BSLItemModel.Option.UPDATING.id -> {
                    fragment.brabezaTracking.storeLkId("1982")
                    fragment.openVision360(NavRoutes.Activate360, Vision360ActionType.UPDATING)
                }
            }
        }
    }
}
