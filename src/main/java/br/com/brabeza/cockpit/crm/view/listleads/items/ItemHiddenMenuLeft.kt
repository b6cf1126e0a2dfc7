/*
 * Renders a two-action "sold / not sold" panel for a lead, stacked or side by side.
 * LeadItemHiddenMenuLeft picks the layout and builds two LeadMenuItem tiles, each a colored
 * clickable box with a white icon and caption. A click converts the LeadRecord to Registros and
 * hands it to the matching callback.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Both branches build the sold tile first and the not-sold tile second. Only the sizing modifier
 * differs between the vertical and horizontal layouts.
 */
@Composable
fun LeadItemHiddenMenuLeft(
    onClickUnsoldCar: (Registros) -> Unit,
    onClickSoldCar: (Registros) -> Unit,
    leadRecord: LeadRecord,
    isVertical: Boolean
) {
    // Modifier.weight here resolves against this Column's scope, so the two tiles split the
    // available height equally, one half each.
    if (isVertical) Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // toRegistros() runs inside the lambda, so the conversion happens on each click, not at
        // composition.
        LeadMenuItem(
            onClick = { onClickSoldCar.invoke(leadRecord.toRegistros()) },
            icon = R.drawable.ic_aprovado,
            text = "Vendido",
            textResId = R.string.car_sold,
            color = LocalWMColors.current.dsColorsFeedbackPositiveMedium,
            modifier = Modifier.weight(1f)
        )

        LeadMenuItem(
            onClick = { onClickUnsoldCar.invoke(leadRecord.toRegistros()) },
            icon = R.drawable.ic_reprovado,
            text = "Não Vendido",
            textResId = R.string.car_not_sold,
            color = LocalWMColors.current.dsColorsFeedbackCriticalMedium,
            modifier = Modifier.weight(1f)
        )
    }
    else Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In the Row each tile takes the full row height, and its width comes from its content, at
        // least the 83 dp minimum set in LeadMenuItem.
        LeadMenuItem(
            onClick = { onClickSoldCar.invoke(leadRecord.toRegistros()) },
            icon = R.drawable.ic_aprovado,
            text = "Vendido",
            textResId = R.string.car_sold,
            color = LocalWMColors.current.dsColorsFeedbackPositiveMedium,
            modifier = Modifier.fillMaxHeight(1f)
        )

        LeadMenuItem(
            onClick = { onClickUnsoldCar.invoke(leadRecord.toRegistros()) },
            icon = R.drawable.ic_reprovado,
            text = "Não Vendido",
            textResId = R.string.car_not_sold,
            color = LocalWMColors.current.dsColorsFeedbackCriticalMedium,
            modifier = Modifier.fillMaxHeight(1f)
        )
    }
}

/**
 * The modifier from the caller is applied before background and clickable. This lets the parent's
 * weight or height rule size the colored, tappable area.
 */
@Composable
fun LeadMenuItem(
    onClick: () -> Unit,
    icon: Int,
    text: String,
    textResId: Int,
    color: Color,
    modifier: Modifier
) = Box(
    modifier = modifier
        .background(color)
        .clickable { onClick() },
    contentAlignment = Alignment.Center
) {
    // The 83 dp minimum keeps both tiles at least equally wide when their captions differ in
    // length.
    Column(modifier = Modifier.defaultMinSize(minWidth = 83.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The text parameter serves only as the icon's content description; the visible caption
        // comes from textResId.
        Icon(
            painterResource(icon),
            text,
            Modifier.size(26.dp),
            Color.White
        )

        // Caption and icon are both drawn in light colors over the feedback background color
        // passed in.
        WMText(text = stringResource(textResId), style = LocalWMTypography.current.androidCaptionRegularXxSmall, modifier = Modifier.padding(LocalWMDimens.current.dsSpacingQuark), color = LocalWMColors.current.dsColorsNeutralHighLight)
    }
}
