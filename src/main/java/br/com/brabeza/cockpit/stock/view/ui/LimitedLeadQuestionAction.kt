/*
 * Opens the lead-limit bottom sheet on the fragment, filled from the view model's lead-limited
 * list. The chosen item goes to a LimitedLeadQuestionSelectionListener that carries the same
 * modality name and version.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest
import br.com.brabeza.webmotorsrevendedor.production.R

internal class LimitedLeadQuestionAction(
    private val fragment: ConsultVehicleDetailFragment,
    private val modalityName: String?,
    private val version: VersionModelRequest?
) : () -> Unit {
    override fun invoke() {
        fragment.showBottomSheetLimitedListDefault(
            title = fragment.getString(R.string.title_bottom_sheet_lead_limited),
            data = fragment.viewModel.createLeadLimitedList(false),
            selectionList = LimitedLeadQuestionSelectionListener(fragment, modalityName, version)
        )
    }
}
