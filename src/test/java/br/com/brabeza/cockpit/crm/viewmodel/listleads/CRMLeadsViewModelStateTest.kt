/*
 * Checks how toUiState picks one UI state when several flags apply, by copying a base state with
 * single fields changed.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import br.com.brabeza.cockpit.crm.view.listleads.LayoutType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The leads list's screen state: which of its states wins when several apply. */
class CRMLeadsViewModelStateTest {

    @Test
    fun searchRanksAboveAnErrorAndAnUnpaidListLayoutIsNotAvailable() {
        val unpaidList = CRMLeadsViewModelState(userHasCrmPaid = false, layoutType = LayoutType.List, error = "falhou")

        // With search on, the unpaid list layout yields SearchListViewNotAvailable over the error,
        // while a paid user searching gets SearchActive.
        assertTrue(unpaidList.copy(isSearching = true).toUiState() is CRMLeadsUiState.SearchListViewNotAvailable)
        assertTrue(unpaidList.copy(isSearching = true, userHasCrmPaid = true).toUiState() is CRMLeadsUiState.SearchActive)
        // Without search, the error wins; once it is cleared, the unpaid list layout is
        // unavailable.
        assertTrue(unpaidList.toUiState() is CRMLeadsUiState.ShowError)
        assertTrue(unpaidList.copy(error = null).toUiState() is CRMLeadsUiState.ListViewNotAvailable)
    }

    @Test
    fun theListShowsLoadingUntilInboxesAndRecordsArriveAndHidesTheSellerLabelFromASeller() {
        val loaded = CRMLeadsViewModelState(inboxesAreLoading = false, recordsAreLoading = false, userRole = 4, countNewLeads = 2, filtering = 3)

        val result = loaded.toUiState() as CRMLeadsUiState.LeadsListResult
        assertEquals(false, result.loading)
        assertEquals(false, result.showSellerLabel)
        assertEquals(2, result.countNewLeads)
        // The Int filter count of 3 comes back as the Long 3L.
        assertEquals(3L, result.filtering)
        // userRole 4 hides the seller label while 2 shows it, and records still loading keep
        // loading true even though the inboxes have arrived.
        assertEquals(true, (loaded.copy(recordsAreLoading = true, userRole = 2).toUiState() as CRMLeadsUiState.LeadsListResult).let { it.loading && it.showSellerLabel })
    }
}
