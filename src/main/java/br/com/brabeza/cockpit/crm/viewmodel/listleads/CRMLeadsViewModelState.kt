/*
 * Holds the fields of the leads-list screen's view-model and turns them into exactly one
 * CRMLeadsUiState through toUiState. The cases are checked in a fixed order, and the first one
 * that matches wins. Every resulting state carries orderStatus and filtering along unchanged.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import br.com.brabeza.cockpit.core.base.BaseUiState
import br.com.brabeza.cockpit.core.base.BaseViewModelState
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.view.listleads.LayoutType

/**
 * With the defaults, both loading flags are true and isSearching is false, so a freshly built
 * state maps to LeadsListResult with showLoading true.
 */
data class CRMLeadsViewModelState(
    val endOfResearchRecords: Boolean = false,
    val inboxes: InboxesModel? = null,
    val layoutType: LayoutType? = null,
    val currentInbox: InboxModel? = null,
    val inboxesAreLoading: Boolean = true,
    val recordsAreLoading: Boolean = true,
    val isSearching: Boolean = false,
    val error: Any? = null,
    val userHasCrmPaid: Boolean = true,
    val userRole: Int? = null,
    val countNewLeads: Int? = 0,
    val orderStatus: OrderStatus = OrderStatus.DESC,
    val filtering: Long = 0
) : BaseViewModelState<CRMLeadsUiState>() {

    /**
     * When no earlier case matches, it returns LeadsListResult, where showSellerLabel is false only
     * when userRole equals 4, so a null role still gets true.
     */
    override fun toUiState(): CRMLeadsUiState {
        return when {
            // This is checked before plain isSearching, so an unpaid user searching in List layout
            // gets the not-available variant, while with any other or a null layoutType the same
            // search falls through to SearchActive.
            userHasCrmPaid.not() && isSearching && layoutType == LayoutType.List ->
                CRMLeadsUiState.SearchListViewNotAvailable(
                    layoutType = layoutType,
                    orderStatus = orderStatus,
                    filtering = filtering
                )

            isSearching ->
                CRMLeadsUiState.SearchActive(
                    layoutType = layoutType,
                    loading = recordsAreLoading,
                    orderStatus = orderStatus,
                    filtering = filtering
                )

            // Errors surface only outside search, because both search branches come first, and
            // loading shows if either inboxes or records are still loading.
            error != null ->
                CRMLeadsUiState.ShowError(
                    error = error,
                    inboxes = inboxes,
                    currentInbox = currentInbox,
                    loading = inboxesAreLoading || recordsAreLoading,
                    orderStatus = orderStatus,
                    filtering = filtering
                )

            // This is the same paid check as the first branch, applied outside search, and it
            // ranks below an error.
            userHasCrmPaid.not() && layoutType == LayoutType.List ->
                CRMLeadsUiState.ListViewNotAvailable(
                    layoutType = layoutType,
                    inboxes = inboxes,
                    currentInbox = currentInbox,
                    orderStatus = orderStatus,
                    filtering = filtering
                )

            else ->
                CRMLeadsUiState.LeadsListResult(
                    inboxes = inboxes,
                    layoutType = layoutType,
                    currentInbox = currentInbox,
                    loading = inboxesAreLoading || recordsAreLoading,
                    showSellerLabel = userRole != 4,
                    countNewLeads = countNewLeads,
                    orderStatus = orderStatus,
                    filtering = filtering
                )
        }
    }
}
