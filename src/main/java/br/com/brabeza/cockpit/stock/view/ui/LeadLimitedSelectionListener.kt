/*
 * Handles a pick in the limited-lead list. It first records the picked limit in the view model,
 * then opens one of two confirmation bottom sheets. When the vehicle is already activated and
 * published, the sheet confirms an edit through ConfirmLimitedLeadEditListener. Otherwise it
 * confirms activation through ConfirmLimitedLeadActivationListener.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R

internal class LeadLimitedSelectionListener(
    private val fragment: ConsultVehicleDetailFragment
) : (SelectionListModel) -> Unit {

    override fun invoke(selectedItem: SelectionListModel) {
        val _item = selectedItem as? LimitedLeadResponse.ItemLeadLimited

        // An item that is not an ItemLeadLimited leaves numberLeadLimitedSelected unchanged, so
        // the edit sheet below still shows the earlier selection.
        _item?.also { fragment.viewModel.numberLeadLimitedSelected = it.id.toInt() }

        // Both flags must be true for the edit sheet. A published vehicle that is not activated,
        // or an activated one that is not published, gets the activation sheet.
        if (fragment.viewModel.isAlreadyActivated && fragment.viewModel.isPublished) {

            val title =
                fragment.getString(R.string.title_bottom_sheet_lead_limited_confirm_edit_detail)

            // Example: with numberLimitedLead 10 and a picked id of 20, the format string gets 10
            // and then 20, in that order.
            val description =
                String.format(
                    fragment.getString(R.string.description_bottom_sheet_lead_limited_confirm_edit_detail),
                    fragment.viewModel.numberLimitedLead,
                    fragment.viewModel.numberLeadLimitedSelected
                )

            val textButtonFirst =
                fragment.getString(R.string.text_button_edit_cancel_detail)

            val textButtonSecond =
                fragment.getString(R.string.text_button_edit_confirm_detail)

            val brabezaIcon = null

            val onClickConfirm =
                ConfirmLimitedLeadEditListener(fragment)

            fragment.showBottomSheetDialogDefault(
                title,
                description,
                textButtonFirst,
                textButtonSecond,
                brabezaIcon,
                onClickConfirm
            )

        } else {

            val title =
                fragment.getString(R.string.title_bottom_sheet_lead_limited_confirm_detail)

            val description =
                fragment.getString(R.string.title_bottom_sheet_lead_limited_confirm_description_detail)

            val textButtonFirst =
                fragment.getString(R.string.title_bottom_sheet_lead_first_button_cancel_detail)

            val textButtonSecond =
                fragment.getString(R.string.title_bottom_sheet_lead_first_button_active_detail)

            val brabezaIcon = null

            val onClickConfirm =
                ConfirmLimitedLeadActivationListener(fragment)

            fragment.showBottomSheetDialogDefault(
                title,
                description,
                textButtonFirst,
                textButtonSecond,
                brabezaIcon,
                onClickConfirm
            )
        }
    }
}
