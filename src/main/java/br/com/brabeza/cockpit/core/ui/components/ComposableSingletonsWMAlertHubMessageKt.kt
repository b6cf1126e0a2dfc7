/*
 * Holds two shared row-scoped composables that render an underlined, bold extra-small label in the
 * neutral high-light color. The first reads its text from a string resource and also draws its own
 * line under the text. The second relies on the text decoration alone. Both read colors and
 * typography from composition locals when they run, so they follow the active theme.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

import br.com.brabeza.webmotorsrevendedor.production.R

import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsWMAlertHubMessageKt {
    /**
     * underlineColor is read here, during composition, because the drawBehind lambda runs in the
     * draw phase and cannot read composition locals itself.
     */
    val exitLabel: @Composable RowScope.() -> Unit = {
        val underlineColor = LocalWMColors.current.dsColorsNeutralHighLight
        val text = stringResource(R.string.text_hub_exit)
        val textColor = LocalWMColors.current.dsColorsNeutralHighLight
        val style = LocalWMTypography.current.androidBodyBoldXSmall
        WMText(
            text = text,
            style = style,
            // Draws the underline slightly below the text bounds.
            modifier = Modifier
                .offset(x = 0.dp, y = (-1).dp)
                .drawBehind {
                    // The stroke is one dp converted with the draw scope's density, so its
                    // thickness stays the same across screen densities.
                    val strokeWidth = 1.dp.toPx()
                    // The line sits one sp below the bottom of the text bounds, and the -1 dp
                    // offset pulls it back up toward the glyphs. For example, at density 2 and
                    // font scale 1, text 40 px tall gets its line at y = 40 + 2 = 42 px.
                    val y = size.height + 1.sp.toPx()
                    drawLine(
                        color = underlineColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidth,
                    )
                },
            color = textColor,
            textDecoration = TextDecoration.Underline,
        )
    }

    val emptyUnderlinedLabel: @Composable RowScope.() -> Unit = {
        WMText(
            text = "",
            color = LocalWMColors.current.dsColorsNeutralHighLight,
            style = LocalWMTypography.current.androidBodyBoldXSmall,
            textDecoration = TextDecoration.Underline,
        )
    }
}
