/*
 * Holds what one lead grid item needs: the record, the modifier, the pending flag, three action
 * callbacks and the anchored drag state. When invoked as composable content, it renders
 * CRMLeadItemGrid with all of these.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import androidx.compose.runtime.Composable

class CRMLeadItemGridContent(
    private val lead: LeadRecord,
    private val modifier: Modifier,
    private val isPending: Boolean,
    private val onViewLeadDetail: (Any?) -> Unit,
    private val onTransferLead: (Any?) -> Unit,
    private val onCompleteLead: (Any?) -> Unit,
    private val anchoredState: AnchoredDraggableState<IconDraggableAnchors>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is forwarded unchanged, so the grid gets the same drag state instance
        // that the caller holds.
        CRMLeadItemGrid(
            lead = lead,
            modifier = modifier,
            isPending = isPending,
            onViewLeadDetail = onViewLeadDetail,
            onTransferLead = onTransferLead,
            onCompleteLead = onCompleteLead,
            anchoredState = anchoredState,
        )
    }
}
