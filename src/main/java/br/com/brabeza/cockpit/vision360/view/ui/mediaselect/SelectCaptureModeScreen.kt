/*
 * Shows a screen where the user picks photo or video as the capture mode, shows a note for the
 * chosen mode, and starts capture with a button. The chosen mode lives in remembered state,
 * starting as video for exterior captures and photo for other types. Pressing the button sets a
 * flag that makes the next composition run VerifyOtherTypeAlreadyExists. That check looks for
 * existing assets of the other kind. If any exist, it shows a warning bottom sheet that must be
 * confirmed. Otherwise, or after confirming, it tracks an event and passes the CaptureMode ordinal
 * to onAssetsPreviewScreen.
 */
package br.com.brabeza.cockpit.vision360.view.ui.mediaselect

import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.MediaCaptureMode
import br.com.brabeza.cockpit.vision360.view.components.MediaCaptureInfoCard
import br.com.brabeza.cockpit.vision360.view.components.MediaCaptureSelector
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetCompose
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset

/**
 * The callback gets CaptureMode ordinals rather than MediaCaptureMode values, so the receiver must
 * map them back through CaptureMode. A null assets list is treated as having no conflicting
 * assets.
 */
@Composable
fun SelectCaptureModeScreen(
    onBackPress: () -> Unit,
    onAssetsPreviewScreen: (modeCapture: Int) -> Unit,
    captureType: CaptureType,
    assets: List<Asset>?,
) {
    val systemUiController = rememberSystemUiController()
    val systemBarColor = MaterialTheme.colors.APP_THEME_COLOR

    // SideEffect runs after every successful composition, so the status bar color is set again
    // whenever the screen recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(systemBarColor)
    }

    // The tracking object may be null. Every tracking call below uses a safe call, so without it
    // the screen works and simply sends nothing.
    val viewModel = LocalTrackingComposition.current

    // These properties are built on every recomposition and are null when there is no tracking
    // object. The lambdas below capture them.
    val props =
        viewModel?.getPropertiesWithVehicleData(
            properties =
            AdobeTrackingUtils.DefaultProperties(
                subEnvironment = "estoque",
                pageType = "cockpit-estoque",
                pageName = "/brabeza/cockpit/estoque/visao360/modo-captura",
            )
        )

    // Each lambda tracks first and then navigates. They are only invoked through
    // VerifyOtherTypeAlreadyExists, directly or from the bottom sheet's continue button.
    val selectVideo = {
        viewModel?.trackEvent("adicionarVideoVisao360", props)
        onAssetsPreviewScreen(CaptureMode.MODE_VIDEO.ordinal)
    }

    val selectPhoto = {
        viewModel?.trackEvent("adicionarFotoVisao360", props)
        onAssetsPreviewScreen(CaptureMode.MODE_PHOTO.ordinal)
    }

    // This is remembered without a key, so captureType only sets the initial mode. A later
    // captureType change does not reset a selection the user has already made.
    val typeSelected = remember {
        mutableStateOf(
            if (captureType == CaptureType.EXTERIOR) MediaCaptureMode.VIDEO else MediaCaptureMode.PHOTO
        )
    }

    // This flag turns the button's click into a composition-time call, because the check it
    // triggers is a composable and cannot run inside onClick.
    val startNewCapture = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current

    // The constant key makes the screen view tracked once when the screen enters composition. The
    // screen name is the simple class name of the current Context.
    LaunchedEffect(true) {
        viewModel?.trackScreen(screenName = context.javaClass.simpleName, properties = props)
    }
    Scaffold(
        backgroundColor = WM_COLOR_GRAY_50,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR,
        topBar = {
            TopBar(
                title = stringResource(id = captureType.text),
                onBackPress = { onBackPress() }
            )
        },
        content = {
            Column(
                modifier = Modifier.padding(Dimens.MARGIN_NORMAL)
            ) {
                WMText(
                    text = stringResource(id = R.string.v360_select_photo_or_video_description),
                    style = LocalWMTypography.current.androidBodyRegularSmall,
                    modifier = Modifier.padding(bottom = Dimens.MARGIN_INTERMEDIATE_SMALL)
                )

                // Inside this white card, the selector area and StoreSpaceInfo each take weight
                // 1f. They split the card's leftover height equally, and the info card keeps its
                // natural height at the bottom.
                Column(
                    modifier = Modifier
                        .padding(bottom = Dimens.MARGIN_INTERMEDIATE_SMALL)
                        .background(shape = RoundedCornerShape(Dimens.MARGIN_EXTRA_SMALL), color = WM_COLOR_WHITE)
                        .weight(1f)
                        .padding(Dimens.MARGIN_NORMAL),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Bottom arrangement pushes the selector down to the middle of the card, right
                    // above the mode note.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(bottom = Dimens.MARGIN_INTERMEDIATE_SMALL),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        MediaCaptureSelector(
                            captureType = captureType,
                            modeSelected = typeSelected.value,
                            onChangeSelection = { option: MediaCaptureMode ->
                                typeSelected.value = option
                            }
                        )
                    }

                    // This reads typeSelected.value, so the note recomposes whenever the selector
                    // changes the mode.
                    StoreSpaceInfo(
                        typeSelected = typeSelected.value,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    )

                    MediaCaptureInfoCard()
                }

                WMButtonCompose(
                    text = stringResource(id = R.string.v360_capture_mode_start_capture),
                    onClick = { startNewCapture.value = true }
                )

                // The flag is cleared in the same composition that consumes it. The check and its
                // possible navigation or sheet therefore happen in a single composition after each
                // press, not on every later recomposition.
                if (startNewCapture.value) {
                    startNewCapture.value = false
                    VerifyOtherTypeAlreadyExists(typeSelected = typeSelected, assets, selectPhoto, selectVideo, context)
                }

            }

        }
    )
}

/**
 * Video uses the success color for the icon and title, and photo uses the neutral color. The body
 * text is always neutral. The icon and strings come from the selected MediaCaptureMode.
 */
@Composable
fun StoreSpaceInfo(typeSelected: MediaCaptureMode, modifier: Modifier = Modifier) {
    val color =
        if (typeSelected == MediaCaptureMode.VIDEO) LocalWMColors.current.supportSuccessMedium else LocalWMColors.current.neutralLowMedium

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.MARGIN_EXTRA_SMALL, Alignment.CenterHorizontally)) {
            Icon(painterResource(id = typeSelected.icon), contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
            WMText(text = stringResource(id = typeSelected.titleText), style = LocalWMTypography.current.androidTitleMedium, color = color)
        }

        WMText(
            text = stringResource(id = typeSelected.contentText),
            style = LocalWMTypography.current.androidBodyRegularSmall,
            textAlign = TextAlign.Center,
            color = LocalWMColors.current.neutralLowMedium
        )
    }

}

/**
 * This decides whether choosing the selected mode conflicts with assets already captured, then
 * either warns or proceeds. It takes the MutableState itself but only reads it.
 */
@Composable
private fun VerifyOtherTypeAlreadyExists(
    typeSelected: MutableState<MediaCaptureMode>,
    list: List<Asset>?,
    selectPhoto: () -> Unit,
    selectVideo: () -> Unit,
    context: Context
) {
    // This is set when any asset with a local file belongs to the other mode. Assets without a
    // localPath never count.
    var alreadyExist = false

    when (typeSelected.value) {
        MediaCaptureMode.VIDEO -> {
            // For video, any stored asset that is not a video counts as existing photo content.
            list?.forEach {
                if (it.localPath != null && !it.isVideo) {
                    alreadyExist = true; return@forEach
                }
            }
        }
        MediaCaptureMode.PHOTO -> {
            list?.forEach {
                // For photo, stored videos and panoramic assets both conflict. For example, one
                // asset with a localPath and isPanoramic true sets the flag even when isVideo is
                // false.
                if (it.localPath != null && (it.isVideo || it.isPanoramic)) {
                    alreadyExist = true; return@forEach
                }
            }
        }
    }

    // The exhaustive when over both MediaCaptureMode values picks the tracking-and-navigation
    // lambda that matches the selection.
    val onSelect: () -> Unit = when (typeSelected.value) {
        MediaCaptureMode.VIDEO -> selectVideo
        MediaCaptureMode.PHOTO -> selectPhoto
    }

    // With a conflict, navigation only happens if the user presses continue in the sheet. If
    // findActivity returns null, no sheet is shown and nothing proceeds.
    if (alreadyExist) {
        openBottomSheetCaptureModeWarning(
            captureMode = typeSelected.value.captureMode,
            activity = context.findActivity(),
            onSelectToProceed = onSelect
        )
    } else {
        onSelect()
    }
}

/**
 * This builds and shows the replacement warning imperatively from inside composition. The two
 * labels fill the placeholders of the warning string in order: current mode, then mode being
 * added.
 */
@Composable
fun openBottomSheetCaptureModeWarning(
    captureMode: CaptureMode,
    activity: Activity?,
    onSelectToProceed: () -> Unit
) {
    // Any mode other than the two handled ones leaves both labels empty. The same happens when the
    // activity is null, because of orEmpty.
    var currentCaptureModeLabel = ""
    var willAddCaptureModeLabel = ""

    when (captureMode) {
        // The current label names the mode being replaced, which is the opposite of the mode the
        // user picked. For example, picking video passes MODE_VIDEO, so the message reads as
        // current "photo" and adding "video" after lowercasing.
        CaptureMode.MODE_PHOTO -> {
            currentCaptureModeLabel = activity?.getString(R.string.v360_video)?.lowercase().orEmpty()
            willAddCaptureModeLabel = activity?.getString(R.string.v360_photo)?.lowercase().orEmpty()
        }

        CaptureMode.MODE_VIDEO -> {
            currentCaptureModeLabel = activity?.getString(R.string.v360_photo)?.lowercase().orEmpty()
            willAddCaptureModeLabel = activity?.getString(R.string.v360_video)?.lowercase().orEmpty()
        }

        else -> {}
    }

    // Without an activity nothing is shown, and onSelectToProceed is never called.
    activity?.let {
        BottomSheetCompose().apply {
            setHeader(
                icon = R.drawable.ic_red_alert,
                title = it.getString(R.string.v360_attention),
                titleWeight = FontWeight.Normal
            )
            setBody(it.getString(R.string.v360_capture_mode_warning, currentCaptureModeLabel, willAddCaptureModeLabel))
            // Only the contained continue button runs the selection. The text button's handler is
            // empty, so keeping the previous mode does nothing beyond what the sheet itself does
            // on a click.
            setFooter(
                firstButtonText = it.getString(R.string.v360_capture_mode_keep_previous),
                firstButtonType = WMButton.Type.TYPE_TEXT,
                secondButtonText = it.getString(R.string.v360_capture_mode_continue),
                secondButtonType = WMButton.Type.TYPE_CONTAINED,
                secondButtonOnClick = { onSelectToProceed() },
                firstButtonOnClick = {}
            )
        }.show(it, false)
    }
}
