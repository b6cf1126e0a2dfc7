/*
 * Groups the callbacks, optional UI state, modifier and sort label that a lead-list cell needs.
 */
package br.com.brabeza.cockpit.crm.view.listleads.params

import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.view.listleads.LayoutType
import br.com.brabeza.cockpit.crm.viewmodel.listleads.CRMLeadsUiState

/**
 * Both crmLeadsUiState and textOrderBy may be null.
 */
data class ParamsCellLayoutType(
    val onClickChangeLayout: (LayoutType) -> Unit,
    val onClickOrder: () -> Unit,
    val crmLeadsUiState: CRMLeadsUiState?,
    val modifier: Modifier,
    val textOrderBy: Int?
)
