/*
 * Holds the inputs of a bottom sheet for choosing among store branches, with callbacks for dismiss
 * and apply.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package br.com.brabeza.cockpit.crm.params

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import br.com.brabeza.cockpit.crm.models.Store
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * selectedOption is shared mutable state, so the caller sees changes made inside the sheet.
 */
data class ParamsBottomSheetStoresConfig(
    val branches: List<Store>,
    val sheetState: SheetState,
    val title: String,
    val icon: BottomSheetIcon = BottomSheetIcon(R.drawable.icon_building_store),
    val selectedOption: MutableIntState,
    val onDismissBottomSheet: () -> Unit,
    val onClickApply: (Int) -> Unit,
)
