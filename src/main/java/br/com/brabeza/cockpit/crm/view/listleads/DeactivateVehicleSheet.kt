/*
 * Shows a modal bottom sheet with remove, keep and cancel buttons and passes the chosen status to
 * CRMLeadsFragment.updateStatus as a StatusSelectorModel. The sheet stays shown until onDismiss
 * flips openDialog, the only state that hides it. Remove sends a fresh model with the original
 * code and removeVehicle set to true. Keep clears removeVehicle on the passed model and sends a
 * separate copy built from the code.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The fragment receives the chosen status. statusSelectorModel supplies the code for both sent
 * models and is also written to by the keep action.
 */
class DeactivateVehicleSheet(
    private val statusSelectorModel: StatusSelectorModel,
    private val fragment: CRMLeadsFragment
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // skipPartiallyExpanded makes the sheet open straight to its expanded state, with no
        // half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // remember keeps this copy across recompositions. It is built from the code alone, so its
        // other fields keep their constructor defaults. That copy, not the passed model, is what
        // keep sends.
        val statusSelected = remember {
            mutableStateOf(StatusSelectorModel(statusSelectorModel.code))
        }
        // Starts true so the sheet shows on first composition. Once onDismiss sets it false, this
        // composable renders nothing again until it leaves and re-enters composition.
        val openDialog = remember { mutableStateOf(true) }

        if (openDialog.value) {
            // None of the button handlers set openDialog, and the tertiary button's onClick is
            // empty, so hiding the sheet is left to onDismiss.
            WMBottomSheet(
                sheetState = sheetState,
                title = BottomSheetTitle(
                    title = stringResource(id = R.string.car_sold_bottom_sheet_title),
                    typography = LocalWMTypography.current.androidBodyRegularMedium
                ),
                icon = BottomSheetIcon(
                    resId = R.drawable.ds_ic_machine,
                    color = LocalWMColors.current.dsColorsBrandPrimaryMedium
                ),
                primaryButton = BottomSheetButton.contained(
                    title = stringResource(id = R.string.car_sold_bottom_sheet_remove),
                    onClick = {
                        fragment.updateStatus(
                            StatusSelectorModel(statusSelectorModel.code, removeVehicle = true)
                        )
                    }
                ),
                secondaryButton = BottomSheetButton.outlined(
                    title = stringResource(id = R.string.car_sold_bottom_sheet_keep),
                    onClick = {
                        statusSelectorModel.removeVehicle = false
                        fragment.updateStatus(statusSelected.value)
                    }
                ),
                onDismiss = { openDialog.value = false },
                tertiaryButton = BottomSheetButton.text(
                    stringResource(R.string.car_sold_bottom_sheet_cancel),
                    WMButton.Style.STYLE_SECONDARY,
                    onClick = {}
                )
            ) {}
        }
    }
}
