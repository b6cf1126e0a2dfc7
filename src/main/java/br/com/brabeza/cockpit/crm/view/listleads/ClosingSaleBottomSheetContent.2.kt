/*
 * Renders the closing-sale bottom sheet from the lead-negotiation view model's state and drives
 * the host activity's spinner and pull-to-refresh to match. The state flow is collected with
 * lifecycle awareness, so each new state recomposes this content. A non-blank error takes
 * precedence over the state type: the spinner stops and the message is shown as a toast.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.LeadNegotiationUiState

internal class ClosingSaleBottomSheetContent(private val fragment: CRMLeadsFragment) {

    @Suppress("CyclomaticComplexMethod")
    @Composable
    operator fun invoke() = with(fragment) {
        val state = leadNegotiationCRMViewModel.uiState.collectAsStateWithLifecycle()
        // Holds the advertisement picked in the sheet across recompositions. The value -1 means
        // nothing is picked yet, and the sheet's selector callback writes the chosen id back here.
        val advertisement = remember { mutableLongStateOf(-1L) }
        if (!state.value.error.isNullOrBlank()) {
            (activity as? BaseActivity)?.stopLoading2()
            Toast.makeText(requireContext(), state.value.error, Toast.LENGTH_LONG)
                .show()
        } else {
            when (state.value) {
                is LeadNegotiationUiState.Reload -> {
                    // The activity casts use as?, so a host of another type skips the refresh and
                    // spinner calls instead of failing.
                    if ((state.value as LeadNegotiationUiState.Reload).loading) (activity as? LeadDetailsCRMActivity)?.swipeToRefresh()
                    else (activity as? LeadDetailsCRMActivity)?.swipeToRefreshOff()
                    (activity as? BaseActivity)?.stopLoading2()
                    // Clears the error from the view model state
                    leadNegotiationCRMViewModel.updateState { copy(error = null) }
                }

                is LeadNegotiationUiState.Success -> with(state.value as LeadNegotiationUiState.Success) {
                    // The Success state's loading flag alone decides whether the spinner runs
                    // while the sheet is shown.
                    if (loading) (activity as? BaseActivity)?.startLoadingSpinner()
                    else (activity as? BaseActivity)?.stopLoading2()

                    ClosingSaleBottomSheet(
                        vehicleList = vehicleList,
                        selectedAdvertisementId = advertisement.longValue,
                        statusSelectorModel = StatusSelectorModel(SOLD_REASON_CODE),
                        statusSelector = { advertisement.longValue = it })
                }
            }
        }
    }
}
