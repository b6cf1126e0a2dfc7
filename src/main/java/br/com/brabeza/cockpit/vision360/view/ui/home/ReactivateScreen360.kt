/*
 * Renders the reactivate screen: a top bar plus an empty-state panel with cancel and reactivate
 * buttons, and the status bar tinted to the theme color. All tracking goes through the optional
 * helper from LocalTrackingComposition. It records a screen view once on entry, an event on cancel
 * and a stored id on confirm. When no helper is provided, tracking is skipped and only the
 * callbacks run. Navigation is left to the caller through onBackPress and onSelectReactivate.
 */
package br.com.brabeza.cockpit.vision360.view.ui.home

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
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.components.EmptyState
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun ReactivateScreen360(onBackPress: () -> Unit, onSelectReactivate: () -> Unit) {

    val systemUiController = rememberSystemUiController()
    // Read during composition because the theme is only reachable there; the SideEffect below
    // captures this value.
    val color = MaterialTheme.colors.APP_THEME_COLOR

    val context = LocalContext.current
    val trackingHelper = LocalTrackingComposition.current
    // Fixed page identity for this screen; the helper merges vehicle data into it below.
    val defaultProperties = AdobeTrackingUtils.DefaultProperties(
        subEnvironment = "estoque",
        pageType = "cockpit-estoque",
        pageName = "/brabeza/cockpit/estoque/visao360/reativar",
    )
    // Recomputed on each recomposition and null when no helper is provided; screen and cancel
    // tracking both reuse it.
    val defaultTnGProperties = trackingHelper?.getPropertiesWithVehicleData(defaultProperties)

    // Keyed on Unit, so the screen view is tracked once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackingHelper?.trackScreen(context.javaClass.simpleName, defaultTnGProperties)
    }

    // Runs after every successful composition, so the status bar follows theme color changes.
    SideEffect {
        systemUiController.setStatusBarColor(color)
    }

    Scaffold(topBar = {
        TopBar(
            title = stringResource(R.string.v360_reactivate_title),
            onBackPress = onBackPress)
    }, contentColor = MaterialTheme.colors.APP_CONTENT_COLOR, backgroundColor = MaterialTheme.colors.APP_THEME_COLOR) {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.MARGIN_EXTRA_LARGE),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The second button reuses the title string as its label. Cancel tracks "cancelar"
            // before calling onBackPress. Reactivate stores the fixed id through storeLkId, then
            // calls onSelectReactivate.
            EmptyState(
                image = R.drawable.ic_car_over_phone,
                imageAlignment = Alignment.CenterHorizontally,
                title = stringResource(R.string.v360_reactivate_info),
                description = "",
                textButtonFirst = stringResource(id = R.string.cancel_text),
                textButtonSecond = stringResource(R.string.v360_reactivate_title),
                firstButtonAction = {
                    trackingHelper?.trackEvent("cancelar", defaultTnGProperties)
                    onBackPress()

                }, secondButtonAction = {
                    trackingHelper?.storeLkId("1984")
                    onSelectReactivate()
                }
            )
        }
    }
}
