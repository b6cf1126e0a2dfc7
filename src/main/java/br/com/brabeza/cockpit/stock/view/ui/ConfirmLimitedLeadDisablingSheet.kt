/*
 * Opens a confirmation bottom sheet with the fragment's disabling-confirmation texts and no icon.
 * Its description shows the view model's current limited-lead number, and the confirm action goes
 * to ConfirmLimitedLeadDisablingListener.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.webmotorsrevendedor.production.R

internal class ConfirmLimitedLeadDisablingSheet(
    private val receiver: ConsultVehicleDetailFragment
) : () -> Unit {

    override fun invoke() {
        val title =
            receiver.getString(R.string.title_bottom_sheet_lead_limited_confirm_disabling_detail)

        // The description resource is a format string. numberLimitedLead fills its placeholder, so
        // the sheet shows the value held when it opens.
        val description = String.format(
            receiver.getString(R.string.description_bottom_sheet_lead_limited_confirm_disabling_detail),
            receiver.viewModel.numberLimitedLead
        )

        val textButtonFirst =
            receiver.getString(R.string.text_button_disabling_cancel_detail)

        val textButtonSecond =
            receiver.getString(R.string.text_button_disabling_confirm_detail)

        val brabezaIcon = null

        val onClickConfirm =
            ConfirmLimitedLeadDisablingListener(receiver)

        receiver.showBottomSheetDialogDefault(
            title,
            description,
            textButtonFirst,
            textButtonSecond,
            brabezaIcon,
            onClickConfirm
        )
    }
}
