/*
 * Renders a card of billing entries, each shown as a tappable row with invoice date, product name
 * and formatted price. ListBilling walks the billing list, skips null entries, finds each entry's
 * fiscal note link by matching codes, and hands that link to CellBilling. CellBilling draws one
 * row and sends the billing and its link back through the caller's click callback, so the caller
 * learns both what was tapped and which fiscal note link goes with it.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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

import br.com.dornetec.core.models.BillingData
import br.com.dornetec.core.models.FiscalNote
import br.com.brabeza.cockpit.core.utils.extensions.formatCurrency
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Draws one billing row. A null linkFiscalNote is turned into an empty string on tap, so the
 * callback always receives a non-null String.
 */
@Composable
fun CellBilling(
    billing: BillingData,
    index: Int,
    onClickSelectedBilling: (data: BillingData, link: String) -> Unit,
    linkFiscalNote: String?
) {
    Card(modifier = Modifier
        .padding(bottom = LocalWMDimens.current.dsSpacingQuark)
        .fillMaxSize()
        .testTag("cellListBilling$index"),
        shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
        colors = CardDefaults.cardColors(containerColor = LocalWMColors.current.dsColorsNeutralHighLight),
        border = BorderStroke(
            width = 1.dp,
            color = LocalWMColors.current.dsColorsNeutralHighMedium
        ),
        content = {
            Row(
                modifier = Modifier
                    .padding(WMTheme.dimens.dsSpacingQuark)
                    .fillMaxSize()
                    .clickable {
                        // The clickable sits on the whole Row, so the text and the arrow icon form
                        // a single tap target.
                        onClickSelectedBilling(
                            billing,
                            linkFiscalNote ?: ""
                        )
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weight 1f lets this column take the space left after the arrow icon, which keeps
                // the icon pinned to the right edge.
                Column(
                    modifier = Modifier.weight(weight = 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // ISO date-time from the API shown as day/month/year
                    val labelInvoiceDate = billing.invoiceDate.let {
                        // invoiceDate must be an ISO date-time string; anything else makes
                        // LocalDateTime.parse throw during composition. The time part is dropped
                        // and only the day, month and year are shown.
                        LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
                            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                    }

                    labelInvoiceDate?.let { WMText(it, WMTheme.typography.dsTypeMobileBodyRegularXSmall, Modifier.padding(bottom = WMTheme.dimens.dsSpacingNano), WMTheme.colors.dsColorsNeutralLowMedium) }

                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Weight 1f gives the product name the leftover width, so a long name
                        // wraps instead of pushing the price off the row.
                        WMText(
                            billing.productName,
                            WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                            Modifier.weight(weight = 1f),
                            WMTheme.colors.dsColorsNeutralLowMedium
                        )
                        WMText(
                            billing.priceInvoice.formatCurrency(),
                            WMTheme.typography.dsTypeMobileBodyRegularSmall,
                            color = WMTheme.colors.dsColorsNeutralLowDark
                        )
                    }
                }
                Icon(
                    painter = painterResource(id = R.drawable.ico_arrow_forward),
                    "",
                    tint = WMTheme.colors.dsColorsNeutralLowDark
                )
            }
        })
}

/**
 * The lists are only read here. Rows keep the order of listBilling, and fiscalNotes serves purely
 * as a lookup table.
 */
@Composable
fun ListBilling(
    listBilling: MutableList<BillingData?>,
    onClickSelectedBilling: (item: BillingData, link: String) -> Unit,
    fiscalNotes: MutableList<FiscalNote?>
) {
    Card(
        modifier = Modifier.padding(LocalWMDimens.current.dsSpacingNano),
        shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
        colors = CardDefaults.cardColors(containerColor = LocalWMColors.current.dsColorsNeutralHighLighter)
    ) {
        // The header text is drawn inside the card, above the column of rows.
        WMText(
            text = stringResource(R.string.label_billings_payment_detail),
            style = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
            modifier = Modifier.padding(LocalWMDimens.current.dsSpacingNano),
            color = LocalWMColors.current.dsColorsNeutralLowDark
        )
        Column(
            modifier = Modifier.padding(
                LocalWMDimens.current.dsSpacingNano
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Null billings produce no row, but the index still counts them, which keeps test tags
            // tied to list positions.
            listBilling.forEachIndexed { index, billingData ->
                if (billingData != null) {
                    CellBilling(
                        billing = billingData,
                        index = index,
                        onClickSelectedBilling = onClickSelectedBilling,
                        linkFiscalNote = fiscalNotes.find { it?.code == billingData.fiscalNote }?.link
                    )
                }
            }
        }
    }
}
