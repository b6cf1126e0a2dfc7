/*
 * Wraps another selection callback. Before forwarding a picked ItemLeadLimited, it stores that
 * item's id as numberLeadLimitedSelected. Other items pass through without changing the view
 * model.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.design.components.models.SelectionListModel

internal class LimitedLeadSelectionWrapper(
    private val onSelectItem: (SelectionListModel) -> Unit,
    private val fragment: ConsultVehicleDetailFragment
) : (SelectionListModel) -> Unit {

    override fun invoke(it: SelectionListModel) {
        (it as? LimitedLeadResponse.ItemLeadLimited)?.also {
            fragment.viewModel.numberLeadLimitedSelected = it.id.toInt()
        }
        onSelectItem(it)
    }
}
