/*
 * Two stateless Compose cards for a payment screen: one shows a notice with a tappable call to
 * action, and the other shows the invoice amounts, due date and a status tag. Neither card keeps
 * state, so everything comes in through parameters, and spacing, shape, colors and type come from
 * the WMTheme tokens. The amounts arrive as strings that are already formatted and are shown as
 * given. The due date is the one value parsed and reformatted inside the composable. The two cards
 * share nothing and can be composed in either order.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.payment.view.ChargeStatusTag
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import unnamed.WMBulletState
import unnamed.WMStatusTag

/**
 * Lays out a calendar icon beside a column holding a title, a body text and a link-style row, all
 * filled from the direct_debt_message string resources; each tap on that row calls the caller's
 * onClick.
 */
@Composable
fun DirectDebtMessage(
    onClick: () -> Unit
) {
    // The horizontal and bottom paddings are chained with no top padding, so the gap above this
    // card comes from whatever sits above it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = WMTheme.dimens.dsSpacingNano)
            .padding(bottom = WMTheme.dimens.dsSpacingNano),
        shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark),
        colors = CardDefaults.cardColors(
            containerColor = WMTheme.colors.dsColorsNeutralHighMedium,
        ),
    ) {
        Row(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacingNano),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icons here pass an empty contentDescription, so the visible texts carry the
            // meaning for accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "",
                tint = WMTheme.colors.dsColorsNeutralLowMedium
            )

            Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WMText(
                    text = stringResource(R.string.direct_debt_message_title),
                    style = WMTheme.typography.dsTypeMobileBodyBoldXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium
                )

                Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingQuark))

                WMText(
                    text = stringResource(R.string.direct_debt_message_text),
                    style = WMTheme.typography.dsTypeMobileCaptionRegular2xSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium
                )

                Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingQuark))

                // Only this inner row reacts to taps, not the whole card. It is focusable so focus
                // navigation can reach it, and UI tests find it through the "btnDirectDebtMessage"
                // tag.
                Row(
                    modifier = Modifier
                        .testTag("btnDirectDebtMessage")
                        .focusable(true)
                        .clickable(onClick = onClick),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    WMText(
                        text = stringResource(R.string.direct_debt_message_button_text),
                        style = WMTheme.typography.dsTypeMobileBodySemiboldXSmall,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = WMTheme.colors.dsColorsBrandPrimaryMedium
                    )

                    Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingQuark))

                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = "",
                        modifier = Modifier.size(WMTheme.dimens.dsSpacing4xSmall),
                        tint = WMTheme.colors.dsColorsBrandPrimaryMedium
                    )
                }
            }
        }
    }
}

/**
 * Renders four label and value rows plus a status tag. Null amount strings leave their label with
 * no value beside it, and a null or empty dueDate likewise leaves its label with no date.
 */
@Composable
fun InvoiceSummary(
    totalValue: String?,
    discountValue: String?,
    totalWithDiscount: String?,
    dueDate: String?,
    billingStatus: Int
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WMTheme.dimens.dsSpacingNano)
            .padding(horizontal = WMTheme.dimens.dsSpacingNano),
        shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark),
        colors = CardDefaults.cardColors(
            containerColor = WMTheme.colors.dsColorsNeutralHighLighter,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacing4xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the label to the left edge and the value to the right edge of the
            // full-width row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                WMText(
                    text = stringResource(R.string.invoice_value),
                    style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium
                )
                // When totalValue is null, this row shows only its label.
                totalValue?.let {
                    WMText(
                        text = it,
                        style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                        color = WMTheme.colors.dsColorsNeutralLowDark
                    )
                }
            }

            Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingQuark))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                WMText(
                    text = stringResource(R.string.invoice_discount_value),
                    style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium
                )
                // The discount value uses the positive feedback color, so it stands apart from the
                // neutral amounts above and below it.
                discountValue?.let {
                    WMText(
                        text = it,
                        style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                        color = WMTheme.colors.dsColorsFeedbackPositiveMedium
                    )
                }
            }

            // A larger gap than the quark spacer above sets the final total apart from the value
            // and discount rows.
            Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacing4xSmall))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                WMText(
                    text = stringResource(R.string.invoice_total_amount),
                    style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium
                )
                // The bold medium style makes the amount due the most prominent figure on the
                // card.
                totalWithDiscount?.let {
                    WMText(
                        text = it,
                        style = WMTheme.typography.dsTypeMobileBodyBoldMedium,
                        color = WMTheme.colors.dsColorsNeutralLowDark
                    )
                }
            }

            Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacing4xSmall))

            // This last row pairs the due date with the status tag, and the two need different
            // sizing.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label and date all the width the tag does not use, which
                // pushes the status tag to the right end at its natural width.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WMText(
                        text = stringResource(R.string.invoice_payment_due_date),
                        style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                        color = WMTheme.colors.dsColorsNeutralLowMedium
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // A non-null dueDate must be an ISO date-time string, such as a date and a time
                    // joined by "T", and only its day, month and four-digit year are kept, joined
                    // with slashes. The time part is dropped. Text the ISO formatter cannot parse
                    // throws DateTimeParseException while the card is being composed. A null or
                    // empty dueDate shows no date.
                    val formatedDate = dueDate?.takeIf { it.isNotEmpty() }?.let { date ->
                        LocalDateTime.parse(
                            date,
                            DateTimeFormatter.ISO_DATE_TIME
                        ).format(
                            DateTimeFormatter.ofPattern("dd/MM/yyyy")
                        )
                    }

                    formatedDate?.let {
                        WMText(
                            text = it,
                            style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                            color = WMTheme.colors.dsColorsNeutralLowDark
                        )
                    }
                }

                // fromCode turns the integer billingStatus into an object whose label and status
                // feed the tag, and the bullet is always drawn in the On state whatever the code.
                ChargeStatusTag.fromCode(billingStatus).let {
                    WMStatusTag(
                        text = it.label,
                        type = it.status,
                        stateBullet = WMBulletState.On
                    )
                }
            }
        }
    }
}
