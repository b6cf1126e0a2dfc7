/*
 * Renders one row of the sort-order picker inside a lazy list. The row shows the entry at the
 * given index with a radio button and its title. It counts as selected when it equals the value in
 * the shared MutableState. All rows read and write that one state object, so choosing one row
 * unmarks the others on the next recomposition. Tapping the radio button or the title saves the
 * chosen order through the fragment's view model and then calls setCurrentList with the
 * sheet-visibility state.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMTypography


class OrderStatusItem(private val items: List<StatusOrderModel>,
                      private val statusOrderModel:MutableState<StatusOrderModel>,
                      private val fragment: CRMLeadsFragment,
                      private val showBottomSheet:MutableState<Boolean>
        ) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must be below items.size, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val selected = statusOrderModel.value == item
        Row(
            modifier = Modifier
                .padding(0.dp)
                .selectable(
                    selected = (selected),
                    onClick = { statusOrderModel.value = item}
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An entry with an empty order string renders an empty Row with no button and no
            // title.
            if(item.status.order.isNotEmpty()){
                RadioButton(
                    selected = (statusOrderModel.value == item),
                    onClick = {
                        statusOrderModel.value = item
                        fragment.crmLeadsViewModel.saveOrderStatusPreferences(statusOrderModel.value)
                        fragment.crmLeadsViewModel.setCurrentList(showBottomSheet)
                    },
                    modifier = Modifier.testTag("rb"+item.status.order),
                )
                WMText(
                    text = item.status.title,
                    style = LocalWMTypography.current.androidBodyRegularSmall,
                    modifier =  Modifier
                        .clickable(
                            onClick = {
                                statusOrderModel.value = item
                                fragment.crmLeadsViewModel.saveOrderStatusPreferences(item)
                                fragment.crmLeadsViewModel.setCurrentList(showBottomSheet)
                            }
                        )
                        .testTag("rb"+item.status.order)
                )
            }
        }
    }
}
