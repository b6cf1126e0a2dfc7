/*
 * Lays out the sort choices for the order-by sheet. A fixed pair, DESC then ASC, goes into a
 * LazyColumn with one OrderStatusItem per entry. Every row shares the selection and
 * sheet-visibility states that the caller passes in.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel

class CRMLeadsFragmentBottomSheetContent(private val fragment: CRMLeadsFragment,
                                         private val statusOrderModel:MutableState<StatusOrderModel>,
                                         private val showBottomSheet:MutableState<Boolean>) {

    @Composable
    fun ColumnScope.Content() {
        // The list is rebuilt on every recomposition, and its order fixes the on-screen order, so
        // descending is shown first.
        val items=listOf(StatusOrderModel(OrderStatus.DESC),StatusOrderModel(OrderStatus.ASC))


        val state = rememberLazyListState()
        LazyColumn(state = state) {
            // A new OrderStatusItem is built for each row, and each one reads the same items list
            // by index.
            items(items.size) { index ->
                OrderStatusItem(items = items,
                    statusOrderModel = statusOrderModel,
                    fragment = fragment,
                    showBottomSheet = showBottomSheet).invoke(item = this, index = index)
            }
        }
    }
}
