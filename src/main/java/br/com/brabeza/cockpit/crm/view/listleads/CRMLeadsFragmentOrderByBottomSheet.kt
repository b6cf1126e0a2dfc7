/*
 * Shows the sort-order bottom sheet for the leads list and owns the state its rows share. On first
 * composition it reads the saved order from shared preferences, falling back to DESC, and keeps it
 * in a remembered MutableState. A second remembered flag decides whether the sheet is shown. Both
 * states go down to CRMLeadsFragmentBottomSheetContent, so row taps update them directly.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.core.ui.theme.LocalWMColors

import br.com.brabeza.webmotorsrevendedor.production.R

class CRMLeadsFragmentOrderByBottomSheet(private val fragment: CRMLeadsFragment) {

    @Composable
    fun Content() {
        // Because of remember, the preference is read only once per composition; later changes to
        // the stored value are not picked up while this composition lives.
        val statusOrderModel = remember{ mutableStateOf(StatusOrderModel(OrderStatus.getByOrder(fragment.crmLeadsViewModel.sharedPreferencesUtils.get("br.com.brabeza.revendedor.order_status", OrderStatus.DESC.order)))) }
        // Starts as true, so the sheet appears as soon as Content is composed; nothing in this
        // file sets it back to true after a dismiss.
        val showBottomSheet = remember{ mutableStateOf(true)}
        // A confirmValueChange that always returns true accepts every sheet state change,
        // including dismissal.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })

        if (showBottomSheet.value) {
            WMBottomSheet(
                state = sheetState,
                title = BottomSheetTitle(stringResource(R.string.activity_home_action_sorter)),
                icon = BottomSheetIcon(
                        iconResId = br.com.brabeza.design.components.R.drawable.ic_form_x,
                        iconTint = LocalWMColors.current.dsColorsNeutralLowDark,
                    ),
                onDismissRequest = { showBottomSheet.value = false },
                contentView= {
                    with(CRMLeadsFragmentBottomSheetContent(fragment, statusOrderModel,showBottomSheet)) {
                        Content()
                    }
                },
            )
        }
    }
}
