/*
 * Shows a full-screen notice with an image, title, description and two buttons inside a Scaffold
 * whose top bar title depends on the action type. Tracking comes from a composition local that may
 * be null, and every tracking call is skipped when it is. The screen is tracked once when it
 * enters composition, while the status bar color is reapplied after each composition. The first
 * button records an event and ends the flow through onFinishV360. The second stores an id and
 * hands control to onChooseToProceed.
 */
package br.com.brabeza.cockpit.vision360.view.ui.activepbs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.components.EmptyState
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WMTheme

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun ActivePBSScreen(
    actionType: Vision360ActionType,
    onFinishV360: () -> Unit,
    onChooseToProceed: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // The theme color is read here in composable scope because MaterialTheme.colors cannot be read
    // inside the non-composable SideEffect lambda.
    val appThemeColor = MaterialTheme.colors.APP_THEME_COLOR
    val context = LocalContext.current
    val trackingViewModel = LocalTrackingComposition.current

    // Rebuilt on every recomposition and null when no tracking view model is provided; the same
    // properties feed both the screen tracking and the first button's event.
    val customProperties = trackingViewModel?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/brabeza/cockpit/estoque/visao360/pbs-ativo"
        )
    )

    // A Unit key makes this run once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // The screen name is the class name of the hosting context, such as its Activity, not this
        // composable's name.
        trackingViewModel?.trackScreen(context.javaClass.simpleName, customProperties)
    }

    // Runs after every successful composition, so the status bar follows the theme color if it
    // changes.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = appThemeColor
        )
    }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(
                    when(actionType) {
                        // Both reactivation types share one title; any other type, including ones
                        // added later, falls to the home title.
                        Vision360ActionType.REACTIVATE_EXPIRED,
                        Vision360ActionType.REACTIVATE_NOT_EXPIRED -> R.string.v360_reactivate_title
                        else -> R.string.toolbar_home_vision
                    }
                ),
                onBackPress = onFinishV360
            )
        },
        backgroundColor = MaterialTheme.colors.APP_THEME_COLOR,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.MARGIN_EXTRA_LARGE),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The second action sends no event and only stores the id before passing control to
            // onChooseToProceed.
            EmptyState(
                image = R.drawable.ic_car_over_laptop,
                imageAlignment = Alignment.CenterHorizontally,
                title = stringResource(R.string.v360_active_pbs_info),
                description = stringResource(R.string.v360_active_pbs_description),
                textButtonFirst = stringResource(R.string.v360_leave_as_is_button),
                textButtonSecond = stringResource(R.string.v360_active_pbs_proceed_button),
                firstButtonAction = {
                    trackingViewModel?.trackEvent(eventName = "deixarComoEsta", properties = customProperties)

                    onFinishV360.invoke()
                },
                secondButtonAction = {
                    trackingViewModel?.storeLkId("2009")

                    onChooseToProceed()
                }

            )
        }
    }
}

@Preview
@Composable
private fun PreviewActivePBSScreen() {
    WMTheme {
        // REACTIVATE_EXPIRED makes the preview show the reactivation title.
        ActivePBSScreen(
            actionType = Vision360ActionType.REACTIVATE_EXPIRED,
            onFinishV360 = {},
            onChooseToProceed = {}
        )
    }
}
