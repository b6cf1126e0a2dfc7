/*
 * Fills a LazyColumn with one row per entry of list, each drawn by OrderByItemContent. Every row
 * gets the whole list, the selected-status state, the fragment and the sheet visibility flag.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel

class OrderByLazyColumnContent(
    private val list: List<Any?>,
    private val statusOrderModel: MutableState<StatusOrderModel>,
    private val fragment: CRMLeadsFragment,
    private val showBottomSheet: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null key makes each row's position serve as its key, and null content types mark all
        // rows as reusable for one another.
        scope.items(
            count = list.size,
            key = null,
            contentType = { null },
            itemContent = OrderByItemContent(
                list = list,
                statusOrderModel = statusOrderModel,
                fragment = fragment,
                showBottomSheet = showBottomSheet
            )
        )
    }
}
