/*
 * Renders a scrollable radio list of the fragment's not-sold reasons, one row per distinct title.
 * Tapping a row or its radio button writes that reason model into the caller's selectedReason
 * state, so whoever holds that state sees the choice. A row shows as selected when its model
 * equals the stored value.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMTypography


@Composable
internal fun ColumnScope.StatusNotSoldSelectorContent(
    fragment: CRMLeadsFragment,
    selectedReason: MutableState<Any?>,
) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberLazyListState()
    // Reasons titled A, B, A give two rows, A then B, keeping the first A; all null titles
    // collapse into one entry.
    LazyColumn(
        state = state,
        content = {
            val listNotSoldReasons = fragment.listNotSoldReasons
            // Only the first reason of each title is listed
            val listItems = listNotSoldReasons.distinctBy { it.title }

            items(listItems) { itemModel ->
                Row(
                    modifier = Modifier.padding(all = 0.dp).selectable(
                        selected = selectedReason.value == itemModel,
                        onClick = { selectedReason.value = itemModel }
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null or empty title draws nothing, yet that Row keeps its selectable
                    // modifier.
                    val title = itemModel.title
                    if (title != null && title.length > 0) {
                        // Row and button write the same model, so tapping either gives the same
                        // selection.
                        RadioButton(
                            selected = selectedReason.value == itemModel,
                            onClick = { selectedReason.value = itemModel }
                        )
                        // The title is non-null here, so toString() yields the title text itself.
                        WMText(
                            itemModel.title.toString(),
                            LocalWMTypography.current.androidBodyRegularSmall
                        )
                    }
                }
            }
        })
}
