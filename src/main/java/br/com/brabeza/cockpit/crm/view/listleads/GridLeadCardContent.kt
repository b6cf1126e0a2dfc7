/*
 * Renders one lead card in a paged grid by reading the record at the given index from pageRecords.
 * It passes that record to ApplyGrid together with a test tag, the seller-label flag and the click
 * callbacks.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

private data class GridLeadCardContent(
    private val pageRecords: LazyPagingItems<LeadRecord>,
    private val showSellerLabel: Boolean,
    private val onClickCard: (Registros) -> Unit,
    private val onClickSchedule: (Int) -> Unit,
    private val onClickCall: (Registros) -> Unit,
    private val onClickUnsoldCar: (Registros) -> Unit,
    private val onClickSoldCar: (Registros) -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // pageRecords[index] may be null while its page is not yet loaded, and reading it tells
        // paging that this position was accessed.
        ApplyGrid(
            pageRecords[index],
            Modifier.testTag("cvCrmLeadCardFull"),
            showSellerLabel,
            onClickCard,
            onClickSchedule,
            onClickCall,
            onClickUnsoldCar,
            onClickSoldCar,
        )
    }
}
