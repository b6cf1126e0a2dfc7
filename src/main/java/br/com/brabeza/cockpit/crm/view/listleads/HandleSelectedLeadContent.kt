/*
 * Shows a modal sheet for one selected lead before its details are opened. The sheet is driven by
 * showWarningModal, which starts true. The secondary button and dismissal both set it to false
 * through HideSheetAction and HideSheetSecondAction, while the primary button runs
 * OpenLeadDetailsAction without touching it. Because the flag is remembered, once it is false the
 * sheet stays hidden across recompositions until this content leaves composition and is composed
 * again.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.webmotorsrevendedor.production.R

/**
     * Composable do BottomSheet que aparece ao selecionar um lead
     */
    class HandleSelectedLeadContent(
        private val fragment: CRMLeadsFragment,
        private val lead: Registros
    ) : @Composable () -> Unit {
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        override fun invoke() {
            val showWarningModal = remember { mutableStateOf(true) }

            // skipPartiallyExpanded makes the sheet go straight from hidden to fully expanded,
            // with no half-height stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // When the flag is false no sheet is emitted at all, so it is removed from composition
            // rather than just collapsed.
            if (showWarningModal.value) {
                WMBottomSheet(
                    state = sheetState,
                    title = BottomSheetTitle(fragment.getString(R.string.crm_title_bottom_sheet_anonymous_trading)),
                    icon = BottomSheetIcon(R.drawable.ic_anonymous_user),
                    primaryButton = BottomSheetButton(
                        text = fragment.getString(R.string.crm_title_bottom_sheet_anonymous_trading),
                        type = WMButton.Type.TYPE_CONTAINED,
                        style = WMButton.Style.STYLE_PRIMARY,
                        onClick = OpenLeadDetailsAction(fragment, lead)
                    ),
                    secondaryButton = BottomSheetButton(
                        text = fragment.getString(R.string.crm_text_second_button_bottom_sheet_),
                        type = WMButton.Type.TYPE_TEXT,
                        style = WMButton.Style.STYLE_PRIMARY,
                        onClick = HideSheetAction(showWarningModal)
                    ),
                    onDismiss = HideSheetSecondAction(showWarningModal)
                )
            }
        }
    }
