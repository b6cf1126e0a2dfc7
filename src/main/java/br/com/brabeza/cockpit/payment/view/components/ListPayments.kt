/*
 * Shows a scrolling list of invoice cards and reports which invoice the user taps. ListPayments
 * gives each invoice and its position to CellPaymentMonth. Each card shows the issue date as month
 * and year, the amount as currency, and a status tag, and sends a tap back through the shared
 * onClickSelectedInvoice callback. sampleInvoices is a fixed list of invoices built in code.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import br.com.dornetec.core.models.Invoice
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.core.utils.extensions.formatCurrency
import br.com.brabeza.cockpit.payment.view.ChargeStatusTag
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import unnamed.WMBulletState
import unnamed.WMStatusTag

/**
 * Draws one tappable card for an invoice. A tap passes that same invoice to
 * onClickSelectedInvoice. The index is used only for the test tag, so cards are tagged
 * cellListInvoice0, cellListInvoice1 and so on, in list order.
 */
@Composable
fun CellPaymentMonth(
    invoice: Invoice,
    onClickSelectedInvoice: (Invoice) -> Unit,
    index:Int
){
    // The nano spacing pads the row content, the quark spacing sets the corner radius, and the
    // 4xSmall spacing puts a gap below each card.
    val spaceNanoValue = WMTheme.dimens.dsSpacingNano
    val spaceQuarkValue = WMTheme.dimens.dsSpacingQuark
    val spaceQuarkValue4xSmall = WMTheme.dimens.dsSpacing4xSmall

    val colors = LocalWMColors.current
    val cardColors = CardDefaults.cardColors(containerColor = colors.dsColorsNeutralHighLighter)

    Card(
        modifier = Modifier
            .padding(bottom = spaceQuarkValue4xSmall)
            .fillMaxSize()
            .clickable {
                onClickSelectedInvoice(invoice)
            }
            .testTag("cellListInvoice$index")
        ,
        shape = RoundedCornerShape(spaceQuarkValue),
        colors = cardColors,
    ) {
        Row(
            modifier = Modifier
                .padding(spaceNanoValue)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Month name with its first letter in upper case, e.g. "Janeiro/2024"
                val formattedDate = try {
                    // The input must be a full date-time with seconds and no zone, such as
                    // "2024-01-15T10:30:00". LocalDate.parse keeps only the date part. Any text
                    // that does not match throws, and the catch shows the fallback text instead.
                    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    // The month name comes from Utils.defaultLocale, not from the device locale
                    // used for parsing. replaceFirstChar raises only the first letter and leaves
                    // the rest of the name as the formatter wrote it.
                    val outputFormatter = DateTimeFormatter.ofPattern("MMMM/yyyy", Utils.defaultLocale)
                    val date = LocalDate.parse(invoice.issueDate, inputFormatter)
                    date.format(outputFormatter).replaceFirstChar { it.uppercase() }
                } catch (e: Exception) {
                    "Data inválida"
                }

                WMText(
                    text = formattedDate,
                    style = WMTheme.typography.dsTypeMobileBodyBoldMedium,
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                )

                WMText(
                    text = invoice.value?.formatCurrency()?.toString().orEmpty(),
                    style = WMTheme.typography.dsTypeMobileBodyRegularSmall,
                    color = WMTheme.colors.dsColorsNeutralLowLight,
                )
            }
            // Weight 1f takes all the width left over in the Row, which pushes the status tag and
            // the arrow to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // A null billingStatus becomes code 0 before the lookup, so fromCode always gets a
            // number. The label shown for 0 depends on ChargeStatusTag.
            val tag = ChargeStatusTag.fromCode(invoice.billingStatus ?: 0)
            WMStatusTag(text = tag.label, type = tag.status, stateBullet = WMBulletState.On)

            Icon(
                painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                tint = WMTheme.colors.dsColorsNeutralLowDark
            )
        }
    }
}

@Composable
fun ListPayments(invoices: List<Invoice>, modifier: Modifier, onClickSelectedInvoice: (Invoice) -> Unit) {
    // The remembered state keeps the scroll position when ListPayments recomposes.
    val lazyListState = rememberLazyListState()
    val paddingSpaceValue4Xsmall = WMTheme.dimens.dsSpacing4xSmall

    LazyColumn(
        modifier = modifier
            .padding(top = paddingSpaceValue4Xsmall)
            .padding(horizontal = paddingSpaceValue4Xsmall)
        ,
        state = lazyListState
    ) {
        // itemsIndexed gives each invoice its position in the list, and CellPaymentMonth uses that
        // position as its test tag suffix.
        itemsIndexed(invoices) { index, invoice ->
            if (invoice != null) {
                CellPaymentMonth(invoice, onClickSelectedInvoice, index)
            }
        }
    }
}

/**
 * A fixed list of five invoices, each built from one integer argument. The first two use the same
 * value.
 */
val sampleInvoices = listOf(
    Invoice(2),
    Invoice(2),
    Invoice(81),
    Invoice(82),
    Invoice(80),
)
