/*
 * Builds a bordered, padded card style from theme typography, colours and dimensions, then passes
 * it with the vehicle fields unchanged to the shared VehicleCardContent, which does the layout.
 * The function is a ColumnScope extension, so it can only be called inside a Column. Nullable
 * fields are forwarded as they are, and VehicleCardContent decides how they render.
 */
package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.ui.components.VehicleCardContent
import br.com.brabeza.cockpit.core.ui.components.VehicleCardDefaults.VehicleCardStyle
import br.com.brabeza.design.core.ui.theme.WMTheme


@Composable
internal fun ColumnScope.StockVehicleCard(
    vehicleImage: String?,
    vehicleTitle: String,
    vehicleYear: String,
    vehicleDetails: String?,
    vehicleKm: Long?,
    vehiclePlate: String?,
    vehiclePrice: Float?,
) {
    // The style is rebuilt on every recomposition. In the modifier chain, the background is filled
    // as a plain rectangle and the rounded 1.dp border is drawn over it. The padding comes after
    // the border, so it insets the content horizontally only. The title and price share the same
    // text style, and so do the details and the price label.
    val cardStyle = VehicleCardStyle(
        titleTextStyle = WMTheme.typography.androidTitleMedium,
        detailsTextStyle = WMTheme.typography.androidBodyRegularSmall,
        priceTextStyle = WMTheme.typography.androidTitleMedium,
        priceTextStyleLabel = WMTheme.typography.androidBodyRegularSmall,
        imageHeight = 1f,
        badgeBorder = WMTheme.dimens.dsSpacingNano,
        modifier = Modifier
            .background(WMTheme.colors.dsColorsNeutralHighLight, RectangleShape)
            .border(
                width = 1.dp,
                color = WMTheme.colors.dsColorsNeutralLowMedium,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark)
            )
            .padding(horizontal = WMTheme.dimens.dsSpacingQuark)
    )

    // Every parameter is forwarded one-to-one, so adding a field here also means adding it to
    // VehicleCardContent.
    VehicleCardContent(
        cardStyle = cardStyle,
        vehicleImage = vehicleImage,
        vehicleTitle = vehicleTitle,
        vehicleYear = vehicleYear,
        vehicleDetails = vehicleDetails,
        km = vehicleKm,
        plate = vehiclePlate,
        price = vehiclePrice
    )
}
