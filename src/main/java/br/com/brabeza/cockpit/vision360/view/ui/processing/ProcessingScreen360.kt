/*
 * Shows the progress of a 360 spin upload and reacts to the upload's result. Processing360Route
 * collects the ViewModel's state, tracks the screen view and hands that state to
 * ProcessingScreen360. ProcessingScreen360 turns upload progress into a bar, a percentage, a
 * status label and a remaining-time text, all kept in remembered state. SpinUploadState handles
 * the final outcomes: a one-time success bottom sheet, a redirect when no quota is left, and an
 * error view with retry. While no error is shown, the back button is swallowed, so the user cannot
 * leave mid-upload.
 */
package br.com.brabeza.cockpit.vision360.view.ui.processing

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.components.EmptyState
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.vision360.view.ui.home.ShowErrorGeneric
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetCompose
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_400
import br.com.brabeza.webmotorsrevendedor.production.R
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Binds the processing ViewModel to the stateless screen and adds screen tracking.
 */
@Composable
fun Processing360Route(
    processingViewModel: ProcessingViewModel,
    onBackPressed: () -> Unit,
    onRedirectNoQuotaScreen: () -> Unit
) {
    val viewState by processingViewModel.viewState.collectAsStateWithLifecycleRedirect()
    val context = LocalContext.current
    val trackingViewModel = LocalTrackingComposition.current
    // The tracking properties are null when no tracking ViewModel is provided through the
    // composition local, and every tracking call is then skipped.
    val tracker = trackingViewModel?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/carportal/cockpit/estoque/visao360/processando"
        )
    )
    // Keyed on Unit, so the screen view is tracked once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        trackingViewModel?.trackScreen(context.javaClass.simpleName, tracker)
    }
    // The Boolean that the screen passes to the refresh callback is ignored here, so any retry
    // just calls callRequests again.
    ProcessingScreen360(
        viewState,
        { processingViewModel.callRequests() },
        onBackPressed, onRedirectNoQuotaScreen
    )
}

/**
 * Stateless screen whose look depends only on the BaseAction it receives, plus the progress values
 * it keeps between states.
 */
@Composable
fun ProcessingScreen360(
    viewModelState: BaseAction?,
    onRefresh: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    onRedirectNoQuotaScreen: () -> Unit,
) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // These values are remembered so that they persist between upload events. Progress is a
    // fraction from 0 to 1, and hasFinishedUpload only ever moves from false to true.
    val progress = remember { mutableStateOf(0F) }
    val timeRemaining = remember { mutableStateOf("") }
    val hasFinishedUpload = remember { mutableStateOf(false) }
    when (viewModelState)
    {
        is ProcessingViewModel.ProcessingAction.ProgressUploadSpin -> {
            with (viewModelState)
            {
                // Divides the uploaded bytes by the total, so 512 of 2048 bytes gives 0.25. A
                // total of zero or less gives 0, which avoids a NaN or infinite fraction.
                progress.value = if (spinBytesTotal > 0) {
                    spinBytesUploaded.toFloat() / spinBytesTotal
                } else 0F
                // The remaining-time label is only updated when the upload reports a remaining time
                this.timeRemaining?.let { time ->
                    val hour = time.get(Calendar.HOUR_OF_DAY)
                    val minute = time.get(Calendar.MINUTE)
                    val second = time.get(Calendar.SECOND)

                    // When both hour and minute are zero, the label is blank even if seconds
                    // remain.
                    timeRemaining.value = if (hour != 0 || minute != 0) {
                        // Each resource is used as a format pattern for its number. The singular
                        // or plural form is picked by the value, and a zero value yields an empty
                        // part.
                        val text = stringResource(R.string.text_and_upload)
                        val textHour = when {
                            hour == 1 -> stringResource(id = R.string.text_hour_upload)
                            hour > 1 -> stringResource(id = R.string.text_hours_upload)
                            else -> ""
                        }
                        val textMinute = when {
                            minute == 1 -> stringResource(id = R.string.text_minute_upload)
                            minute > 1 -> stringResource(id = R.string.text_minutes_upload)
                            else -> ""
                        }
                        val textSecond = when {
                            second == 1 -> stringResource(id = R.string.text_second_upload)
                            second > 1 -> stringResource(id = R.string.text_seconds_upload)
                            else -> ""
                        }
                        val timeRemainingHour = if (textHour.isNotEmpty()) textHour.format(hour) else ""
                        val timeRemainingMinutes = if (textMinute.isNotEmpty()) textMinute.format(minute) else ""
                        val timeRemainingSeconds = if (textSecond.isNotEmpty()) textSecond.format(second) else ""

                        // With hour 1, minute 5 and second 30, the label is the hour part, the
                        // minute part, the joining text and then the seconds part. With hour 0 and
                        // minute 5, it starts at the minutes. If hours and minutes are zero, only
                        // the seconds part remains.
                        if (timeRemainingHour.isNotEmpty()) {
                            timeRemainingHour + timeRemainingMinutes + text + timeRemainingSeconds
                        } else if (timeRemainingMinutes.isNotEmpty()) {
                            timeRemainingMinutes + text + timeRemainingSeconds
                        } else timeRemainingSeconds
                    } else {
                        ""
                    }
                }
            }
        }
        is ProcessingViewModel.ProcessingAction.HoldingQuota -> timeRemaining.value = ""
        is ProcessingViewModel.ProcessingAction.SuccessUploadSpin -> hasFinishedUpload.value = true
        else -> {}
    }

    // The top bar and the back behaviour depend on whether the state is an error.
    Scaffold(
        topBar = {
            if (viewModelState is BaseAction.ShowError) {
                // On error, the system back button and the top bar's back action both call
                // onBackPressed.
                BackHandler {
                    onBackPressed()
                }
                TopBar(
                    stringResource(R.string.toolbar_process_upload),
                    onBackPressed
                )
            } else {
                // While the upload is in progress, the system back press is consumed and does
                // nothing, and the top bar gets no back action.
                BackHandler {
                    //Implementation to block any action
                }
                TopBar(
                    stringResource(R.string.toolbar_process_upload)
                )
            }
        },
        backgroundColor = MaterialTheme.colors.APP_THEME_COLOR,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR
    ) { paddingValues ->
        SpinUploadState(viewModelState, activity, onRefresh, onRedirectNoQuotaScreen)
        // On error, only the error view from SpinUploadState is shown, and the progress layout is
        // skipped.
        if (viewModelState is BaseAction.ShowError)
            return@Scaffold

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(horizontal = Dimens.MARGIN_EXTRA_LARGE)
            ) {
                EmptyState(
                    R.drawable.upload_process,
                    Alignment.CenterHorizontally,
                    stringResource(R.string.v360_title_upload),
                    stringResource(R.string.v360_description_upload),
                    false
                )
            }
            Text(
                text = stringResource(
                    when {
                        // The status text is picked in order. At 0 it is the waiting text, and
                        // below 1 it is the loading text. At 1 it is the done text once success
                        // has arrived, and the finishing text until then.
                        progress.value == 0F -> R.string.v360_upload_wait
                        progress.value < 1F -> R.string.v360_upload_loading
                        hasFinishedUpload.value -> R.string.v360_upload_done
                        else -> R.string.v360_upload_finishing
                    }
                ),
                textAlign = TextAlign.Center,
                fontSize = Dimens.FONT_SIZE_NORMAL,
                modifier = Modifier.fillMaxWidth(1f)
            )
            val distance = Dimens.MARGIN_SMALL
            val sizeMedium = Dimens.MARGIN_NORMAL

            val uploadingModifier = Modifier
                .padding(start = sizeMedium, top = distance, end = sizeMedium)
                .height(8.dp)
                .clip(
                    shape = RoundedCornerShape(4.dp)
                )
                .fillMaxWidth(1f)
            // The bar shows the real fraction during the upload or after success. At 0, or at 1
            // before success, it runs indeterminate.
            if ((progress.value > 0F && progress.value < 1F) || hasFinishedUpload.value) {
                LinearProgressIndicator(progress = progress.value, backgroundColor = Color.LightGray, modifier = uploadingModifier)
            } else {
                LinearProgressIndicator(modifier = uploadingModifier, backgroundColor = Color.LightGray)
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The fraction is shown as a rounded percentage, so 0.256 becomes "26%".
                Text(
                    text = "${(progress.value * 100).roundToInt()}%",
                    fontSize = Dimens.FONT_SIZE_NORMAL,
                    modifier = Modifier
                        .padding(horizontal = sizeMedium)
                )
                // This is blank until a remaining time is reported, and it is cleared again when
                // the state is HoldingQuota.
                Text(
                    text = timeRemaining.value,
                    fontSize = Dimens.FONT_SIZE_NORMAL,
                    modifier = Modifier
                        .padding(horizontal = sizeMedium)
                )
            }

            Column(modifier = Modifier.padding(sizeMedium), horizontalAlignment = Alignment.Start) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    modifier = Modifier
                        .background(
                            color = Color(color = 0xFFECEDF2),
                            shape = RoundedCornerShape(size = 4.dp)
                        ).padding(horizontal = 8.dp, vertical = 8.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_alert),
                        contentDescription = "Alert",
                        tint = WM_COLOR_GRAY_400
                    )
                    // The attention prefix is semibold and followed by the plain alert text, so
                    // both read as one sentence.
                    val text = buildAnnotatedString() {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            append(stringResource(R.string.v360_upload_alert_attention_text))
                        }
                        append(stringResource(R.string.v360_upload_alert_text))
                    }
                    Text(text = text, fontSize = Dimens.FONT_SIZE_SMALL)
                }
            }
        }
    }
}

/**
 * Handles the terminal states: success, no quota and error. It runs inside the Scaffold content
 * before the progress layout.
 */
@Composable
private fun SpinUploadState(
    viewState: BaseAction?,
    activity: Activity?,
    onRefresh: (Boolean) -> Unit,
    onRedirectNoQuotaScreen: () -> Unit
) {
    val trackingViewModel = LocalTrackingComposition.current
    val tracker = trackingViewModel?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/carportal/cockpit/estoque/visao360/processando"
        )
    )
    // The success bottom sheet is shown only once
    val showBottomSheet = remember { mutableStateOf(true) }
    when (viewState) {
        is ProcessingViewModel.ProcessingAction.SuccessUploadSpin -> {
            // The sheet needs an Activity to show itself and to finish on confirm, so with no
            // Activity nothing is shown.
            if (activity != null && showBottomSheet.value) {
                // the vehicle detail that started the flow reads its 360 state again
                activity.setResult(Activity.RESULT_OK)
                BottomSheetCompose().apply {
                    setHeader()
                    setBody(activity.getString(R.string.v360_title_upload_success))
                    // Confirming tracks the publish event first and then finishes the Activity,
                    // which leaves the flow.
                    setFooter({
                        trackingViewModel?.trackEvent("visao360Publicado", tracker)
                        activity.finish()
                    }, activity.getString(R.string.v360_title_upload_confirm))
                }.show(activity, false)
            }
            // The flag is cleared even when no Activity was available, so a later recomposition in
            // the success state never shows the sheet.
            showBottomSheet.value = false
        }
        is ProcessingViewModel.ProcessingAction.NoQuotasAvailable -> LaunchedEffect(viewState) {
            onRedirectNoQuotaScreen()
        }
        is BaseAction.ShowError -> ShowErrorGeneric { onRefresh(false) }
        else -> {}
    }
}
