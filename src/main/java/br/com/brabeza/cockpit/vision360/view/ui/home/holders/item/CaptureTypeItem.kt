/*
 * Draws one tappable card for a capture category. The card holds an icon picked from the category
 * and the vehicle kind, the category label with a required or optional caption, an optional
 * "completed" badge and a trailing icon. CaptureTypeItem builds the card and passes the label,
 * status and required flag to TextAndStatus, then adds RowGoToDalmedor at the end of the same row.
 * A tap reports the category and its captured flag to the caller, which decides what happens next.
 */
package br.com.brabeza.cockpit.vision360.view.ui.home.holders.item

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.theme.COMPLETED_STATUS_COLOR
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun CaptureTypeItem(
    captureType: CaptureType,
    isRequired: Boolean = false,
    captured: Boolean = false,
    isMotorcycle: Boolean,
    onSelectCaptureType: (CaptureType, Boolean) -> Unit
) {

    // Status is non-empty only when captured. Otherwise the empty string counts as blank in
    // TextAndStatus, so no badge is drawn.
    val status = when {
        captured -> stringResource(id = R.string.capture_completed)
        else -> ""
    }

    // The whole column is the click target. The callback also receives captured, so the caller can
    // branch on whether this category was already done.
    Column(
        modifier = Modifier
            .background(WM_COLOR_WHITE, RoundedCornerShape(4.dp))
            .clickable { onSelectCaptureType.invoke(captureType, captured) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.padding(Dimens.MARGIN_INTERMEDIATE_SMALL),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This when is used as an expression with no else branch, so it must cover every
            // CaptureType value; adding a value breaks compilation here until it gets an icon.
            // Only EXTERIOR and CLOSEUP switch on isMotorcycle, so INTERIOR and DAMAGE show car
            // icons even for motorcycles.
            val icon = when (captureType) {
                CaptureType.INTERIOR -> R.drawable.ic_car_interior
                CaptureType.EXTERIOR -> if (isMotorcycle) {
                    R.drawable.ic_bike_exterior
                } else R.drawable.ic_car_exterior
                CaptureType.DAMAGE -> R.drawable.ic_car_damage
                CaptureType.CLOSEUP -> if (isMotorcycle) {
                    R.drawable.ic_bike_closeup
                } else R.drawable.ic_car_closeup
            }

            Icon(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                modifier = Modifier.padding(end = Dimens.MARGIN_INTERMEDIATE_SMALL),
                tint = WM_COLOR_RED_600
            )

            // TextAndStatus resolves text as a string resource id, so captureType.text must hold a
            // resource id, not display text.
            TextAndStatus(text = captureType.text, status = status, isRequired = isRequired)

            // Called last, after the icon and text are measured, so its fillMaxWidth takes only
            // the width left in the row.
            RowGoToDalmedor()
        }
    }
}

@Composable
fun RowGoToDalmedor() {
    // Filling the remaining width and arranging at End pushes the icon to the right edge of the
    // card, whatever the length of the label.
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_go_hilight),
            contentDescription = "Go to Dalmedor",
            modifier = Modifier
                .size(16.dp)
        )

    }
}

@Composable
fun TextAndStatus(
    @StringRes text: Int,
    status: String? = null,
    isRequired: Boolean = false,
) {

    // The caption line always shows one of the two strings and is never empty.
    val requiredText = if (isRequired) {
        stringResource(R.string.v360_required_field)
    } else {
        stringResource(R.string.v360_optional_field)
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WMText(
            text = stringResource(text),
            typography = WMTheme.typography.androidBodyRegularSmall,
        )
        WMText(
            text = requiredText,
            typography = WMTheme.typography.androidBodyRegularXSmall,
            color = WMTheme.colors.neutralLowLight
        )


        // A null, empty or whitespace-only status skips both the spacer and the bordered badge, so
        // uncaptured cards are shorter.
        if (!status.isNullOrBlank()) {
            Spacer(modifier = Modifier.size(Dimens.MARGIN_EXTRA_SMALL))
            // Vertical padding is zero, so the badge is only as tall as its single text line plus
            // the 1.dp border.
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = COMPLETED_STATUS_COLOR,
                        shape = RoundedCornerShape(72.dp)
                    )
                    .padding(
                        horizontal = Dimens.MARGIN_EXTRA_SMALL,
                        vertical = 0.dp
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                WMText(
                    text = status,
                    typography = WMTheme.typography.androidBodyRegularXSmall,
                    color = WMTheme.colors.supportSuccessMedium
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun Preview() {
    WMTheme {
        // Shows an optional, uncaptured DAMAGE card for a motorcycle, which still uses the car
        // damage icon. The empty lambda ignores taps.
        CaptureTypeItem(
            captureType = CaptureType.DAMAGE,
            isRequired = false,
            captured = false,
            isMotorcycle = true
        ) { _, _ -> Unit }
    }

}
