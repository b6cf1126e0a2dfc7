/*
 * Builds the Compose screen for activating, reactivating or redoing a 360 capture of a vehicle.
 * ActivateScreen360 collects the view model's view and loading flows and hands their current
 * values to SetupLoginAndCreatedSpin, which shows either the capture options, an authentication
 * screen or a generic error, depending on the action type. The capture options list the capture
 * types allowed for the vehicle kind, mark the finished ones from the spin, and allow publishing
 * only once an exterior photo is saved locally, then check the network type. Navigation and work
 * leave through the callback parameters; the only local state is the dialog flags and the list's
 * scroll direction.
 */
package br.com.brabeza.cockpit.vision360.view.ui.home

import br.com.brabeza.cockpit.vision360.view.components.DisposableEffectWithLifeCycle
import br.com.brabeza.cockpit.vision360.util.extensions.isCaptureTypeFinished
import br.com.brabeza.cockpit.vision360.view.ui.home.holders.item.CaptureTypeItem
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.ConnectionTypeChecker.ConnectionTypes
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.components.EmptyState
import br.com.brabeza.cockpit.vision360.view.components.ShowLoading
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.PLAY_TUTORIAL_COLOR
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import br.com.brabeza.design.components.alertdialog.compose.WMAlertDialog
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.torritec.sdk.data.Spin

/**
 * Entry composable. The caller supplies every action as a lambda, and the view model supplies
 * state and the vehicle type, which decides whether the motorcycle layout is used.
 */
@Composable
fun ActivateScreen360(
    actionType: Vision360ActionType,
    onBackPress: () -> Unit,
    onInsertVin: () -> Unit,
    onSetVehicleData: () -> Unit,
    onCreateSpinIfLoggedIn: () -> Unit,
    onSelectCaptureType: (CaptureType, Boolean) -> Unit,
    onRedirectUploadProcess: () -> Unit,
    onRedirectTutorialVideo: () -> Unit,
    onRefresh: () -> Unit,
    vision360ViewModel: Vision360ViewModel
) {
    val context = LocalContext.current
    // Read through .value further down, so each new emission recomposes the screen and picks which
    // sub-screen is shown.
    val viewState = vision360ViewModel.viewState.collectAsStateWithLifecycleRedirect()
    // Nullable Boolean; SetupLoginAndCreatedSpin draws the loading indicator only when this is
    // non-null.
    val loadingState = vision360ViewModel.loadingState.collectAsStateWithLifecycle()
    val systemUiController = rememberSystemUiController()
    // Read here, in composable scope, because MaterialTheme.colors cannot be read inside the
    // SideEffect lambda.
    val systemBarColor = MaterialTheme.colors.APP_THEME_COLOR
    // SideEffect runs after every successful composition, so the status bar colour and both
    // callbacks run again on each recomposition of this function, not only once.
    SideEffect {
        systemUiController.setStatusBarColor(systemBarColor)
        onInsertVin()
        onSetVehicleData()
    }
    // The top bar title depends only on actionType; the body depends on the view state.
    Scaffold(
        topBar = {
            val titleId: Int = when (actionType) {
                // The when is used as an expression over the enum with no else branch, so adding a
                // Vision360ActionType value will not compile until it is mapped to a title here.
                Vision360ActionType.ACTIVATE -> R.string.toolbar_home_vision
                // Both reactivation cases share one title whether or not the activation has
                // expired.
                Vision360ActionType.REACTIVATE_EXPIRED,
                Vision360ActionType.REACTIVATE_NOT_EXPIRED -> R.string.v360_reactivate_title
                // Recapture, updating and processing all show the redo-capture title.
                Vision360ActionType.RECAPTURE,
                Vision360ActionType.UPDATING,
                Vision360ActionType.PROCESSING -> R.string.v360_redo_capture
            }
            TopBar(
                stringResource(id = titleId),
                onBackPress = onBackPress
            )
        },
        backgroundColor = MaterialTheme.colors.APP_THEME_COLOR,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR
    ) { innerPadding ->
        DisposableEffectWithLifeCycle(
            onCreateEvent = {
                onRefresh()
            }
        )

        // The motorcycle flag is computed here from the view model's vehicleType; any other
        // vehicle type gets the full car layout.
        SetupLoginAndCreatedSpin(
            onCreateSpinIfLoggedIn,
            onSelectCaptureType,
            onRedirectUploadProcess,
            onRedirectTutorialVideo,
            onRefresh,
            onBackPress,
            context,
            viewState.value,
            loadingState.value,
            vision360ViewModel.vehicleType == VehicleType.MOTORCYCLE
        )
    }
}

/**
 * Capture options screen. The capture list takes the free height and the publish button sits below
 * it. The two flags drive the upload and Wi-Fi dialogs.
 */
@Composable
fun ShowOptionsCapture(
    onSelectCaptureType: (CaptureType, Boolean) -> Unit,
    onRedirectUploadProcess: () -> Unit,
    onRedirectTutorialVideo: () -> Unit,
    context: Context,
    spin: Spin?,
    isMotorcycle: Boolean
) {
    // Nothing in this function sets this flag to true, so the upload dialog below appears only if
    // something changes that.
    val hasSelectedCompleteGallery = remember { mutableStateOf(false) }
    // Set when publish is tapped on a connection other than Wi-Fi; it is remembered across
    // recompositions until the dialog clears it.
    val isToShowWifiDialog = remember {
        mutableStateOf(false)
    }
    // May be null; every tracking call here is guarded with ?. so a missing tracker just skips
    // tracking.
    val trackingComposition = LocalTrackingComposition.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = WM_COLOR_GRAY_50,
                shape = RectangleShape
            ), verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Motorcycles get 2 types (exterior, close-up); other vehicles get 4, adding interior and
        // damage.
        val listCaptureType: List<CaptureType> = if (isMotorcycle) {
            listOf(CaptureType.EXTERIOR, CaptureType.CLOSEUP)
        } else {
            listOf(CaptureType.EXTERIOR, CaptureType.INTERIOR, CaptureType.CLOSEUP, CaptureType.DAMAGE)
        }
        // weight(1f) lets the list fill the space left over, which keeps the publish button pinned
        // to the bottom of the outer Column.
        CreateListCaptureType(
            Modifier
                .weight(1f),
            listCaptureType,
            spin,
            isMotorcycle,
            onSelectCaptureType,
            onRedirectTutorialVideo
        )
        // Holds the publish button, which is enabled only when the spin has an exterior asset with
        // a local path. A null spin or no assets keeps it disabled.
        Column(
            modifier = Modifier
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Verifica se existe alguma foto externa já salva localmente
            val isTypeSelected =
                spin?.getAssetsByType(CaptureType.EXTERIOR.assetType)?.any { it.localPath != null } == true
            // Publishing waits for the exterior (the required part)
            WMButtonCompose(
                modifier = Modifier.padding(
                    Dimens.MARGIN_INTERMEDIATE_SMALL
                ),
                text = stringResource(id = R.string.text_publish_360),
                isDisabled = !isTypeSelected,
                onClick = {
                    val cm =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val connectivityType = cm?.getNetworkCapabilities(cm.activeNetwork)?.run {
                        // Order matters: a network reporting both Wi-Fi and cellular transport is
                        // classed as WIFI because that branch is checked first.
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionTypes.WIFI
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionTypes.CELLULAR
                            // No service, no active network or no capabilities all fall through to
                            // GET_CONN_TYPE_ERROR via the elvis. That case, like every non-Wi-Fi
                            // type, opens the Wi-Fi dialog.
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionTypes.ETHERNET
                            else -> ConnectionTypes.OTHER_CONNECTION
                        }
                    } ?: ConnectionTypes.GET_CONN_TYPE_ERROR

                    if (connectivityType != ConnectionTypes.WIFI) {
                        // Publishing is not blocked; the dialog still lets the user continue
                        // through its dismiss button.
                        isToShowWifiDialog.value = true
                    } else {
                        // Stores the same tracking id as the dialog's continue path, so both
                        // upload routes are tracked alike.
                        trackingComposition?.storeLkId("1991")
                        onRedirectUploadProcess()
                    }
                },
            )
        }

        // When shown, confirming goes straight to the upload process. setShowDialog forwards
        // whatever value the dialog passes into the flag.
        if (hasSelectedCompleteGallery.value) {
            WMAlertDialog(
                title = stringResource(id = R.string.v360_title_upload),
                text = stringResource(id = R.string.v360_upload_dialog_text),
                confirmButtonText = stringResource(id = R.string.positive_upload),
                setShowDialog = {
                    hasSelectedCompleteGallery.value = it
                },
                onConfirmRequest = onRedirectUploadProcess
            )
        }

        // Not dismissible by outside taps. Confirm opens the system Wi-Fi settings and leaves the
        // flag set, while the dismiss button uploads on the current connection.
        if (isToShowWifiDialog.value) {
            WMAlertDialog(
                title = stringResource(id = R.string.v360_wifi_dialog_title),
                text = stringResource(id = R.string.v360_wifi_dialog_body),
                confirmButtonText = stringResource(id = R.string.v360_wifi_dialog_confirm_btn),
                setShowDialog = {
                    isToShowWifiDialog.value = false
                },
                isDismissible = false,
                dismissButtonText = stringResource(R.string.v360_wifi_dialog_dismiss_btn),
                onDismissRequest = {
                    trackingComposition?.storeLkId("1991")
                    onRedirectUploadProcess()
                },
                onConfirmRequest = {
                    context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            )
        }
    }
}

/**
 * Authentication error screen: it tracks the page view and offers only a back action, which stores
 * a tracking id before calling onBackPress.
 */
@Composable
fun ShowErrorAuthentication(onBackPress: () -> Unit) {
    val navigationContext = LocalContext.current
    val trackingComposition = LocalTrackingComposition.current

    // Rebuilt on each recomposition. The screen-view event uses the value captured when the effect
    // first ran.
    val properties = trackingComposition?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            subEnvironment = "estoque",
            pageType = "cockpit-estoque",
            pageName = "/brabeza/cockpit/estoque/ativar360/erro-autenticacao"
        )
    )
    // Keyed on Unit, so the screen view is tracked once each time this composable enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        trackingComposition?.trackScreen(
            navigationContext::class.java.simpleName,
            properties
        )
    }
    // Inner elements are top- and start-aligned, with a horizontal margin.
    Column(
        modifier = Modifier.padding(horizontal = Dimens.MARGIN_EXTRA_LARGE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EmptyState(
            image = R.drawable.ic_error_cockpit,
            title = stringResource(id = R.string.v360_title_error_authentication),
            description = stringResource(id = R.string.v360_description_error_authentication),
            textButtonFirst = stringResource(id = R.string.v360_button_back),
            firstButtonAction = {
                trackingComposition?.storeLkId("1985")
                onBackPress()
            }
        )
    }
}

/**
 * Generic error screen: it tracks the page view once, and its retry button sends a retry event
 * with the same properties before calling onRefresh.
 */
@Composable
fun ShowErrorGeneric(onRefresh: () -> Unit) {
    val trackingComposition = LocalTrackingComposition.current
    val navigationContext = LocalContext.current
    val properties = trackingComposition?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            subEnvironment = "estoque",
            pageType = "cockpit-estoque",
            pageName = "/brabeza/cockpit/estoque/ativar360/erro",
        )
    )
    // Keyed on Unit, like the authentication error, so recompositions do not track it again.
    LaunchedEffect(Unit) {
        trackingComposition?.trackScreen(
            navigationContext::class.java.simpleName,
            properties
        )
    }
    Column(
        modifier = Modifier.padding(horizontal = Dimens.MARGIN_EXTRA_LARGE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EmptyState(
            image = R.drawable.ic_error_cockpit,
            title = stringResource(id = R.string.v360_title_error_generic),
            description = stringResource(id = R.string.v360_description_error_generic),
            textButtonFirst = stringResource(id = R.string.v360_button_try_again),
            firstButtonAction = {
                trackingComposition?.trackEvent(
                    eventName = "tentarNovamente",
                    properties = properties
                )
                onRefresh()
            }
        )
    }
}

/**
 * Shown for the empty-authentication state; unlike the two error screens it sends no tracking and
 * only goes back.
 */
@Composable
fun ShowEmptyAuthentication(onBackPress: () -> Unit) {

    Column(
        modifier = Modifier.padding(horizontal = Dimens.MARGIN_EXTRA_LARGE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EmptyState(
            image = R.drawable.ic_error_cockpit,
            title = stringResource(id = R.string.v360_title_empty_authentication),
            description = stringResource(id = R.string.v360_description_empty_authentication),
            textButtonFirst = stringResource(id = R.string.v360_button_back),
            firstButtonAction = { onBackPress() },
        )
    }
}

/**
 * Routes state to UI. Loading is drawn independently of the state branch, so the indicator and the
 * content can be composed together.
 */
@Composable
fun SetupLoginAndCreatedSpin(
    onCreateSpinIfLoggedIn: () -> Unit,
    onSelectCaptureType: (CaptureType, Boolean) -> Unit,
    onRedirectUploadProcess: () -> Unit,
    onRedirectTutorialVideo: () -> Unit,
    onRefresh: () -> Unit,
    onBackPress: () -> Unit,
    context: Context,
    vision360State: BaseAction?,
    vision360LoadingState: Boolean?,
    isMotorcycle: Boolean
) {
    // The value is passed through even when false, so ShowLoading decides what false shows. Only
    // null skips it.
    vision360LoadingState?.let {
        ShowLoading(loading = vision360LoadingState)
    }
    // Created and recovered spins lead to the same options screen. Any state not matched here,
    // including null, draws nothing besides the loading indicator.
    when (vision360State) {
        is Vision360ViewModel.Vision360Action.CreateSpinSuccess -> ShowOptionsCapture(
            onSelectCaptureType,
            onRedirectUploadProcess,
            onRedirectTutorialVideo,
            context,
            vision360State.spin,
            isMotorcycle
        )

        is Vision360ViewModel.Vision360Action.RecoverSpinSuccess -> ShowOptionsCapture(
            onSelectCaptureType,
            onRedirectUploadProcess,
            onRedirectTutorialVideo,
            context,
            vision360State.spin,
            isMotorcycle
        )

        is Vision360ViewModel.Vision360Action.ShowErrorAuthentication -> ShowErrorAuthentication(
            onBackPress
        )

        is Vision360ViewModel.Vision360Action.ShowEmptyAuthentication -> ShowEmptyAuthentication(
            onBackPress
        )

        is BaseAction.ShowError -> ShowErrorGeneric(onRefresh)
        else -> {}
    }
}

/**
 * Scrollable capture list in a Box, so that for cars the tutorial card can float over the list's
 * bottom edge.
 */
@Composable
fun CreateListCaptureType(
    modifier: Modifier,
    listCaptureType: List<CaptureType>,
    spin: Spin?,
    isMotorcycle: Boolean,
    onSelectCaptureType: (CaptureType, Boolean) -> Unit,
    onRedirectTutorialVideo: () -> Unit
) {
    // Shared by the LazyColumn and isScrollingUp, which watches it to show or hide the tutorial
    // card.
    val listState = rememberLazyListState()
        Box(modifier = modifier.padding(Dimens.MARGIN_INTERMEDIATE_SMALL)) {

            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(Dimens.MARGIN_INTERMEDIATE_SMALL)
            ) {
                // Each item shows a finished mark only when the spin reports the type as finished;
                // a null spin counts as not finished.
                items(listCaptureType) { captureType ->
                    // The exterior is the part that the publish button waits for (see ShowOptionsCapture).
                    CaptureTypeItem(captureType, captureType == CaptureType.EXTERIOR,
                        spin?.isCaptureTypeFinished(captureType) == true, isMotorcycle, onSelectCaptureType)
                }
            }
            // The tutorial card is never shown for motorcycles.
            if (!isMotorcycle) {
                // Needed to turn the 40.dp slide distance into pixels for initialOffsetY.
                val density = LocalDensity.current
                // Visible while the list is idle or scrolling up, and hidden while scrolling down.
                // It enters by sliding up 40dp and fading in, and leaves with a fade.
                AnimatedVisibility(
                    visible = listState.isScrollingUp().value,
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    enter = slideInVertically(
                        initialOffsetY = { density.run { 40.dp.roundToPx() } }
                    ) + fadeIn(),
                    exit = fadeOut(
                        keyframes {
                            // Only the exit fade uses this 700 ms keyframe duration; the entry
                            // uses the default specs.
                            durationMillis = 700
                        }
                    )
                ) {
                    CardTutorialVideo(onRedirectTutorialVideo)
                }
            }
        }
}

// Emite true enquanto a lista está parada ou rolando para cima
@Composable
private fun LazyListState.isScrollingUp(): State<Boolean> {
    // Starts true, so the card is visible before any scroll happens. The coroutine lives as long
    // as this call stays in composition.
    return produceState(initialValue = true) {
        // Baseline for the first comparison, taken from the state when collection starts.
        var lastIndex = firstVisibleItemIndex
        var lastScrollOffset = firstVisibleItemScrollOffset
        // Emits whenever the pair changes. Comparing the index first handles item changes, and the
        // offset is compared only within the same item.
        snapshotFlow { firstVisibleItemIndex to firstVisibleItemScrollOffset }
            .collect { (index, scrollOffset) ->
                value = if (index != lastIndex) index < lastIndex else scrollOffset <= lastScrollOffset
                // Example: index 3 at offset 50, then index 3 at offset 20, gives 20 <= 50, so
                // true (scrolling up). Index 3 then index 4 gives 4 < 3, so false.
                lastIndex = index
                lastScrollOffset = scrollOffset
            }
    }
}

/**
 * Full-width tappable card; the click is on the Card modifier, so a tap anywhere on the card calls
 * onRedirectTutorialVideo.
 */
@Composable
fun CardTutorialVideo(onRedirectTutorialVideo: () -> Unit) {
    // Zero elevation on a white background; the whole card opens the tutorials.
    Card(
        elevation = 0.dp,
        backgroundColor = WM_COLOR_WHITE,
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable {
                onRedirectTutorialVideo.invoke()
            }) {
        // Tutorial entry row: video icon, title and subtitle, trailing icon
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(Dimens.MARGIN_INTERMEDIATE_SMALL)
                .fillMaxWidth()
        ) {
            // The 24dp video icon is tinted with the tutorial colour; the trailing chevron keeps
            // its default tint.
            Icon(
                painterResource(R.drawable.ic_video),
                contentDescription = "Icon Video",
                tint = PLAY_TUTORIAL_COLOR,
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives the texts the width left after both icons, so long strings are cut
            // by maxLines instead of pushing the chevron out.
            Column(
                modifier = Modifier
                    .padding(
                        start = Dimens.MARGIN_INTERMEDIATE_SMALL
                    )
                    .weight(1f)
            ) {
                // Title and subtitle are each limited to a single line.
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
            // Trailing chevron at 16dp, the end of the tutorial row.
            Icon(
                painterResource(R.drawable.ic_chevron_right_24strok_42),
                contentDescription = "Icon Video",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
