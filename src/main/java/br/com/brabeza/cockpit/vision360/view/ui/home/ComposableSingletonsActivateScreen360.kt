/*
 * Holds ready-made composable lambdas for the Vision 360 activation screen, each stored once in a
 * static field so every composition reuses the same instance. The first draws a tutorial entry
 * row. The other four come in pairs: one calls ShowOptionsCapture with callbacks that do nothing,
 * and its partner wraps that call so LocalTrackingComposition is null while it composes. The pairs
 * differ only in the dismiss360Onboarding flag.
 */
package br.com.brabeza.cockpit.vision360.view.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.ui.theme.PLAY_TUTORIAL_COLOR
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

object `ComposableSingletons$ActivateScreen360Kt` {

    // Tutorial entry row: video icon, title and subtitle, trailing icon
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(Dimens.MARGIN_INTERMEDIATE_SMALL)
                .fillMaxWidth()
        ) {
            // The fixed 24dp size keeps the icon width constant, so the weighted column gets a
            // predictable share of the row.
            Icon(
                painterResource(R.drawable.ic_video),
                contentDescription = "Icon Video",
                tint = PLAY_TUTORIAL_COLOR,
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives the text column all width left between the two icons, which pushes
            // the chevron to the row's end edge.
            Column(
                modifier = Modifier
                    .padding(
                        start = Dimens.MARGIN_INTERMEDIATE_SMALL
                    )
                    .weight(1f)
            ) {
                // maxLines = 1 on both texts keeps the row at one height, and longer strings are
                // cut off.
                WMText(
                    stringResource(R.string.v360_tutorial_title),
                    style = LocalWMTypography.current.androidBodyRegularSmall,
                    maxLines = 1
                )
                WMText(
                    stringResource(R.string.v360_tutorial_sub_title),
                    style = LocalWMTypography.current.androidBodyRegularXSmall,
                    color = LocalWMColors.current.neutralLowMedium,
                    maxLines = 1
                )
            }
            // The chevron has no tint, so Icon falls back to its default tint, taken from the
            // current content color.
            Icon(
                painterResource(R.drawable.ic_chevron_right_24strok_42),
                contentDescription = "Icon Video",
                modifier = Modifier.size(16.dp)
            )
        }
    }

    /**
     * dismiss360Onboarding is false here. lambda_3 uses this lambda as the content it composes
     * with tracking set to null.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        ShowOptionsCapture(
            onDismiss = { _: CaptureType, _: Boolean -> },
            openGallery = {},
            openCamera = {},
            context = LocalContext.current,
            null,
            dismiss360Onboarding = false
        )
    }

    // Options capture with no tracking provided
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTrackingComposition provides null,
            content = lambda_2
        )
    }

    /**
     * This matches lambda_2 except that dismiss360Onboarding is true, and lambda_5 wraps it the
     * same way.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        ShowOptionsCapture(
            onDismiss = { _: CaptureType, _: Boolean -> },
            openGallery = {},
            openCamera = {},
            context = LocalContext.current,
            null,
            dismiss360Onboarding = true
        )
    }

    // Options capture with no tracking provided
    @JvmField
    val lambda_5: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTrackingComposition provides null,
            content = lambda_4
        )
    }
}
