/*
 * Renders the help-center footer of the billing details as a column of three lines: a company
 * line, a tappable help-center link with an external-link icon, and a contact line. The caller
 * passes one click callback, which decides what the link opens; the composable itself keeps no
 * state.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/**
 * Holds no state; all text comes from string resources, and all sizes and colors come from
 * WMTheme.
 */
@Composable
fun WMHelpCenter(
    onClickHelpCenter: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(WMTheme.dimens.dsSpacing4xSmall)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WMText(
            text = stringResource(R.string.billing_detail_brabeza_sa_with_cnpj),
            style = WMTheme.typography.dsTypeMobileBodySemiboldXSmall
        )

        // An empty Spacer measures zero, so padding of 4xSmall on every side gives a vertical gap
        // twice that spacing.
        Spacer(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacing4xSmall)
        )

        // The clickable modifier sits on the whole Row, so tapping either the label or the icon
        // fires onClickHelpCenter.
        Row(
            modifier = Modifier.clickable { onClickHelpCenter() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The brand primary color, also used as the icon tint, marks this line as the link.
            WMText(
                text = stringResource(R.string.billing_detail_helpCenter),
                style = WMTheme.typography.dsTypeMobileBodySemiboldXSmall,
                color = WMTheme.colors.dsColorsBrandPrimaryMedium
            )

            Spacer(
                modifier = Modifier
                    .width(WMTheme.dimens.dsSpacingQuark)
            )
            // The icon size reuses the 4xSmall spacing token, so changing that token also resizes
            // the icon and the surrounding padding.
            Icon(
                painter = painterResource(R.drawable.tabler_outline_external_link),
                contentDescription = "",
                modifier = Modifier
                    .size(WMTheme.dimens.dsSpacing4xSmall),
                tint = WMTheme.colors.dsColorsBrandPrimaryMedium
            )
        }

        Spacer(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacing4xSmall)
        )
        WMText(
            text = stringResource(R.string.billing_detail_contact_us),
            style = WMTheme.typography.dsTypeMobileBodySemiboldXSmall
        )
    }
}
