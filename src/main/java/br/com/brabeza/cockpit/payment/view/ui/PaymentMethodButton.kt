/*
 * Draws a full-width, pill-shaped clickable bar that calls onClick when tapped, with a fixed
 * "Alterar" label at the start and a "Selecionado" badge at the end. Colours and sizes are read
 * from the design system's composition locals and WMTheme typography, so the button follows the
 * current theme, while its label texts never change.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme

@Composable
fun PaymentMethodButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first in the chain, followed by full width, a height of
    // dsSpacingMedium and a test tag that UI tests can look up.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(LocalWMDimens.current.dsSpacingMedium)
            .testTag("btnChangePaymentMethod"),
        shape = RoundedCornerShape(32.dp),
        color = LocalWMColors.current.dsColorsNeutralHighLighter,
    ) {
        // SpaceBetween pushes the label to the start and the badge to the end; the end padding is
        // larger than the start padding, which keeps the badge away from the rounded right edge.
        Row(
            modifier = Modifier
                .padding(
                    start = LocalWMDimens.current.dsSpacing3Xsmall,
                    top = LocalWMDimens.current.dsSpacing2Xsmall,
                    bottom = LocalWMDimens.current.dsSpacing2Xsmall,
                    end = LocalWMDimens.current.dsSpacingMedium,
                ).fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WMText(
                text = "Alterar",
                style = WMTheme.typography.dsTypeMobileBodyRegularSmall,
                color = LocalWMColors.current.dsColorsPrimaryLowDark,
            )

            // The background is applied before the padding, so the circular fill covers the badge
            // text plus its padding.
            Box(
                modifier = Modifier
                    .background(
                        color = LocalWMColors.current.dsColorsPrimaryHighDefault,
                        shape = CircleShape,
                    ).padding(
                        horizontal = LocalWMDimens.current.dsSpacingMedium,
                        vertical = LocalWMDimens.current.dsSpacing3Xsmall,
                    ),
            ) {
                WMText(
                    text = "Selecionado",
                    style = WMTheme.typography.dsTypeMobileBodyRegularSmall,
                    color = LocalWMColors.current.dsColorsPrimaryLowDark,
                )
            }
        }
    }
}
