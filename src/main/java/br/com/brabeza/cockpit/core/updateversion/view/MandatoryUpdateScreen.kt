/*
 * Renders a full-screen mandatory-update prompt in Jetpack Compose: a branded header with logo and
 * subtitle, a body announcing the update with a three-part message whose middle part is bold, the
 * next and current version strings, and a single update button at the bottom. The only data it
 * reads is uiState.updateModel's nextVersion and currentVersion, and its only output is the
 * onClickUpdateVersion callback handed to the button. The screen keeps no state of its own and
 * offers no action besides that button, so whatever happens after the tap is up to the caller.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Accepting only the Full variant means the caller chooses this screen by the type of the state,
 * and nothing from that state except updateModel is used here.
 */
@Composable
internal fun MandatoryUpdateScreen(
    uiState: UpdateScreenAction.Full,
    onClickUpdateVersion: () -> Unit,
) {
    // Surface fills the whole screen and paints the Material (not Material3) surface background,
    // so nothing underneath shows through the prompt.
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Outer column stacks header, body and button top to bottom; padding comes before
        // fillMaxWidth, so the content width is the screen width minus that padding on both sides.
        Column(
            modifier = Modifier
                .padding(
                    WMTheme.dimens.dsSpacing4xSmall,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Header column adds its own dsSpacing4xSmall padding, so the logo is inset twice that
            // amount from the screen edge.
            Column(
                modifier = Modifier
                    .padding(
                        WMTheme.dimens.dsSpacing4xSmall,
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Fixed 208dp width keeps the logo the same size on every screen; a null
                // contentDescription marks it decorative, leaving the subtitle as the readable
                // text.
                Image(
                    painterResource(R.drawable.cockpit_logo_and_name),
                    modifier = Modifier
                        .width(208.dp),
                    contentDescription = null,
                )
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = WMTheme.dimens.dsSpacingNano,
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    WMText(
                        text = stringResource(R.string.subtitle_logo_cockpit),
                        style = WMTheme.typography.androidSubtitleSmall,
                        color = WMTheme.colors.dsColorsNeutralLowDark,
                    )
                }
            }
            // weight(1f) gives this body column all the height left over after the header and
            // button column, which pushes the button down to the bottom edge; without it the
            // button would sit right under the version rows.
            Column(
                modifier = Modifier
                    .padding(
                        WMTheme.dimens.dsSpacing4xSmall,
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon size reuses a spacing dimension rather than an icon size, and the same
                    // drawable is reused as the button icon below.
                    Icon(
                        painter = painterResource(id = br.com.brabeza.design.R.drawable.ic_wm_check_circle_validated),
                        contentDescription = null,
                        modifier = Modifier
                            .size(WMTheme.dimens.dsSpacing4xSmall),
                        tint = WMTheme.colors.dsColorsBrandPrimaryMedium,
                    )
                    Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))
                    WMText(
                        text = stringResource(R.string.update_available),
                        style = WMTheme.typography.androidTitleMedium,
                    )
                }
                // Message is three string resources joined by single spaces: with resources "A",
                // "B" and "C" the result reads "A B C" with only "B" bold. The outer spans copy
                // just the fontStyle of the body style, and everything else comes from the style
                // argument of WMText.
                WMText(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontStyle = WMTheme.typography.androidBodyRegularSmall.fontStyle,
                            ),
                        ) {
                            append(stringResource(R.string.start_new_mandatory_version_message))
                        }
                        // Separating spaces are appended outside any span, so they take only the
                        // base style and never the bold weight.
                        append(" ")
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                            ),
                        ) {
                            append(stringResource(R.string.middle_mandatory_version_message))
                        }
                        append(" ")
                        withStyle(
                            SpanStyle(
                                fontStyle = WMTheme.typography.androidBodyRegularSmall.fontStyle,
                            ),
                        ) {
                            append(stringResource(R.string.end_new_mandatory_version_message))
                        }
                    },
                    modifier = Modifier
                        .padding(
                            vertical = WMTheme.dimens.dsSpacing4xSmall,
                        ),
                    style = WMTheme.typography.androidBodyRegularSmall,
                )
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // with(updateModel) lets nextVersion resolve to the model's property, while
                    // stringResource still resolves as usual.
                    with(uiState.updateModel) {
                        WMText(
                            text = stringResource(R.string.next_version),
                            style = WMTheme.typography.androidBodyRegularSmall,
                        )
                        // Version text is shown exactly as the model holds it, with no formatting,
                        // separated from its label by dsSpacingQuark.
                        WMText(
                            text = nextVersion,
                            modifier = Modifier
                                .padding(
                                    start = WMTheme.dimens.dsSpacingQuark,
                                ),
                            style = WMTheme.typography.androidBodyBoldSmall,
                        )
                    }
                }

                // Vertical padding on this row is what separates the current-version line from the
                // next-version line above it.
                Row(
                    modifier = Modifier
                        .padding(
                            vertical = WMTheme.dimens.dsSpacingNano,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    with(uiState.updateModel) {
                        WMText(
                            text = stringResource(R.string.current_version),
                            style = WMTheme.typography.androidBodyRegularSmall,
                        )
                        WMText(
                            text = currentVersion,
                            modifier = Modifier
                                .padding(
                                    start = WMTheme.dimens.dsSpacingQuark,
                                ),
                            style = WMTheme.typography.androidBodyBoldSmall,
                        )
                    }
                }
            }
            // This column has no weight, so it takes only the height of the button and sits below
            // the weighted body column.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The localized update label is passed as the id argument, and the click handler
                // is handed over unchanged, so this button is the screen's only route to
                // onClickUpdateVersion.
                WMButtonCompose(
                    modifier = Modifier.padding(
                        WMTheme.dimens.dsSpacing4xSmall,
                    ),
                    text = stringResource(R.string.button_update),
                    onClick = onClickUpdateVersion,
                    leftIcon = br.com.brabeza.design.R.drawable.ic_wm_check_circle_validated,
                )
            }
        }
    }
}
