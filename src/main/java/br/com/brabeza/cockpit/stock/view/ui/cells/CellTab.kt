/*
 * Draws one selectable tab as a themed button after a small spacer. When isSelected is true the
 * colors flip to a dark container with light text, and any tap goes to onClickTab, while the
 * caller keeps track of which tab is selected.
 */
package br.com.brabeza.cockpit.stock.view.ui.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme


/**
 * The modifier passed in applies only to the Button, not to the spacer or the label.
 */
@Composable
internal fun CellTab(
    text: String,
    isSelected: Boolean,
    onClickTab: () -> Unit,
    modifier: Modifier
) {

    // The spacer sits before the button in the caller's layout, leaving a quark-sized gap that is
    // the same in width and height.
    Spacer(modifier = Modifier
        .size(WMTheme.dimens.dsSpacingQuark))

    // The label is clickable as well, so a tap on the text or on the padding reaches onClickTab.
    Button(
        onClick = { onClickTab() },

        modifier = modifier,

        colors = ButtonDefaults.buttonColors(
            containerColor = if (isSelected) WMTheme.colors.dsColorsNeutralLowDark else WMTheme.colors.dsColorsNeutralHighMedium,
        ),

        contentPadding = PaddingValues(
            WMTheme.dimens.dsSpacingMicro,
            WMTheme.dimens.dsSpacingNano,
            WMTheme.dimens.dsSpacingMicro,
            WMTheme.dimens.dsSpacingNano
        ),

        content = {
            WMText(
                text = text,
                style = LocalWMTypography.current.androidBodySemiboldXSmall,
                color =  if (isSelected) LocalWMColors.current.dsColorsNeutralHighLight
                else LocalWMColors.current.dsColorsNeutralLowMedium,

                modifier = Modifier
                    .clickable { onClickTab() }
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    )
}
