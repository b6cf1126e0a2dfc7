/*
 * Renders the action panel revealed to the right of a lead row, with a call button and a schedule
 * button. LeadItemHiddenMenuRight picks the layout and passes each button its own modifier.
 * ItemCall and ItemSchedule turn the LeadRecord into an icon, a label and click behaviour, then
 * hand these to LeadMenuRightItem, which draws them. Clicks go back to the caller through the
 * callbacks, as a Registros for calls and an Int negotiation id for scheduling.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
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

@Composable
fun LeadItemHiddenMenuRight(
    onClickCall: (Registros) -> Unit,
    onClickSchedule: (Int) -> Unit,
    leadRecord: LeadRecord,
    displayInHeightContent: Boolean
) {
    // When true, the buttons stack vertically and share the height equally through weight(1f), on
    // a square background. Otherwise they sit side by side at the end of a rounded Row, each
    // filling its height.
    if (displayInHeightContent) {
        Column(
            modifier = Modifier
                .background(LocalWMColors.current.dsColorsFeedbackPositiveMedium, RectangleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ItemCall(
                onClickCall,
                leadRecord,
                modifier = Modifier
                    .weight(1f)
            )
            ItemSchedule(
                onClickSchedule,
                leadRecord,
                modifier = Modifier
                    .weight(1f)
            )
        }
    } else {
        Row(
            modifier = Modifier
                .background(
                    LocalWMColors.current.dsColorsFeedbackPositiveMedium,
                    RoundedCornerShape(LocalWMDimens.current.dsSpacingNano)
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ItemCall(
                onClickCall,
                leadRecord,
                modifier = Modifier
                    .fillMaxHeight()
            )
            ItemSchedule(
                onClickSchedule,
                leadRecord,
                modifier = Modifier
                    .fillMaxHeight()
            )
        }
    }
}

@Composable
fun ItemCall(
    onClickCall: (Registros) -> Unit,
    leadRecord: LeadRecord,
    modifier: Modifier
) {
    // null when the customer or its phone list is missing; only an explicit false disables the call
    val hasValidPhone = leadRecord.customer?.phones?.any { phone ->
        !phone.number.isNullOrBlank() && phone.number.length > 1
    }
    // Only a list with no valid number disables the call. For example, phones ["", "9"] both fail
    // the blank and length checks, so the call is disabled, while "91" passes and keeps it
    // enabled.
    val disableCall = hasValidPhone == false
    // The icon, the label and the tint below all switch on the same flag, so the disabled look
    // always matches the missing click handler.
    val icon = if (disableCall) {
        R.drawable.ic_ligacao_listagem_inativo
    } else {
        R.drawable.ic_ligacao_listagem
    }
    val textCall = if (disableCall) {
        R.string.call_trading_no
    } else {
        R.string.call_trading
    }
    // The disabled branch adds no clickable, so taps on it do nothing and show no ripple.
    val clickModifier = if (disableCall) {
        modifier
    } else {
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color.Black),
            onClick = {
                onClickCall(leadRecord.toRegistros())
            }
        )
    }
    // This tint colours both the icon and the label in LeadMenuRightItem. It swaps the light
    // neutral colour for the darker positive shade when the call is disabled.
    val tint = if (disableCall) {
        LocalWMColors.current.dsColorsFeedbackPositiveDark
    } else {
        LocalWMColors.current.dsColorsNeutralHighLight
    }
    LeadMenuRightItem(
        icon = icon,
        text = textCall,
        testTag = "btnCrmCallLead",
        modifier = clickModifier,
        tint = tint
    )
}

@Composable
fun ItemSchedule(
    onClickSchedule: (Int) -> Unit,
    leadRecord: LeadRecord,
    modifier: Modifier
) {
    // A null customer or a false or null hasCommitment falls back to the plain schedule label.
    val textSchedule = if (leadRecord.customer?.hasCommitment == true) {
        R.string.txt_schedule_commitment
    } else {
        R.string.txt_schedule
    }
    LeadMenuRightItem(
        icon = R.drawable.ic_calendar,
        text = textSchedule,
        testTag = "btnCrmCreateSchedule",
        modifier = modifier.clickable {
            // With no negotiationId the click still registers but calls nothing. Otherwise the id
            // is converted with toInt before it is passed on.
            leadRecord.negotiationId?.let { negotiationId ->
                onClickSchedule(negotiationId.toInt())
            }
        }
    )
}

@Composable
fun LeadMenuRightItem(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    testTag: String,
    modifier: Modifier,
    tint: Color = LocalWMColors.current.dsColorsNeutralHighLight
) {
    // The caller's modifier comes first, so its clickable, weight or fillMaxHeight applies to the
    // whole column. The 83dp minimum width keeps each button at least that wide even when its
    // label is short.
    Column(
        modifier = modifier
            .defaultMinSize(minWidth = 83.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // contentDescription is null because the text label below already names the action.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp),
            tint = tint
        )
        WMText(
            text = stringResource(id = text),
            style = LocalWMTypography.current.androidCaptionRegularXxSmall,
            color = tint
        )
    }
}
