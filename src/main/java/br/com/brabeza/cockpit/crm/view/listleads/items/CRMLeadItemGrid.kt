/*
 * Renders one CRM lead as a swipeable card with display pieces for its channel logo, customer
 * name, seller, vehicle and WhatsApp mark. CRMLeadItemGrid is the entry point: it shifts the card
 * horizontally by the offset of an AnchoredDraggableState the caller owns. It then passes the
 * lead's fields to a portrait or a landscape body. The smaller composables turn missing data into
 * fallback text or placeholder images. Fallbacks cover an empty name, brand or channel name, a
 * null seller and failed image loads.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import coil.compose.AsyncImage

/**
 * The caller must also attach the drag gesture and set the anchors on draggableState; this card
 * only reads the offset. A null lastContact reaches the body as an empty date string.
 */
@Composable
fun CRMLeadItemGrid(
    leadRecord: LeadRecord,
    modifier: Modifier,
    expanded: Boolean,
    onClickCard: (LeadRecord) -> Unit,
    onClickSchedule: (LeadRecord) -> Unit,
    onClickCall: (LeadRecord) -> Unit,
    draggableState: AnchoredDraggableState<*>,
) {
    Card(
        modifier = modifier
            .fillMaxWidth().offset {
                // The offset is read in the placement lambda, so each drag frame moves the card
                // without recomposing it. requireOffset throws until the state has an offset, so
                // anchors must exist before the first layout pass.
                IntOffset(
                    y = 0,
                    x = draggableState.requireOffset().toInt()
                )
            },
        onClick = remember(onClickCard, leadRecord) { { onClickCard(leadRecord) } },
        shape = RoundedCornerShape(1.dp),
        colors = CardDefaults.cardColors(containerColor = LocalWMColors.current.dsColorsNeutralHighLight),
    ) {

        // Read through LocalConfiguration, so rotating the device recomposes the card and can
        // switch bodies.
        val orientation = LocalConfiguration.current.orientation

        // The portrait body is used only when both conditions hold. A collapsed item on a portrait
        // screen, or any item in landscape, uses the landscape body.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && expanded) {
            CRMLeadItemGridPortrait(
                channel = leadRecord.channel,
                name = leadRecord.name,
                date = leadRecord.lastContact?.date ?: "",
                seller = leadRecord.seller,
                sellerVisible = leadRecord.sellerVisible,
                vehicle = leadRecord.vehicle,
                zeroKm = leadRecord.vehicle.isZeroKm,
                idWhatsapp = leadRecord.numberWhatsApp,
            )
        } else {
            CRMLeadItemGridLandscape(
                channel = leadRecord.channel,
                name = leadRecord.name,
                date = leadRecord.lastContact?.date ?: "",
                seller = leadRecord.seller,
                sellerVisible = leadRecord.sellerVisible,
                vehicle = leadRecord.vehicle,
                zeroKm = leadRecord.vehicle.isZeroKm,
                idWhatsapp = leadRecord.numberWhatsApp,
            )
        }
    }
}

/**
 * Draws one 24dp list icon with no content description, so accessibility services skip it.
 */
@Composable
fun IconDraggableAnchors() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(R.drawable.ic_list_2),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
        )
    }
}

/**
 * The two flags start false on each new composition of this call and are set only by AsyncImage's
 * callbacks. A failure keeps isError true, which leaves the initial visible over the error
 * placeholder.
 */
@Composable
fun LeadChannel(channel: LeadRecord.Channel) {
    val isLoading = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.Center) {
        AsyncImage(
            model = channel.url,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(LocalWMColors.current.dsColorsNeutralHighLight, RectangleShape)
                .border(1.dp, LocalWMColors.current.dsColorsNeutralHighLight, CircleShape),
            placeholder = painterResource(R.drawable.ic_avatar_semfoto),
            error = painterResource(R.drawable.ic_avatar_semfoto),
            onLoading = {
                isLoading.value = true
                isError.value = false
            },
            onSuccess = {
                isLoading.value = false
                isError.value = false
            },
            onError = {
                isLoading.value = false
                isError.value = true
            },
        )
        // Shows the channel's initial while the logo is loading or when it could not be loaded
        val channelName = channel.name
        // The initial is declared after the image in the Box, so it draws on top of the image,
        // centered. For a channel named "chat" the overlay shows "C". A null or empty name shows
        // no overlay, leaving only the placeholder avatar.
        if ((isLoading.value || isError.value) && !channelName.isNullOrEmpty()) {
            WMText(
                text = channelName.first().toString().uppercase(),
                style = LocalWMTypography.current.androidBodySemiboldMedium,
                color = LocalWMColors.current.dsColorsNeutralHighLight,
            )
        }
    }
}

/**
 * This is declared on RowScope so the name can use weight(1f). The icon keeps its natural size and
 * the name takes the rest of the row, cut to one line with an ellipsis.
 */
@Composable
fun RowScope.LeadCustomer(name: String, highlighted: Boolean) {
    Icon(
        painter = painterResource(R.drawable.ic_avatar_semfoto),
        contentDescription = null,
        tint = LocalWMColors.current.dsColorsBrandPrimaryMedium,
    )
    // An empty name is replaced by the localized "client not informed" text. highlighted only
    // switches the style between bold and regular.
    WMText(
        text = if (name.isEmpty()) stringResource(R.string.text_client_not_informed) else name,
        style = if (highlighted) {
            LocalWMTypography.current.androidBodyBoldSmall
        } else {
            LocalWMTypography.current.androidBodyRegularSmall
        },
        modifier = Modifier.weight(1f),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * The icon is always drawn. A null seller, or one with a null name, shows an empty label next to
 * it.
 */
@Composable
fun LeadSellerRow(seller: LeadRecord.Seller?) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_avatar_transparente),
            contentDescription = null,
            modifier = Modifier.size(WMTheme.dimens.dsSpacing3Xsmall),
            tint = WMTheme.colors.dsColorsNeutralLowMedium,
        )
        WMText(
            text = seller?.name ?: "",
            style = WMTheme.typography.androidBodyRegularSmall,
            color = WMTheme.colors.dsColorsNeutralLowMedium,
        )
    }
}

/**
 * The image is cropped to fill a 32dp square with rounded corners. The same no-vehicle placeholder
 * appears while loading and when loading fails.
 */
@Composable
fun LeadVehicle(brand: String, model: String, version: String, photoUrl: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = photoUrl,
            contentDescription = "$brand $model",
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(WMTheme.dimens.dsSpacingQuark)),
            placeholder = painterResource(R.drawable.placeholder_no_vehicle),
            error = painterResource(R.drawable.placeholder_no_vehicle),
            contentScale = ContentScale.Crop,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the brand decides which layout is used. With brand "Fiat" and model "Uno" the
            // first line reads "Fiat Uno" and the version goes below it. An empty model only
            // leaves a trailing space. An empty brand replaces both lines with a single "vehicle
            // not identified" text, even if model and version are filled.
            if (brand.isNotEmpty()) {
                WMText(
                    text = "$brand $model",
                    style = WMTheme.typography.androidBodyRegularSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                WMText(
                    text = version,
                    style = WMTheme.typography.androidBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                WMText(
                    text = stringResource(R.string.vehicle_not_identified),
                    style = WMTheme.typography.androidBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralLowMedium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Takes no input and always draws the same filled WhatsApp icon in a 24dp circle. The end padding
 * keeps a small gap before whatever follows it in the row.
 */
@Composable
fun LeadWhatsappIndicator() {
    Box(
        modifier = Modifier.padding(end = LocalWMDimens.current.dsSpacingQuark),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_whatsapp_filled),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(LocalWMColors.current.dsColorsNeutralHighLight, RectangleShape)
                .border(1.dp, LocalWMColors.current.dsColorsNeutralHighLight, CircleShape),
        )
    }
}
