/*
 * Draws one timeline entry in a lead's conversation history for a vehicle sent over WhatsApp. The
 * left column holds an icon with a thin connector line and the interaction time. The right column
 * holds an optional rich-text message, a badge shown only for unpaid leads, and a vehicle card in
 * a dashed frame. All data comes from the caller as parameters, so the cell keeps no state and
 * only recomposes when those values change.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.cell_compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.cockpit.core.utils.extensions.dashedBorder
import br.com.brabeza.cockpit.crm.ui.components.CRMVehicleCard
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.extensions.micro
import br.com.brabeza.design.core.ui.theme.compose.extensions.nano
import br.com.brabeza.design.core.ui.theme.compose.extensions.quark
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Preview sample with leadPaid true and html null, so it renders neither the badge nor the message
 * text, only the timeline column and the vehicle card.
 */
@Preview
@Composable
fun PreviewWhatsappVehicleCell() {
    WMTheme {
        WhatsappVehicleCell(
            vehicle = VehicleContentUIModel(
                photo = "https://images.example/vehicle.jpg",
                title = "TOYOTA/COROLLA XEI 2.0 16V FLEX 4P AUT.",
                year = "2023/2023",
                version = "SEDAN",
                mileage = "20,000km",
                plate = null,
                price = 110000f,
                leadPaid = true
            ),
            interactionTime = "qui. 12hzé",
            html = null
        )
    }
}

/**
 * Callers supply already formatted strings: interactionTime is shown verbatim and html is parsed
 * as markup. Passing null for html drops the message text entirely.
 */
@Suppress("LongMethod")
@Composable
fun WhatsappVehicleCell(
    vehicle: VehicleContentUIModel,
    interactionTime: String,
    html: String?
) {
    // Theme values are read once into locals because both the badge row spacing and the dashed
    // frame below reuse them.
    val neutralLowLight = WMTheme.colors.neutralLowLight
    val quark = WMTheme.dimens.quark
    // A fixed colour rather than a theme token, so the connector line keeps this shade whatever
    // the theme palette is.
    val conversationLineColor = Color(0xFFECEDF2)
    // Intrinsic height lets the vertical divider span the whole cell
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(start = 16.dp, top = 2.dp, end = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The timeline part sits 16dp from the start edge and 12dp from the content column, which
        // comes from the outer spacedBy.
        Row(
            horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.nano),
            verticalAlignment = Alignment.Top
        ) {
            // The icon and divider are stacked centred in one column so the line starts directly
            // under the icon's middle.
            Column(
                modifier = Modifier.padding(start = 1.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit_message),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    tint = WMTheme.colors.brandPrimaryMedium,
                )

                // No height is given, so the divider fills whatever height the cell settles on and
                // runs from the icon down to the bottom of the entry.
                VerticalDivider(
                    modifier = Modifier,
                    thickness = 1.dp,
                    color = conversationLineColor
                )
            }

            // The 2dp top padding nudges the time text down to line up with the 17dp icon beside
            // it.
            WMText(
                text = interactionTime,
                modifier = Modifier.padding(top = 2.dp),
                color = Color(0xFF8B8C99),
                style = WMTheme.typography.androidBodyRegularXSmall.copy(fontSize = 11.sp)
            )
        }
        // Children are separated by quark spacing. The trailing Spacer adds micro on top of that
        // below the card.
        Column(
            verticalArrangement = Arrangement.spacedBy(quark),
            horizontalAlignment = Alignment.Start
        ) {
            // This row may end up empty when html is null and the lead is paid. It then only adds
            // the quark gap above the card.
            Row(
                horizontalArrangement = Arrangement.spacedBy(quark),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the message take all width left over, which pushes the badge to
                // the row's end. Without html the badge sits at the start.
                html?.let {
                    WMText(
                        modifier = Modifier.weight(1f),
                        text = AnnotatedString.fromHtml(it),
                        color = WMTheme.colors.neutralLowDark,
                        style = WMTheme.typography.androidBodyRegularXSmall
                    )
                }

                // Only an explicit false shows the badge. A true value hides it, as in the
                // preview.
                if (vehicle.leadPaid == false) {
                    Box(
                        modifier = Modifier
                            .border(
                                1.dp,
                                WMTheme.colors.supportInformativeMedium,
                                RoundedCornerShape(WMTheme.dimens.quark)
                            )
                            .padding(quark),
                        contentAlignment = Alignment.TopStart
                    ) {
                        WMText(
                            text = stringResource(R.string.title_lead_free),
                            style = WMTheme.typography.androidCaptionRegularXxSmall.copy(lineHeight = 10.sp),
                            color = WMTheme.colors.supportInformativeMedium
                        )
                    }
                }
            }

            // The 1dp padding keeps the dashed border's stroke from being clipped at the column's
            // edges.
            Column(
                modifier = Modifier
                    .padding(1.dp)
                    .dashedBorder(
                        color = neutralLowLight,
                        spacingBoot = quark,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every field is passed straight through from the model. Formatting of price,
                // mileage and a null plate is left to CRMVehicleCard.
                CRMVehicleCard(
                    photo = vehicle.photo,
                    title = vehicle.title,
                    year = vehicle.year,
                    version = vehicle.version,
                    mileage = vehicle.mileage,
                    plate = vehicle.plate,
                    price = vehicle.price
                )
            }

            // Adds bottom space so the connector line keeps running a little past the card before
            // the next cell starts.
            Spacer(modifier = Modifier.size(WMTheme.dimens.micro))
        }
    }
}
