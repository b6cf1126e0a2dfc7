/*
 * Builds the capture tutorial screen: a top bar with back navigation, a streamed tutorial video,
 * its title, a scrollable instruction area and a start-capture button. The route passes its
 * arguments unchanged to the screen. The screen picks the video entry for the capture type and
 * hands that type back through the start callback. Only the interior type fills the instruction
 * area, with two groups that each pair a heading with three direction cards. The only state held
 * is the scroll position of the instruction area.
 */
package br.com.brabeza.cockpit.vision360.view.ui.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.V360TutorialVideo
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.components.VideoPlayerControllerConfig
import br.com.brabeza.cockpit.vision360.view.components.VideoPlayer
import br.com.brabeza.cockpit.vision360.view.components.VideoPlayerMediaItem
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Navigation entry point that adds nothing of its own and hands every argument straight to
 * VideoTutorialScreen, so the two keep one signature.
 */
@Composable
fun VideoTutorialRoute(
    captureType: CaptureType,
    onBackPress: () -> Unit,
    onRedirectAssetsPreview: (captureType: CaptureType) -> Unit
) {
    VideoTutorialScreen(
        captureType = captureType,
        onBackPress = onBackPress,
        onRedirectAssetsPreview = onRedirectAssetsPreview
    )
}

/**
 * captureType decides both the video shown and whether instruction content appears, and it is the
 * value passed to onRedirectAssetsPreview when the button is pressed; onBackPress is wired only to
 * the top bar.
 */
@Composable
fun VideoTutorialScreen(
    captureType: CaptureType,
    onBackPress: () -> Unit,
    onRedirectAssetsPreview: (captureType: CaptureType) -> Unit
) {
    // Takes the first V360TutorialVideo entry whose captureType matches; when none matches, the
    // interior entry is used, so the player and title always have a source.
    val tutorialVideo = V360TutorialVideo.values().firstOrNull {
        captureType == it.captureType
    } ?: V360TutorialVideo.INTERIOR

    Scaffold(
        backgroundColor = MaterialTheme.colors.APP_THEME_COLOR,
        contentColor = MaterialTheme.colors.APP_CONTENT_COLOR,
        topBar = {
            TopBar(
                title = stringResource(R.string.toolbar_title_tutorial),
                onBackPress = onBackPress
            )
        },
    ) {
        //Area Video Tutorial
        Column {
            // The float divisor gives a ratio of about 1.78, while 16 / 9 in integers would give 1
            // and a square player. The controller settings are passed by position, so their order
            // must follow the parameters declared by VideoPlayerControllerConfig.
            VideoPlayer(
                modifier = Modifier.aspectRatio(16 / 9f),
                mediaItems = listOf(VideoPlayerMediaItem.NetworkMediaItem(url = tutorialVideo.url)),
                seekToNextMediaItem = false,
                controllerConfig = VideoPlayerControllerConfig(
                    false,
                    true,
                    true,
                    false,
                    false,
                    2000,
                    false
                )
            )

            // Shows the title resource of the same entry that supplies the video URL, so the title
            // and the video stay paired.
            WMText(
                modifier = Modifier.padding(WMTheme.dimens.nano),
                text = stringResource(id = tutorialVideo.title),
                style = WMTheme.typography.androidBodyRegularSmall,
                color = WMTheme.colors.neutralLowDark
            )
            // The scroll state is remembered, so the offset survives recomposition. weight(1f)
            // below gives the text column the height left over after the video, title and button,
            // so its content scrolls within that space and the button stays beneath it.
            val scrollState = rememberScrollState()
            //Area Texto Tutorial
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(scrollState).padding(
                    vertical = WMTheme.dimens.nano,
                    horizontal = WMTheme.dimens.xxxxSmall
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For any other capture type this column stays empty but still takes up the
                // leftover height.
                if (captureType == CaptureType.INTERIOR) {
                    InteriorTutorialContent()
                }

            }

            //Area Botao Iniciar
            ButtonAreaTutorial(
                onClickStartCapture = {
                    onRedirectAssetsPreview.invoke(captureType)
                }
            )
        }
    }
}

/**
 * These composables have no container of their own, so their pieces go straight into the scrolling
 * Column and stack vertically, with a 24 dp gap between the two groups.
 */
@Composable
fun InteriorTutorialContent() {
    FirstStructures()
    Spacer(modifier = Modifier.size(24.dp))
    SecondStructures()
}

/**
 * Emits a heading block and a row of three cards as siblings in the caller's layout, one card each
 * for the left, center and right shots of the first step.
 */
@Composable
fun FirstStructures() {
    PhotoStructures(
        title = R.string.first_title_structures,
        subTitle = R.string.first_subtitle_structures
    )
    // Each card gets weight(1f), so the row width minus the two 8 dp gaps is split into thirds;
    // for example, a 344 dp row gives cards (344 - 16) / 3, about 109 dp wide.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = Dimens.MARGIN_NORMAL),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CardPhotoDirection(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_left_photo,
            title = R.string.title_vision_left_first_step,
            subTitle = R.string.subtitle_vision_left_first_step
        )
        CardPhotoDirection(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_center_photo,
            title = R.string.title_vision_center_first_step,
            subTitle = R.string.subtitle_vision_center_first_step
        )
        CardPhotoDirection(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_right_photo,
            title = R.string.title_vision_right_first_step,
            subTitle = R.string.subtitle_vision_right_first_step
        )
    }
}

/**
 * Takes string resource ids rather than text and stacks the title above a smaller subtitle, both
 * aligned to the start.
 */
@Composable
fun PhotoStructures(title: Int, subTitle: Int) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WMText(
            text = stringResource(id = title),
            style = WMTheme.typography.androidBodyRegularSmall,
            color = WMTheme.colors.neutralLowDark
        )
        WMText(
            text = stringResource(id = subTitle),
            style = WMTheme.typography.androidBodyRegularXSmall,
            color = WMTheme.colors.neutralLowDark
        )
    }
}

/**
 * Draws one tile of a step, a red icon over a centered title and subtitle, with all three given as
 * resource ids.
 */
@Composable
fun CardPhotoDirection(
    modifier: Modifier,
    icon: Int,
    title: Int,
    subTitle: Int
) {
    // The caller's modifier comes first in the chain, so the row weight sets the width.
    // aspectRatio(9 / 8f) then makes the height equal to the width divided by 1.125, so a 109 dp
    // card is about 97 dp tall.
    Card(
        modifier = modifier.fillMaxWidth().aspectRatio(9 / 8f),
        backgroundColor = LocalWMColors.current.neutralHighLight,
        elevation = 0.dp
        ) {
        // The inner column repeats the 9:8 ratio and adds 4 dp of padding, centering the icon and
        // texts within the tile.
        Column(
            modifier = Modifier.fillMaxWidth().aspectRatio(9 / 8f).padding(4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every card uses the same fixed content description, whichever icon it shows.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "Ícone",
                tint = WM_COLOR_RED_600
            )
            WMText(
                text = stringResource(id = title),
                style = WMTheme.typography.androidCaptionRegularXxSmall,
                color = WMTheme.colors.neutralLowDark,
                textAlign = TextAlign.Center
            )
            WMText(
                text = stringResource(id = subTitle),
                style = WMTheme.typography.androidCaptionRegularXxSmall,
                color = WMTheme.colors.neutralLowMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Mirrors FirstStructures with the same three icons but the strings for the second step.
 */
@Composable
fun SecondStructures() {
    PhotoStructures(
        title = R.string.second_title_structures,
        subTitle = R.string.second_subtitle_structures
    )
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = Dimens.MARGIN_NORMAL),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CardPhotoDirection(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_left_photo,
            title = R.string.title_vision_left_second_step,
            subTitle = R.string.subtitle_vision_left_second_step
        )
        CardPhotoDirection(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_center_photo,
            title = R.string.title_vision_center_second_step,
            subTitle = R.string.subtitle_vision_center_second_step
        )
        CardPhotoDirection(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_right_photo,
            title = R.string.title_vision_right_second_step,
            subTitle = R.string.subtitle_vision_right_second_step
        )
    }
}

/**
 * Wraps the start button and forwards its click to the caller; in the screen, that click becomes
 * onRedirectAssetsPreview with the current capture type.
 */
@Composable
fun ButtonAreaTutorial(onClickStartCapture: () -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        WMButtonCompose(
            modifier = Modifier.padding(LocalWMDimens.current.nano),
            text = stringResource(id = R.string.text_button_start_capture),
            icon = R.drawable.ic_arrow_right,
            onClick = { onClickStartCapture.invoke() }
        )
    }
}
