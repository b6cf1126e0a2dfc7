/*
 * Renders a list of tutorial videos. The route composable passes straight through to the screen,
 * which puts a top bar in a scaffold and shows one thumbnail row for each V360TutorialVideo entry.
 * Each row comes from VideoThumbnail: a dimmed image under a centered play icon, next to the title
 * and a red duration badge. Tapping a row hands that entry's capture type to the caller's
 * callback, so the screen holds no state and leaves navigation to whoever supplies the callbacks.
 */
package br.com.brabeza.cockpit.vision360.view.ui.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.V360TutorialVideo
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Both callbacks are forwarded unchanged, so navigation wiring is set up wherever this route is
 * registered.
 */
@Composable
fun TutorialListRoute(
    onBackPress: () -> Unit,
    onRedirectTutorialVideo: (CaptureType) -> Unit
) = TutorialListScreen(onBackPress, onRedirectTutorialVideo)

@Composable
fun TutorialListScreen(
    onBackPress: () -> Unit,
    onRedirectTutorialVideo: (CaptureType) -> Unit
) {
    // Both colors come from theme extension properties and are given to the scaffold as its
    // background and default content color.
    val appThemeColor: Color = MaterialTheme.colors.APP_THEME_COLOR
    val appContentColor: Color = MaterialTheme.colors.APP_CONTENT_COLOR

    // The content column has margins only at start, top and end, so the list can run down to the
    // bottom edge.
    Scaffold(
        topBar = { TopBar(title = stringResource(R.string.toolbar_title_tutorial), onBackPress = onBackPress) },
        backgroundColor = appThemeColor,
        contentColor = appContentColor,
        content = { innerPadding ->

            Column(
                modifier = Modifier
                    .padding(
                        start = Dimens.MARGIN_NORMAL,
                        top = Dimens.MARGIN_NORMAL,
                        end = Dimens.MARGIN_NORMAL,
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows are separated by the theme's xxxxSmall dimension, and the lazy column
                // composes only the rows currently visible.
                LazyColumn(verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.xxxxSmall)) {
                    // This iterates the enum constants in declaration order, so reordering
                    // V360TutorialVideo reorders the list.
                    items(V360TutorialVideo.values()) {
                        // The remember block is keyed on the callback and the entry, so each row
                        // keeps the same click lambda across recompositions. A new lambda is
                        // created only if either key changes.
                        VideoThumbnail(
                            title = stringResource(it.thumbTitle),
                            thumbnail = it.thumbnail,
                            durationVideo = it.duration,
                            openVideo = remember(onRedirectTutorialVideo, it) {
                                {
                                    // The caller receives the entry's captureType, not the video
                                    // entry itself.
                                    onRedirectTutorialVideo(it.captureType)
                                }
                            }
                        )
                    }
                }

            }
        }
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VideoThumbnail(
    title: String,
    thumbnail: Int,
    durationVideo: String,
    openVideo: () -> Unit
) {
    // The whole row, thumbnail and text, is one click target.
    Row(
        modifier = Modifier.clickable(onClick = openVideo),
        verticalAlignment = Alignment.Top
    ) {

        // Both children use weight 1f, so the thumbnail and the text each take half the row width.
        // The 1.7777778 ratio means a box 160dp wide is 90dp tall. Clipping comes before the
        // background so the black fill keeps the rounded corners.
        Box(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(4.dp))
                .background(color = Color.Black, shape = RectangleShape)
                .aspectRatio(ratio = 1.7777778f)
        ) {
            // Glide loads the drawable resource id. Crop fills the box, and alpha 0.5 over the
            // black background darkens the image so the play icon stands out.
            GlideImage(
                model = thumbnail,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.5f,
            )

            // The icon is declared after the image, so it is drawn on top, centered in the box.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(alignment = Alignment.Center),
                painter = painterResource(id = R.drawable.ic_play_video),
                contentDescription = null,
                tint = Color.White
            )

        }

        // The text column is vertically centered against the row height, which the thumbnail's
        // aspect ratio sets.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(start = LocalWMDimens.current.nano),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WMText(
                title,
                style = LocalWMTypography.current.androidBodyRegularSmall,
                modifier = Modifier.padding(bottom = Dimens.MARGIN_EXTRA_SMALL),
            )

            // The background comes before the padding, so the red pill extends 5dp past the text
            // on each side.
            WMText(
                text = durationVideo,
                style = LocalWMTypography.current.androidBodyRegularXSmall,
                modifier = Modifier
                    .background(color = WM_COLOR_RED_600, shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 5.dp),
                color = Color.White
            )

        }

    }
}


/**
 * The preview passes no-op callbacks, so taps do nothing there.
 */
@Preview
@Composable
private fun TutorialScreenPreview() = TutorialListScreen({}, {})
