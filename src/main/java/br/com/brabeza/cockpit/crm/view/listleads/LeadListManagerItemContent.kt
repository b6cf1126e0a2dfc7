/*
 * Turns one position of a paged lead list into a compact lead card. The class receives the paging
 * items and five click handlers once, at construction. Each invoke call reads the record at the
 * given position and hands it, with the handlers, to ApplyList.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.compose.LazyPagingItems

import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

internal class LeadListManagerItemContent(
    private val pageRecords: LazyPagingItems<LeadRecord>,
    private val onClickCard: (Registros) -> Unit,
    private val onClickSchedule: (Int) -> Unit,
    private val onClickCall: (Registros) -> Unit,
    private val onClickUnsoldCar: (Registros) -> Unit,
    private val onClickSoldCar: (Registros) -> Unit
) {

    @Suppress("LongMethod")
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        position: Int
    ) {
        // Indexing LazyPagingItems can return null for an item that has not loaded yet, and it
        // asks the pager to load around this position, so leadRecord may be null here.
        val leadRecord = pageRecords[position]
        ApplyList(
            leadRecord = leadRecord,
            modifier = Modifier.testTag("cvCrmLeadCardCompact"),
            onClickCard = onClickCard,
            onClickSchedule = onClickSchedule,
            onClickCall = onClickCall,
            onClickUnsoldCar = onClickUnsoldCar,
            onClickSoldCar = onClickSoldCar
        )
    }

}
