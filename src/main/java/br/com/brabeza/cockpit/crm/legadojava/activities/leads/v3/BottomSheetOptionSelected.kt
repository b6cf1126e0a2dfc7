/*
 * Handles a bottom-sheet selection by storing an ItemModelOption on the activity and then
 * refreshing its media configuration.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.domain.ItemModelOption
import br.com.brabeza.design.components.models.SelectionListModel

internal class BottomSheetOptionSelected(private val crm: SendMessageActivityCRM) : Function1<SelectionListModel, Unit> {
    override fun invoke(itemSelected: SelectionListModel) {
        (itemSelected as? ItemModelOption)?.let {
            crm.itemModelOption = it
            crm.setConfigMediaSelected()
        }
    }
}
