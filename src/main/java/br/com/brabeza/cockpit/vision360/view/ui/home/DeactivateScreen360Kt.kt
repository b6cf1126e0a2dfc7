/*
 * Renders a confirmation screen for deactivating the 360 view, with one button that keeps things
 * as they are and one that asks for deactivation. Deactivate360Route reads the view-model state
 * and loading flows and hands their plain values to the stateless Deactivate360Screen. The screen
 * sends a screen-view event once, colours the status bar, and shows a loader while loading is set.
 * When the action state turns into the success or error action, it opens a bottom sheet. On
 * success it also marks the activity result as OK.
 */
package br.com.brabeza.cockpit.vision360.view.ui.home

import android.app.Activity
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.components.EmptyState
import br.com.brabeza.cockpit.vision360.view.components.ShowLoading
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetCompose
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.accompanist.systemuicontroller.rememberSystemUiController


@Composable
fun Deactivate360Route(
    onBackPress: () -> Unit,
    onSelectDeactivate: () -> Unit,
    vision360ViewModel: Vision360ViewModel
) {
    // The view state uses the project's own redirecting collector. The loading flow uses the
    // lifecycle-aware collector, which only collects while the lifecycle is at least STARTED.
    val viewState by vision360ViewModel.viewState.collectAsStateWithLifecycleRedirect()
    val loadingState by vision360ViewModel.loadingState.collectAsStateWithLifecycle()

    // Collection happens here, so the screen only takes plain values and can be called with null
    // state, as the preview does.
    Deactivate360Screen(
        onBackPress = onBackPress,
        onSelectDeactivate = onSelectDeactivate,
        viewStateViewModel = viewState,
        deactivateV360loadingState = loadingState
    )
}

@Composable
fun Deactivate360Screen(
    onBackPress: () -> Unit,
    onSelectDeactivate: () -> Unit,
    viewStateViewModel: BaseAction?,
    deactivateV360loadingState: Boolean?
) {
    val controller = rememberSystemUiController()
    val themeAppColor = MaterialTheme.colors.APP_THEME_COLOR
    val context = LocalContext.current
    // Both bottom sheets are shown only through this activity, so when it is null no result sheet
    // appears.
    val activity = LocalContext.current.findActivity()
    val trackingModel = LocalTrackingComposition.current

    // This is rebuilt on every recomposition. It is null when no tracking model is provided, and
    // the tracking calls below are then skipped through safe calls.
    val trackingProperties = trackingModel?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/brabeza/cockpit/estoque/visao360/desativar"
        )
    )

    // The Unit key runs this once when the screen enters composition, not on recompositions. The
    // screen name is the simple class name of the hosting context.
    LaunchedEffect(key1 = Unit) {
        trackingModel?.trackScreen(
            screenName = context::class.java.simpleName,
            properties = trackingProperties
        )
    }

    // SideEffect runs after every successful recomposition, so the status bar is recoloured
    // whenever the theme colour changes.
    SideEffect {
        controller.setStatusBarColor(themeAppColor)
    }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.v360_deactivate_title),
                onBackPress = onBackPress
            )
        },
        backgroundColor = MaterialTheme.colors.APP_THEME_COLOR,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR
    ) {
        Row(
            modifier = Modifier.padding(
                start = Dimens.MARGIN_NORMAL,
                top = 0.dp,
                end = Dimens.MARGIN_NORMAL,
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Leaving things as they are tracks an event and goes back. Deactivating stores an id
            // and hands the work to the caller, whose outcome returns later through
            // viewStateViewModel and deactivateV360loadingState.
            EmptyState(
                image = R.drawable.ic_red_trash,
                title = stringResource(id = R.string.v360_deactivate_info1),
                description = stringResource(id = R.string.v360_deactivate_info2),
                textButtonFirst = stringResource(id = R.string.v360_leave_as_is_button),
                textButtonSecond = stringResource(id = R.string.v360_deactivate_button),
                firstButtonAction = {
                    trackingModel?.trackEvent(
                        eventName = "deixarComoEsta",
                        properties = trackingProperties
                    )
                    onBackPress()
                },
                secondButtonAction = {
                    trackingModel?.storeLkId("1983")
                    onSelectDeactivate()
                }
            )

            // A null loading state draws no loader at all, while false is passed on to
            // ShowLoading.
            deactivateV360loadingState?.let {
                ShowLoading(loading = it)
            }

            // With no action yet (null), no effect is launched. The strings are read here because
            // stringResource is composable and cannot be called inside the effect's coroutine.
            viewStateViewModel?.let {
                val bodySuccess = stringResource(R.string.v360_deactivation_dialog_success)
                val bodyError = stringResource(R.string.v360_deactivation_dialog_error)
                val understood = stringResource(R.string.v360_deactivation_button_understood)
                // Keyed on the state, so the sheet opens once per new result and not again on
                // each recomposition.
                LaunchedEffect(key1 = viewStateViewModel) {
                    // The state is matched by equality against the two deactivation actions. Any
                    // other BaseAction opens no sheet.
                    if (viewStateViewModel == Vision360ViewModel.Vision360Action.ShowDeactivationSuccess) {
                        activity?.let {
                            it.setResult(Activity.RESULT_OK) // the vehicle detail reads its 360 state again
                            BottomSheetCompose().apply {
                                setHeader()
                                setBody(bodySuccess)
                                // The footer button of the success sheet calls onBackPress, so
                                // confirming it leaves the screen.
                                setFooter(onBackPress, understood)
                            }.show(it, false)
                        }
                    } else if (viewStateViewModel == Vision360ViewModel.Vision360Action.ShowDeactivationError) {
                        activity?.let {
                            BottomSheetCompose().apply {
                                setHeader()
                                setBody(bodyError)
                                // The error sheet passes no click callback, so unlike the success
                                // sheet it never calls onBackPress.
                                setFooter(firstButtonOnClick = null, firstButtonText = understood)
                            }.show(it, true)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PreviewDS() {
    // This uses no-op callbacks, a null action state and loading set to false, so no result sheet
    // and no loader are shown.
    WMTheme {
        Deactivate360Screen(
            {},
            {},
            null,
            false
        )
    }
}
