/*
 * Renders the recommended-update prompt from an UpdateScreenAction.Dialog. It shows a logo header,
 * then a card with the next and current version strings from its updateModel and an update button,
 * then a remember-later text button. The composable holds no state of its own. It only reads
 * uiState and forwards taps to the two callbacks, so the caller decides what updating or deferring
 * does and when the prompt goes away. All parts stack top to bottom in one centered column, with
 * spacing taken from WMTheme.dimens.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R


/**
 * Takes only the Dialog variant, so the caller must handle Full and None before showing this. Each
 * callback is invoked once per tap, with no debouncing or state change here.
 */
@Composable
fun RecommendedUpdateScreen(
    uiState: UpdateScreenAction.Dialog,
    onClickRememberLater: () -> Unit,
    onClickUpdateVersion: () -> Unit
) {
    // The outer column centers its children both ways. Its background color has alpha 0, so
    // whatever hosts this screen shows through around the card.
    Column(
        modifier = Modifier
            .background(
                color = Color.Transparent.copy(alpha = 0f),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header fills the full width, so the logo and subtitle center across the whole
        // screen, not just across the card.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(WMTheme.dimens.dsSpacing4xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the logo. The width is
            // fixed at 207 dp.
            Image(
                painter = painterResource(id = R.drawable.ic_logo_cockpit_white),
                contentDescription = null,
                modifier = Modifier.width(207.dp)
            )
            WMText(
                text = stringResource(R.string.subtitle_logo_cockpit),
                style = WMTheme.typography.androidSubtitleSmall,
                color = WMTheme.colors.dsColorsNeutralHighLight,
                modifier = Modifier.padding(top = WMTheme.dimens.dsSpacingNano)
            )
        }
        // The card is given no width modifier, so it sizes to its content within the outer
        // column's bounds.
        Card(
            shape = RoundedCornerShape(WMTheme.dimens.dsSpacingNano),
            backgroundColor = WMTheme.colors.dsColorsNeutralHighLight
        ) {
            Column(
                modifier = Modifier.padding(all = WMTheme.dimens.dsSpacing4xSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The brand icon is tinted with the primary brand color and sized by the
                // dsSpacing3Xsmall dimension rather than a fixed dp.
                Icon(
                    painter = painterResource(id = R.drawable.ic_design_system_brand_192x192_same_width_straight),
                    contentDescription = null,
                    tint = WMTheme.colors.dsColorsBrandPrimaryMedium,
                    modifier = Modifier.size(WMTheme.dimens.dsSpacing3Xsmall)
                )
                Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingQuark))
                WMText(
                    text = stringResource(R.string.update_available),
                    style = WMTheme.typography.androidTitleMedium,
                )
                WMText(
                    text = stringResource(R.string.new_recommended_version_message),
                    modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
                    style = WMTheme.typography.androidBodyRegularSmall,
                )
                // Label and value sit side by side. The value gets a small start padding and a
                // bold style so the version stands out from its label.
                Row(
                    modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    WMText(
                        text = stringResource(R.string.next_version),
                        style = WMTheme.typography.androidBodyRegularSmall,
                    )
                    // Shown exactly as stored in updateModel.nextVersion. No formatting or
                    // comparison with currentVersion happens here.
                    WMText(
                        text = uiState.updateModel.nextVersion,
                        modifier = Modifier.padding(start = WMTheme.dimens.dsSpacingQuark),
                        style = WMTheme.typography.androidBodyBoldSmall,
                    )
                }
                // The fixed 28 dp bottom padding separates the version rows from the update
                // button, adding to the button's own top padding.
                Row(
                    modifier = Modifier.padding(top = WMTheme.dimens.dsSpacingNano, bottom = 28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    WMText(
                        text = stringResource(R.string.current_version),
                        style = WMTheme.typography.androidBodyRegularSmall,
                    )
                    WMText(
                        text = uiState.updateModel.currentVersion,
                        modifier = Modifier.padding(start = WMTheme.dimens.dsSpacingQuark),
                        style = WMTheme.typography.androidBodyBoldSmall,
                    )
                }
                // The lambda calls onClickUpdateVersion on every click. The same brand drawable
                // used for the card's icon is passed as the button icon.
                WMButtonCompose(
                    text = stringResource(R.string.button_update),
                    leftIcon = R.drawable.ic_design_system_brand_192x192_same_width_straight,
                    modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
                    onClick = { onClickUpdateVersion() },
                )
            }
        }
        // The remember-later action uses a 0 dp transparent border and transparent background
        // colors, so it appears as bare text spanning the full width below the card.
        OutlinedButton(
            onClick = { onClickRememberLater() },
            border = BorderStroke(0.dp, Color.Transparent),
            contentPadding = PaddingValues(WMTheme.dimens.dsSpacing4xSmall),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            ),
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            WMText(
                text = stringResource(R.string.button_rememberLater),
            )
        }
    }
}
