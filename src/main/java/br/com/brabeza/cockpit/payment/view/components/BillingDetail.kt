/*
 * Renders one billing entry as a card with the product name, purchase date, the calendar month of
 * the purchase as its billing period, price, discounts, total, instalment, quantity and, when
 * present, a shortcut to the fiscal note. Everything is derived from the single BillingData passed
 * in, and only the fiscal-note tap leaves the card, through the callback. The dates are computed
 * inline during composition, so every recomposition parses purchaseDate again. Spacing comes from
 * the dimension tokens brought into scope once at the top, and colours and text styles are read
 * from the theme locals at each text.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import br.com.dornetec.core.models.BillingData
import br.com.brabeza.cockpit.core.utils.extensions.formatCurrency
import br.com.brabeza.design.components.shortcut.ShortcutState
import br.com.brabeza.design.components.shortcut.ShortcutStateType
import br.com.brabeza.design.components.shortcut.WMShortcut
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Composable for one billing record; it holds no state and emits the same tree for equal input.
 * onClickFiscalNote receives no arguments, so the caller must already know which record's note to
 * open. purchaseDate must be an ISO date-time string, because LocalDateTime.parse throws
 * DateTimeParseException on any other text and the exception leaves composition uncaught.
 */
@Composable
fun BillingDetail(
    data: BillingData,
    onClickFiscalNote: () -> Unit,
) {
    // Makes the dimension tokens the receiver, so dsSpacing4xSmall, dsSpacingQuark and
    // dsSpacingNano resolve without a prefix anywhere below, including inside the later with
    // block.
    with(LocalWMDimens.current) {
        Card(
            modifier = Modifier.padding(bottom = dsSpacing4xSmall),
            shape =
                RoundedCornerShape(dsSpacingQuark),
            colors =
                CardDefaults.cardColors(
                    containerColor = LocalWMColors.current.dsColorsNeutralHighLighter,
                ),
        ) {
            // Reformats the ISO timestamp into a day/month/year string, for example
            // "2024-02-15T10:30:00" becomes "15/02/2024"; the not_value string is used only when
            // the chain yields null.
            val creationDate =
                data.purchaseDate.let { date ->
                    LocalDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
                        .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                } ?: stringResource(R.string.not_value)

            // First and last day of the purchase month
            val (firstDay, lastDay) =
                data.purchaseDate.let { period ->
                    LocalDateTime.parse(period, DateTimeFormatter.ISO_DATE_TIME)
                        .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                }?.let { date ->
                    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ROOT)
                    // Locale.ROOT on the formatter keeps parsing and formatting of the digit
                    // pattern independent of the device locale.
                    val parsedDate = LocalDate.parse(date, formatter)
                    // The adjusters keep year and month and only replace the day: 15/02/2024 gives
                    // 01/02/2024 here.
                    val firstDayOfMonth = parsedDate.with(TemporalAdjusters.firstDayOfMonth())
                    // The month length and leap years come from the adjuster, so 15/02/2024 gives
                    // 29/02/2024 and 15/02/2023 gives 28/02/2023.
                    val lastDayOfMonth = parsedDate.with(TemporalAdjusters.lastDayOfMonth())
                    // Returned as a Pair so the destructuring above receives the start and end
                    // strings in that order.
                    firstDayOfMonth.format(formatter) to lastDayOfMonth.format(formatter)
                } ?: (stringResource(R.string.not_value) to stringResource(R.string.not_value))

            // Inner column that stacks the card's sections top to bottom, padded inside the card
            // by the same token used for the card's bottom margin.
            Column(
                modifier = Modifier.padding(dsSpacing4xSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Header title, the product name shown as it comes in the data.
                        WMText(
                            text = data.productName,
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileTitleMedium,
                            color = LocalWMColors.current.dsColorsNeutralLowDark,
                        )
                        // Formatted purchase date, or the not_value text, under the title.
                        WMText(
                            text = creationDate,
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                            color = LocalWMColors.current.dsColorsNeutralLowDark,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(dsSpacing4xSmall))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        WMText(
                            text = stringResource(R.string.billing_detail_period),
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyBoldMedium,
                            color = LocalWMColors.current.dsColorsNeutralLowMedium,
                        )
                    }
                    // The weighted spacer takes all leftover row width, pushing the period text to
                    // the far side of the row. The same pattern repeats in every label and value
                    // row below.
                    Spacer(Modifier.weight(1f, fill = true))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The newline splits the period into a start line and an end line, for
                        // example " de 01/02/2024" then "até 29/02/2024".
                        WMText(
                            text = " de $firstDay\naté $lastDay",
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                            color = LocalWMColors.current.dsColorsNeutralLowLight,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(dsSpacing4xSmall))

                // Gross price row; the amount text comes from formatCurrency on priceTotal.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    WMText(
                        text = stringResource(R.string.billing_detail_value),
                        wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                        color = LocalWMColors.current.dsColorsNeutralLowMedium,
                    )
                    // Separates the value label from the amount.
                    Spacer(Modifier.weight(1f, fill = true))
                    WMText(
                        text = data.priceTotal.formatCurrency(),
                        wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                        color = LocalWMColors.current.dsColorsNeutralLowMedium,
                    )
                }

                // A smaller gap so the discount rows sit close under the price they reduce.
                Spacer(modifier = Modifier.height(dsSpacingNano))

                // One row per discount in list order; an empty list emits no rows and leaves only
                // the surrounding spacers.
                data.discounts.forEach {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        WMText(
                            text = it.descriptionDiscount,
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                            color = LocalWMColors.current.dsColorsNeutralLowMedium,
                        )
                        Spacer(Modifier.weight(1f, fill = true))
                        WMText(
                            text = "- ${it.discountValue.formatCurrency()}",
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                            color = LocalWMColors.current.dsColorsFeedbackPositiveMedium,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(dsSpacing4xSmall))

                // Total row; it shows priceDiscount as passed in, and nothing here checks it
                // against priceTotal minus the discounts.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    WMText(
                        text = stringResource(R.string.billing_detail_total),
                        wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                        color = LocalWMColors.current.dsColorsNeutralLowMedium,
                    )
                    Spacer(Modifier.weight(1f, fill = true))
                    // The only bold, dark amount in the card, which marks the total as the figure
                    // to read.
                    WMText(
                        text = data.priceDiscount.formatCurrency(),
                        wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyBoldMedium,
                        color = LocalWMColors.current.dsColorsNeutralLowDark,
                    )
                }

                Spacer(modifier = Modifier.height(dsSpacing4xSmall))

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    WMText(
                        text = stringResource(R.string.billing_detail_instalment),
                        wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                        color = LocalWMColors.current.dsColorsNeutralLowMedium,
                    )
                    Spacer(Modifier.weight(1f, fill = true))
                    // Instalment shown as current over total, for example numberInstalment 2 and
                    // quantityInstalment 12 give "2/12".
                    WMText(
                        text = "${data.numberInstalment}/${data.quantityInstalment}",
                        wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                        color = LocalWMColors.current.dsColorsNeutralLowDark,
                    )
                }

                Spacer(modifier = Modifier.height(dsSpacing4xSmall))

                // Divider between the price block and the quantity and fiscal-note block.
                HorizontalDivider(
                    color = LocalWMColors.current.dsColorsNeutralHighMedium,
                )

                Spacer(modifier = Modifier.height(dsSpacing4xSmall))

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        WMText(
                            text = stringResource(R.string.billing_detail_quantity),
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                            color = LocalWMColors.current.dsColorsNeutralLowMedium,
                        )
                        Spacer(Modifier.weight(1f, fill = true))
                        WMText(
                            text = String.format(Locale.ROOT, "%02d", data.quantity),
                            wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                            color = LocalWMColors.current.dsColorsNeutralLowDark,
                        )
                    }

                    // The fiscal-note string becomes the receiver, so isNotBlank, length and this
                    // below all refer to it, while the dimension tokens still resolve from the
                    // outer receiver.
                    with(data.fiscalNote) {
                        // An empty or whitespace-only fiscal note hides the whole section, heading
                        // included.
                        if (isNotBlank()) {
                            // padding on an empty Spacer adds the token on every side, so this gap
                            // is twice dsSpacing4xSmall tall, larger than the height-based gaps
                            // used elsewhere.
                            Spacer(modifier = Modifier.padding(dsSpacing4xSmall))

                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Heading shown above the fiscal-note shortcut.
                                WMText(
                                    text =
                                        stringResource(
                                            R.string.billing_detail_available_fiscal_notes,
                                        ),
                                    wmTextStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                                    color = LocalWMColors.current.dsColorsNeutralLowMedium,
                                )
                            }

                            // Same doubled gap between the heading and the shortcut.
                            Spacer(modifier = Modifier.padding(dsSpacing4xSmall))

                            // A non-blank string always has at least one character, so this check
                            // passes whenever the section is shown.
                            if (length > 0) {
                                Row(
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Shortcut whose title is the lr_payment_detail_nf string
                                    // formatted with the fiscal-note text as its argument. A tap
                                    // only forwards to onClickFiscalNote, and testTag
                                    // "btnShortCut" is the handle UI tests use to find it.
                                    WMShortcut(
                                        text =
                                            stringResource(
                                                R.string.lr_payment_detail_nf,
                                                this,
                                            ),
                                        leftIcon = R.drawable.ds_icons_file_blank_invoice_mobile,
                                        onClick = {
                                            onClickFiscalNote.invoke()
                                        },
                                        testTag = "btnShortCut",
                                        modifier =
                                            Modifier.background(
                                                LocalWMColors.current.dsColorsBrandComplementaryLighter,
                                                shape = RoundedCornerShape(dsSpacingNano),
                                            ),
                                        initialState =
                                            ShortcutState(
                                                type = ShortcutStateType.DEFAULT,
                                            ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
