/*
 * Renders one stock vehicle as a clickable card: an optional header with days in stock and a
 * status pill, the vehicle summary, and a footer of channel avatars and products. VehicleListCard
 * reads everything from a StockVehicleUIModel and reports only the vehicle id on click.
 * VehicleStatus draws the pill from the colour and text resources carried by a StatusChannels
 * value. Spacing, colours and text styles all come from the LocalWMDimens, LocalWMColors and
 * LocalWMTypography composition locals.
 */
package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.stock.data.StatusChannels
import br.com.brabeza.cockpit.stock.view.ui.models.StockVehicleUIModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.compose.androidCaptionRegularXxSmall
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VehicleListCard(
    modifier: Modifier,
    model: StockVehicleUIModel,
    onVehicleClickListener: (Long) -> Unit
) {
    // The whole card is one click target, and the callback receives only the vehicle id, not the
    // model.
    Card(
        onClick = { onVehicleClickListener(model.vehicle.id) },
        modifier = modifier
            .fillMaxWidth()
            .testTag("cvCardStockList"),
        shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
        backgroundColor = LocalWMColors.current.dsColorsNeutralHighLight,
        elevation = 0.dp,
        content = {
            Column(horizontalAlignment = Alignment.Start) {
                // The header row and its divider appear only when status is non-null, so a null
                // status drops both.
                model.status?.let { status ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(
                            LocalWMDimens.current.dsSpacingNano
                        ),
                        modifier = Modifier.padding(LocalWMDimens.current.dsSpacingNano)
                    ) {
                        // A null stockDays gives an empty string, so the weighted text slot stays
                        // but shows nothing.
                        val days =
                            model.stockDays?.toInt()?.let {
                                // toInt truncates, and the count both picks the plural form and
                                // fills the placeholder, so 1.0 gives the singular form with 1 and
                                // 12.0 gives the plural form with 12.
                                pluralStringResource(R.plurals.stockListDays, it, it)
                            } ?: ""

                        // Weight 1 with fill takes the width the pill leaves, pushing the status
                        // pill to the row's end.
                        WMText(
                            text = days,
                            wmTextType = LocalWMTypography.current.androidCaptionRegularXxSmall,
                            modifier = Modifier
                                .weight(1f, true)
                                .testTag("tvCellOfferDaysStock")
                        )

                        VehicleStatus(status = status)
                    }
                    Divider(
                        color = LocalWMColors.current.dsColorsNeutralHighMedium
                    )
                }

                // Inside run the vehicle's properties are passed positionally, so their order is
                // tied to StockVehicleCard's parameter order.
                model.vehicle.run {
                    StockVehicleCard(
                        photo,
                        title,
                        year,
                        version,
                        mileage,
                        plate,
                        price
                    )
                }

                // The footer is hidden when status is null or NOT_PUBLISHED and shown for every
                // other status. That differs from the header, which NOT_PUBLISHED still shows.
                if (!listOf(null, StatusChannels.NOT_PUBLISHED)
                        .contains(element = model.status)
                ) {
                    Divider(
                        color = LocalWMColors.current.dsColorsNeutralHighMedium
                    )

                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier
                            .padding(LocalWMDimens.current.dsSpacingNano)
                            .fillMaxWidth()
                    ) {
                        // A null channels list skips the avatars, while products are always
                        // passed. SpaceBetween keeps the avatars at the start and the products at
                        // the end.
                        model.channels?.toMutableList()
                            ?.let { ComposeAvatarChannelList(channels = it) }
                        ComposeListProducts(model.products.toMutableList())
                    }
                }
            }
        }
    )
}

@Composable
fun VehicleStatus(status: StatusChannels) {
    // Clipping comes before background so the fill follows the rounded shape. Padding comes after
    // it so the inset stays inside the coloured pill.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .clip(RoundedCornerShape(LocalWMDimens.current.dsSpacingXLarge))
            .background(colorResource(status.backgroundColor))
            .padding(
                horizontal = LocalWMDimens.current.dsSpacingQuark,
                vertical = 2.dp
            )
            .testTag("tvStatusVehicle")
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // A small dot, sized dsSpacingNano and clipped to a circle, is filled with the status
            // indicator colour.
            Box(
                modifier = Modifier
                    .size(LocalWMDimens.current.dsSpacingNano)
                    .clip(CircleShape)
                    .background(colorResource(status.indicatorColor))
            )
            // The label is resolved from the status's string resource, so its text follows the
            // device locale.
            WMText(
                text = stringResource(status.text),
                wmTextType = LocalWMTypography.current.androidCaptionRegularXxSmall
            )
        }
    }
}
