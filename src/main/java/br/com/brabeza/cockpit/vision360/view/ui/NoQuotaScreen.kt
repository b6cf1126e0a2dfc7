/*
 * Shows a full screen telling the user there is no quota for the requested vision 360 action, with
 * a back action that closes the flow. Tracking is optional: the handler comes from a composition
 * local, and when it is absent no screen view or lk id is recorded. When present, a properties
 * builder is set up with this screen's fixed path and sent once as a screen view. The title
 * depends on the action type.
 */
package br.com.brabeza.cockpit.vision360.view.ui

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

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.components.EmptyState
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun NoQuotaScreen(
    actionType: Vision360ActionType,
    onFinishV360: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    val themeColor = MaterialTheme.colors.APP_THEME_COLOR
    val context = LocalContext.current

    val tracking = LocalTrackingComposition.current

    // Null when no tracking handler is provided. The builder is not remembered, so it is rebuilt
    // on every recomposition.
    val trackerBuilder =
        tracking?.let { handler ->
            val properties = AdobeTrackingUtils.DefaultProperties(
                "estoque",
                "cockpit-estoque",
                "/brabeza/cockpit/estoque/visao360/sem-cotas"
            )
            val trackerProperties = BrabeZaCustomProperties.Builder()
            // The builder passed into getDefaultProperties is the value returned from the let
            // block.
            AdobeTrackingUtils.getDefaultProperties(properties, trackerProperties)
            trackerProperties
        }

    // The Unit key runs this once when the screen enters composition, so recompositions do not
    // send duplicate screen views. The screen name is the simple class name of the hosting
    // context.
    LaunchedEffect(Unit) {
        tracking?.trackScreen(
            context::class.java.simpleName,
            trackerBuilder
        )
    }

    // Runs after every successful composition, so the theme color is applied to the status bar
    // again each time.
    SideEffect {
        systemUiController.setStatusBarColor(themeColor)
    }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(
                    when(actionType){
                        // Only REACTIVATE_EXPIRED gets the reactivate title. Every other action
                        // type uses the vision home toolbar title.
                        Vision360ActionType.REACTIVATE_EXPIRED -> {
                            R.string.v360_reactivate_title
                        }
                        else -> {
                            R.string.toolbar_home_vision
                        }
                    }
                ),
                onBackPress = onFinishV360
            )
        },
        backgroundColor = MaterialTheme.colors.APP_THEME_COLOR,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.MARGIN_EXTRA_LARGE)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            EmptyState(
                image = R.drawable.ic_car_over_phone,
                imageAlignment = Alignment.CenterHorizontally,
                title = stringResource(R.string.v360_no_quota_info),
                description = stringResource(R.string.v360_no_quota_description),
                textButtonFirst = stringResource(R.string.v360_button_back_generic),
                firstButtonAction = {
                    tracking?.storeLkId("2008")
                    onFinishV360()
                }
            )
        }
    }
}
