/*
 * Builds the body of a bottom sheet: a caption over a fixed-height scrolling list of vehicles, one
 * radio-button row each. The vehicle list, selected id and callback pass unchanged to
 * ClosingSaleVehicleItem, which draws every row. This content never changes the selection itself,
 * so the caller must recompose it with a new selectedVehicleId for the checked row to move.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

import br.com.brabeza.webmotorsrevendedor.production.R
import android.widget.Toast
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.LeadNegotiationUiState

/**
 * Implementing a ColumnScope receiver function type lets an instance go wherever column content is
 * expected; the scope argument is not read.
 */
class ClosingSaleBottomSheetContent private constructor(
    private val vehicleList: List<VehicleContentUIModel>,
    private val selectedVehicleId: Long,
    private val onSelectVehicle: (Long) -> Unit,
    private val fragment: CRMLeadsFragment?
) : @Composable ColumnScope.() -> Unit {

    constructor(
        vehicleList: List<VehicleContentUIModel>,
        selectedVehicleId: Long,
        onSelectVehicle: (Long) -> Unit
    ) : this(vehicleList, selectedVehicleId, onSelectVehicle, null)

    /** The closing-sale sheet of the leads screen, drawn from its negotiation view model. */
    internal constructor(fragment: CRMLeadsFragment) : this(emptyList(), -1L, {}, fragment)
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column {
            WMText(
                stringResource(id = R.string.closing_sale_select_vehicles),
                typography = LocalWMTypography.current.androidBodyRegularXSmall,
                color = LocalWMColors.current.dsColorsNeutralLowMedium
            )
            Spacer(Modifier.size(LocalWMDimens.current.dsSpacing4xSmall))
            // The 150 dp height makes longer lists scroll inside the sheet. The count is
            // vehicleList.size, the same list each row indexes into, so every index the row
            // receives is in range.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentPadding = PaddingValues(vertical = 2.dp),
                verticalArrangement = Arrangement
                    .spacedBy(LocalWMDimens.current.dsSpacingNano),
                content = {
                    items(
                        count = vehicleList.size,
                        itemContent = ClosingSaleVehicleItem(
                            items = vehicleList,
                            selectedVehicleId = selectedVehicleId,
                            onSelectVehicle = onSelectVehicle
                        )
                    )
                }
            )
        }
    }

    @Suppress("CyclomaticComplexMethod")
    @Composable
    operator fun invoke() = with(fragment!!) {
        val state = leadNegotiationCRMViewModel.uiState.collectAsStateWithLifecycle()
        // Holds the advertisement picked in the sheet across recompositions. The value -1 means
        // nothing is picked yet, and the sheet's selector callback writes the chosen id back here.
        val advertisement = remember { mutableLongStateOf(-1L) }
        if (!state.value.error.isNullOrBlank()) {
            (activity as? BaseActivity)?.stopLoading2()
            Toast.makeText(requireContext(), state.value.error, Toast.LENGTH_LONG)
                .show()
            leadNegotiationCRMViewModel.updateState { copy(error = null) }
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
