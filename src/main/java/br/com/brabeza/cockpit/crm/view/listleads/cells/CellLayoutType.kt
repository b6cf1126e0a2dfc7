/*
 * Draws the toolbar row above the lead list, with a sort control at the start and a grid/list
 * toggle icon pushed to the far end. The row is left out entirely while the UI state is an error.
 * IconLayout shows the icon for the current layout, and a click reports the opposite layout to the
 * caller.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.ui.components.CellOrderBy
import br.com.brabeza.cockpit.core.ui.models.ParamsCellOrderBy
import br.com.brabeza.cockpit.crm.view.listleads.LayoutType
import br.com.brabeza.cockpit.crm.view.listleads.params.ParamsCellLayoutType
import br.com.brabeza.cockpit.crm.viewmodel.listleads.CRMLeadsUiState
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
internal fun CellLayoutType(type: ParamsCellLayoutType) {
    // takeIf yields null only for ShowError, so nothing is composed in that case; a null
    // crmLeadsUiState is not ShowError, so the row still shows.
    type.takeIf {
        it.crmLeadsUiState !is CRMLeadsUiState.ShowError
    }?.let { state ->
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // When textOrderBy is null, the default sorter label resource is used.
            CellOrderBy(
                ParamsCellOrderBy(
                    onClickOrder = state.onClickOrder,
                    modifier = Modifier,
                    textOrderBy = state.textOrderBy ?: R.string.activity_home_action_sorter
                )
            )
            // A weight of 1f with fill takes all leftover width, which moves the icon to the end
            // of the row.
            Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
            // A null UI state gives a null layoutType, which IconLayout handles like List.
            IconLayout(
                state.onClickChangeLayout,
                state.crmLeadsUiState?.layoutType,
                state.modifier
            )
        }
    }
}

@Composable
fun IconLayout(
    onClickChangeLayout: (LayoutType) -> Unit,
    type: LayoutType?,
    modifier: Modifier,
) {
    // Any value other than Grid, including null, counts as List. Grid shows the grid icon and a
    // click sends List; List or null shows the list icon and a click sends Grid.
    val layoutType = if (type == LayoutType.Grid) R.drawable.dsv3_ic_grid else R.drawable.dsv3_ic_list
    val layoutTypeOnClick = if (type == LayoutType.Grid) LayoutType.List else LayoutType.Grid
    // The interaction source is kept across recompositions. The click lambda is rebuilt only when
    // the callback or the target layout changes.
    Icon(
        painter = painterResource(id = layoutType),
        contentDescription = null,
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black),
                onClick = remember(onClickChangeLayout, layoutTypeOnClick) {{ onClickChangeLayout(layoutTypeOnClick) }}
            )
            .padding(LocalWMDimens.current.dsSpacingQuark)
            .size(24.dp),
        tint = LocalWMColors.current.dsColorsNeutralLowMedium
    )
}
