/*
 * Shows a bottom sheet of the observed items when a non-empty list arrives; picking an item goes
 * to ChannelResultVersionSelectionListener with listingTypeId, and dismissing the sheet runs
 * RollbackChannelsAction.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.webmotorsrevendedor.production.R

class ShowChannelResultObserver(
    private val fragment: ConsultVehicleDetailFragment,
    private val listingTypeId: String
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as List<*>?)?.takeIf { it.isNotEmpty() }?.let {
            BottomSheetList(
                messageTitle = fragment.getString(R.string.title_version),
                listItems = it,
                onClickItem = ChannelResultVersionSelectionListener(
                    fragment, listingTypeId
                ),
                onDismiss = RollbackChannelsAction(fragment)
            ).show(fragment.childFragmentManager, null)
        }
    }
}
