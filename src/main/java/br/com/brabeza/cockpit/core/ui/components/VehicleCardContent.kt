/*
 * Renders the body of a vehicle card in Compose as a photo-and-info row stacked over a
 * plate-and-price row. Every size, padding and text style comes from one VehicleCardStyle that is
 * passed down unchanged to each composable. Nothing is remembered between recompositions. Each
 * pass rebuilds the text and formatters from the arguments, so callers control the card entirely
 * through what they pass in.
 */
package br.com.brabeza.cockpit.core.ui.components

import br.com.brabeza.cockpit.core.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme

import coil.compose.AsyncImage

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Both the plate slot and the price take weight 1f, so each gets half of the padded width.
 */
@Composable
fun PlateAndPriceRow(
    style: VehicleCardDefaults.VehicleCardStyle,
    plate: String?,
    price: Float?
) {
    // contentPadding serves as the row's horizontal inset and also sizes the square spacer under
    // the row, which keeps the bottom gap equal to the side gaps.
    val gap = style.contentPadding
    Row(
        modifier = Modifier
            .padding(horizontal = gap)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano),
        verticalAlignment = Alignment.Top
    ) {
        // If masking produces an empty string, it is treated like a null plate, so no empty plate
        // box is drawn.
        val maskedPlate = plate?.let {
            val masked = it.textWithMask("AAA-9*99")
            if (masked.isNotEmpty()) masked else null
        }
        // The Box is emitted even when there is no plate, so the price keeps its right-hand half
        // instead of stretching across the row.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            maskedPlate?.let { VehiclePlate(style, it) }
        }

        // A null or NaN price drops the price text entirely.
        if (price != null && !price.isNaN()) {
            WMText(
                text = NumberFormat.getCurrencyInstance().apply {
                    currency = Currency.getInstance("BRL")
                    maximumFractionDigits = 0
                }.format(price),
                style = style.priceStyle,
                modifier = Modifier
                    .weight(1f)
                    .testTag("tvCellOfferPrice"),
                textAlign = TextAlign.End
            )
        }
    }

    Spacer(modifier = Modifier.size(gap))
}

/**
 * The two rows are emitted without a wrapping container, so the caller's layout decides how they
 * stack.
 */
@Composable
fun VehicleCardContent(
    style: VehicleCardDefaults.VehicleCardStyle,
    image: String?,
    vehicleTitle: String,
    vehicleYear: String,
    subtitle: String?,
    km: Long?,
    plate: String?,
    price: Float?
) {
    VehiclePhotoAndInfoRow(
        style = style,
        image = image,
        vehicleTitle = vehicleTitle,
        vehicleYear = vehicleYear,
        subtitle = subtitle,
        km = km
    )

    PlateAndPriceRow(
        style = style,
        plate = plate,
        price = price
    )
}

@Composable
fun VehiclePhotoAndInfoRow(
    style: VehicleCardDefaults.VehicleCardStyle,
    image: String?,
    vehicleTitle: String,
    vehicleYear: String,
    subtitle: String?,
    km: Long?
) {
    Row(
        modifier = Modifier.padding(style.contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The width is fixed and the height comes from style.aspectRatio as width divided by
        // height. A ratio of 4/3 gives 42dp.
        val imageWidth = 56.dp

        // The same placeholder drawable appears while loading, on a load failure, and when image
        // is null.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .width(imageWidth)
                .aspectRatio(style.aspectRatio)
                .clip(RoundedCornerShape(WMTheme.dimens.dsSpacingQuark))
                .testTag("ivCellOfferImage"),
            placeholder = painterResource(id = R.drawable.design_car_placeholder),
            error = painterResource(R.drawable.design_car_placeholder),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.size(WMTheme.dimens.dsSpacingQuark))

        // fillMaxWidth here takes only the width left after the image and the spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WMText(
                text = vehicleTitle,
                style = style.titleStyle
            )

            // A null subtitle becomes empty text rather than removing the line. Long subtitles are
            // cut to one ellipsized line.
            WMText(
                text = subtitle.orEmpty(),
                style = style.contentStyle,
                color = WMTheme.colors.dsColorsNeutralLowMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
                verticalAlignment = Alignment.Top
            ) {
                WMText(
                    text = vehicleYear,
                    style = style.contentStyle,
                    modifier = Modifier.weight(1f),
                    color = WMTheme.colors.dsColorsNeutralLowMedium,
                    maxLines = 1
                )
                // A null km shows as 0. Grouping follows the default locale, so 45000 shows as
                // "45,000 Km" in US English and "45.000 Km" in pt-BR.
                WMText(
                    text = String.format(Locale.getDefault(), "%,d", km ?: 0L) + " Km",
                    style = style.contentStyle,
                    modifier = Modifier.weight(1f),
                    color = WMTheme.colors.dsColorsNeutralLowMedium,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The plate's frame and background come entirely from style.plateModifier. The text is shown
 * exactly as passed in, already masked by PlateAndPriceRow.
 */
@Composable
fun VehiclePlate(
    style: VehicleCardDefaults.VehicleCardStyle,
    plate: String
) {
    Box(
        modifier = style.plateModifier,
        contentAlignment = Alignment.TopStart
    ) {
        WMText(
            text = plate,
            style = style.plateStyle
        )
    }
}
