/*
 * Draws one full-width header row for the alerts setting, with a notification icon, the alerts
 * title and a switch pushed to the right edge. The switch shows alert.isChecked and sends every
 * toggle to alert.onChange. The row keeps no state of its own, so the switch only changes position
 * when the caller recomposes it with a new isChecked value.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.params.ParamsItemAlert
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun ItemAlert(alert: ParamsItemAlert) {

    // Only the top corners are rounded and the bottom corners stay square. The same shape is used
    // for both the clip and the border.
    val rounded = RoundedCornerShape(
        topStart = WMTheme.dimens.dsSpacingQuark,
        topEnd = WMTheme.dimens.dsSpacingQuark
    )

    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = WMTheme.dimens.dsSpacingNano)
        .clip(rounded)

    // Passes the switch's new value to alert.onChange unchanged.
    val onCheckChange: (Boolean) -> Unit = {
        alert.onChange.invoke(it)
    }

    // Modifier order matters here. The white fill is painted first and then covered by the
    // highlight fill, so the highlight colour is what shows. Both fills use RectangleShape, so the
    // rounded top comes only from the clip in modifier.
    Row(modifier = modifier
        .background(Color.White, RectangleShape)
        .border(
            width = 0.dp,
            color = WMTheme.colors.dsColorsNeutralHighLight,
            shape = rounded
        )
        .background(WMTheme.colors.dsColorsNeutralHighLight, RectangleShape)
        .padding(end = WMTheme.dimens.dsSpacingNano),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_notification1),
            contentDescription = null,
            modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.title_alerts),
                style = WMTheme.typography.androidSubtitleSmall
            )
        }
        // The weighted spacer takes up all leftover width. This keeps the switch at the right end
        // however long the title is.
        Spacer(Modifier.weight(1f, true))
        SwitchMenuConfiguration(alert.isChecked, onCheckChange)
    }
}
