/*
 * Holds one stored composable lambda that draws a padded row with an information icon, a small gap
 * and the update restriction message, with sizes, colors and type taken from WMTheme. The lambda
 * extends ColumnScope, so it can only be invoked where a Column scope is provided. @JvmField
 * exposes it as a plain field on the object.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

object `ComposableSingletons$ShowPaymentUpdateRestrictionMessageKt` {

    // Card content: information icon next to the update restriction message.
    @JvmField
    val lambda_1: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ds_icons_interactive_information_s_solid),
                contentDescription = "",
                tint = WMTheme.colors.dsColorsNeutralLowMedium,
            )
            // The gap uses the same nano token as the row padding, so the icon-to-text spacing
            // matches the outer inset.
            Spacer(
                modifier = Modifier.width(WMTheme.dimens.dsSpacingNano)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The message is read through stringResource during composition, so it follows the
                // current locale and configuration.
                WMText(
                    text = stringResource(R.string.message_update_restriction),
                    style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                )
            }
        }
    }
}
