/*
 * Draws a tappable sort control: a compact sort icon followed by a localized label, side by side
 * in a horizontal row. The row, the icon button and the label each call the same
 * params.onClickOrder callback, so a tap anywhere on the control starts the same ordering action.
 */
package br.com.brabeza.cockpit.core.ui.components

import br.com.brabeza.cockpit.core.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.cockpit.core.ui.models.ParamsCellOrderBy
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

@Composable
fun CellOrderBy(
    params: ParamsCellOrderBy
) {
    // The caller's params.modifier comes first, so its sizing and padding apply before the
    // row-wide clickable is added.
    Row(
        modifier = params.modifier.clickable { params.onClickOrder.invoke() },
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Icon button keeps its compact size instead of the minimum touch target
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // The icon button handles its own click, so a tap on the icon reaches onClickOrder
            // through the button rather than through the row.
            IconButton(
                modifier = Modifier.testTag("orderButton"),
                onClick = { params.onClickOrder.invoke() }, content = {
                    WMIcon(
                        id = R.drawable.ic_btn_order_up_down,
                        contentColor = LocalWMColors.current.dsColorsNeutralLowDark
                    )
                }
            )
        }
        // Theme values are read once here and used only to style the label below.
        val typography = LocalWMTypography.current
        val colors = LocalWMColors.current
        val dimens = LocalWMDimens.current
        // The label text comes from the string resource id in params.textIcon. It has its own
        // clickable, so a tap on the label also calls onClickOrder.
        WMText(
            text = stringResource(id = params.textIcon),
            color = colors.dsColorsNeutralLowDark,
            style = typography.androidBodyRegularXSmall,
            modifier = Modifier.padding(start = dimens.dsSpacingQuark)
                .clickable { params.onClickOrder.invoke() }
                .testTag("orderButton"),
            textAlign = TextAlign.Center,
        )
    }
}
