/*
 * Shows a card with a camera icon and title, a vehicle-type message, a remotely loaded image, a
 * warning, and two action buttons. The function keeps no state of its own. Everything it shows
 * comes from its parameters and string resources, and both buttons only hand control back to the
 * caller through the two lambdas. The caller therefore decides what continuing or adding an image
 * means, and whether the card closes afterwards.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale

import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.androidBodyRegularMedium
import br.com.brabeza.design.core.ui.theme.compose.androidBodyRegularSmall
import br.com.brabeza.design.core.ui.theme.compose.androidBodySemiboldSmall
import br.com.brabeza.webmotorsrevendedor.production.R

import coil.compose.SubcomposeAsyncImage

/**
 * The image string is passed to Coil as the load target. The type number picks between the car and
 * the non-car text, and each lambda is wired to exactly one button.
 */
@Composable
fun SoonImageScreen(
    image: String?,
    type: Long,
    onAddSoonImage: () -> Unit,
    onContinue: () -> Unit
) {
    // The same nano spacing token sets both the outer horizontal padding and the corner radius, so
    // changing the token changes both.
    Card(
        Modifier.padding(horizontal = WMTheme.dimens.dsSpacingNano),
        shape = RoundedCornerShape(WMTheme.dimens.dsSpacingNano),
        backgroundColor = WMTheme.colors.dsColorsNeutralHighLight
    ) {
        Column(
            Modifier.padding(horizontal = WMTheme.dimens.dsSpacing4xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacedBy arrangement puts a 4xSmall gap between the icon-and-title group and the
            // message below it. It does not add a gap inside that group.
            Column(
                Modifier.padding(vertical = WMTheme.dimens.dsSpacing4xSmall),
                verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacing4xSmall),
                horizontalAlignment = Alignment.Start
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Icon(
                            painterResource(id = R.drawable.ic_camera_plus),
                            contentDescription = stringResource(id = R.string.camera),
                            modifier = Modifier.size(WMTheme.dimens.dsSpacingXSmall),
                            tint = WMTheme.colors.dsColorsBrandPrimaryMedium,
                        )
                    }

                    Text(
                        text = stringResource(id = R.string.text_title_soon_image),
                        color = WMTheme.colors.dsColorsNeutralLowDark,
                        style = WMTheme.typography.androidBodyRegularMedium
                    )
                }

                // Only an exact match with VehicleType.CAR.type gets the car message. Any other
                // number, including a value that maps to no known type, falls through to the moto
                // text.
                Text(
                    text = if (type == VehicleType.CAR.type) {
                        stringResource(id = R.string.text_message_soon_image_car)
                    } else stringResource(
                        id = R.string.text_message_soon_image_moto
                    ),
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                    style = WMTheme.typography.androidBodyRegularSmall
                )
            }
            // The width fills the card, and aspectRatio derives the height from it, so a 320dp
            // width gives a 180dp-high box. FillBounds stretches the bitmap to that box, so a
            // square photo is distorted rather than cropped. A spinner shows while loading, and a
            // failed load shows the camera icon instead. That icon has a null content description
            // because the image's own description already names it.
            SubcomposeAsyncImage(
                model = image,
                contentDescription = stringResource(id = R.string.text_soon_image),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                loading = { CircularProgressIndicator() },
                error = {
                    Icon(
                        painterResource(id = R.drawable.ic_camera_plus),
                        contentDescription = null
                    )
                },
                contentScale = ContentScale.FillBounds
            )
            // This text follows the same rule as the message above: an exact CAR match gives the
            // car warning, and any other type gives the moto warning.
            Text(
                modifier = Modifier.padding(vertical = WMTheme.dimens.dsSpacingNano),
                text = if (type == VehicleType.CAR.type) {
                    stringResource(id = R.string.text_warning_soon_image_dialog_car)
                } else stringResource(id = R.string.text_warning_soon_image_dialog_moto),
                color = WMTheme.colors.dsColorsNeutralLowDark,
                style = WMTheme.typography.androidBodySemiboldSmall
            )
            Column(
                Modifier.padding(vertical = WMTheme.dimens.dsSpacing4xSmall),
                verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
                horizontalAlignment = Alignment.Start
            ) {
                // UI tests locate this outlined secondary button by its test tag, so renaming the
                // tag breaks those tests. Tapping it calls onContinue.
                WMButtonCompose(
                    modifier = Modifier.testTag("btnContinueWithSoonPhoto"),
                    title = stringResource(id = R.string.text_first_button_soon_dialog),
                    type = WMButton.Type.TYPE_OUTLINED,
                    style = WMButton.Style.STYLE_SECONDARY,
                    action = onContinue
                )
                // This contained primary button is located by its own test tag and calls
                // onAddSoonImage when tapped.
                WMButtonCompose(
                    modifier = Modifier.testTag("btnContinueWithoutSoonPhoto"),
                    title = stringResource(id = R.string.text_second_button_soon_dialog),
                    type = WMButton.Type.TYPE_CONTAINED,
                    style = WMButton.Style.STYLE_PRIMARY,
                    action = onAddSoonImage
                )
            }
        }
    }
}
