/*
 * Draws a fixed row for changing the payment method, on a light neutral background. A globe icon
 * and label sit on the left and a chevron-down icon on the right.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Fills the available space and uses SpaceBetween, so the label group sits at the start and the
 * chevron at the end, both centred vertically.
 */
internal val paymentMethodButtonContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = WMTheme.dimens.dsSpacing4xSmall)
            .background(
                color = WMTheme.colors.dsColorsNeutralHighLighter,
                shape = RectangleShape
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row repeats the outer background so the icon and text group keeps the same
        // colour.
        Row(
            modifier = Modifier.background(
                color = WMTheme.colors.dsColorsNeutralHighLighter,
                shape = RectangleShape
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon is decorative, with no content description, so the label text carries the
            // meaning for screen readers.
            Icon(
                painter = painterResource(R.drawable.ic_atom_globe_16_outline),
                contentDescription = null,
                tint = WMTheme.colors.dsColorsBrandPrimaryMedium
            )
            Spacer(modifier = Modifier.width(12.dp))
            WMText(
                text = "Alterar forma de pagamento",
                style = WMTheme.typography.dsTypeMobileBodyBoldMedium,
                color = WMTheme.colors.dsColorsNeutralLowDark
            )
        }
        // The chevron has no tint, so it takes the Icon default colour from the surrounding
        // content.
        Icon(
            painter = painterResource(R.drawable.ic_atom_chevron_down_16_outline),
            contentDescription = null
        )
    }
}
