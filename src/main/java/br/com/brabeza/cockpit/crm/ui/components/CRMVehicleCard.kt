/*
 * Shows a vehicle in CRM screens by handing its data to the shared vehicle card with a compact
 * style: extra-small fonts, a 1.4 image ratio and a rounded, tinted content area. Its ColumnScope
 * receiver means it can only be called inside a Column.
 */
package br.com.brabeza.cockpit.crm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp

import br.com.brabeza.cockpit.core.ui.components.VehicleCardContent
import br.com.brabeza.cockpit.core.ui.components.VehicleCardDefaults
import br.com.brabeza.design.core.ui.theme.WMTheme

@Composable
fun ColumnScope.CRMVehicleCard(
    photoUrl: String?,
    vehicleTitle: String,
    vehicleYear: String,
    yearModel: String?,
    price: Long?,
    location: String?,
    rating: Float?
) {
    // The modifiers apply in order: clip first, so the background follows the rounded corners,
    // then padding inside that background. The year text is passed in the card's version slot, and
    // the location font is set to 11sp.
    VehicleCardContent(
        style = VehicleCardDefaults.VehicleCardStyle(
            brandModelNameStyle = WMTheme.typography.androidBodySemiboldXSmall,
            versionStyle = WMTheme.typography.androidBodyRegularXSmall,
            imageAspectRatio = 1.4f,
            verticalSpacing = WMTheme.dimens.dsSpacingQuark,
            priceTextSize = WMTheme.typography.androidSubtitleSmall,
            locationTextStyle = WMTheme.typography.androidBodyRegularXSmall.copy(
                fontSize = 11.sp
            ),
            contentPadding = Modifier
                .clip(RoundedCornerShape(WMTheme.dimens.dsSpacingQuark))
                .background(WMTheme.colors.dsColorsNeutralHighMedium)
                .padding(horizontal = WMTheme.dimens.dsSpacingQuark)
        ),
        photoUrl = photoUrl,
        brandModelName = vehicleTitle,
        version = vehicleYear,
        yearModel = yearModel,
        price = price,
        location = location,
        rating = rating
    )
}
