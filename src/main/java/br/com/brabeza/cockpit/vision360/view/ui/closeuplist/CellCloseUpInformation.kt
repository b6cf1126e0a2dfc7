/*
 * Renders a single informational card: a rounded, neutral-toned row with a help icon followed by a
 * localized close-up hint. It takes no parameters and reads all spacing, colours and typography
 * from the design-system theme, so its look changes only through the theme or the string and
 * drawable resources.
 */
package br.com.brabeza.cockpit.vision360.view.ui.closeuplist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun CellCloseUpInformation() {
    // The Card adds only the smallest theme spacing around itself; the visible background and
    // rounded shape come from the inner Row.
    Card(
        modifier = Modifier
            .padding(LocalWMDimens.current.dsSpacing4xSmall)
    ) {
        // Icon and text are packed from the start with the smallest spacing and centred
        // vertically, so a multi-line message stays aligned with the icon. The background comes
        // before the padding, so the rounded coloured area includes that padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                WMTheme.dimens.dsSpacing4xSmall,
                Alignment.Start
            ),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(
                    WMTheme.colors.dsColorsNeutralHighMedium,
                    RoundedCornerShape(4.dp)
                )
                .padding(WMTheme.dimens.dsSpacing4xSmall)
        ) {
            // A fixed 28dp size keeps the icon independent of the text size, and its tint matches
            // the text colour.
            Icon(
                painter = painterResource(R.drawable.ic_help_outline),
                contentDescription = "InfoCloseUp",
                tint = WMTheme.colors.dsColorsNeutralLowMedium,
                modifier = Modifier.size(28.dp)
            )
            WMText(
                text = stringResource(R.string.text_close_up_info),
                style = WMTheme.typography.androidBodyRegularSmall,
                color = WMTheme.colors.dsColorsNeutralLowMedium
            )
        }
    }
}
