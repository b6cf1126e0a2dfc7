/*
 * Builds one full-screen page of a tutorial overlay with Jetpack Compose: a dimmed backdrop, top
 * buttons, a centred illustration with an optional text badge, and a caption pinned to the bottom.
 * WATutorialPageView puts these parts together. It calls WATutorialButton for the buttons,
 * WATutorialText for the caption and draw9Patch for the badge background. It holds no state of its
 * own: everything comes from its parameters, and clicks go straight back to the caller's lambdas.
 */
package com.torritec.sdk.camera.instructions

import android.content.Context
import android.graphics.Rect
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.torritec.sdk.camera.R
import java.util.Locale

/**
 * Outlined button with a transparent fill and a 1dp white border. The caller's modifier comes
 * first, so its padding and alignment apply before the 48x32dp minimum size is enforced.
 */
@Composable
fun WATutorialButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = 48.dp, minHeight = 32.dp
        ),
        shape = RoundedCornerShape(2.dp),
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent))
    ) {
        Text(
            text = text.replaceFirstChar {
                it.uppercase(
                    Locale.ROOT
                )
            },
            fontFamily = FontFamily(Font(R.font.roboto_medium)),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp
            )

        )
    }
}

@Composable
fun WATutorialPageView(
    text: String = "Some text for preview",
    @DrawableRes imageId: Int = R.drawable.ic_vector_tutorial_start_from_driver,
    @StringRes additionalTextId: Int? = null,
    showStartButton: Boolean = false,
    onCloseClick: () -> Unit = {},
    onNextClick: () -> Unit = {}
) {
    // Fills the whole screen so the page covers what lies beneath. Each child picks its own
    // position with align, and TopStart applies only to children that do not set one.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = colorResource(id = R.color.semi_transparent_black),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // On the last page a single start button replaces the skip and next pair.
        if (showStartButton) {
            // Start uses onCloseClick, the same callback as skip, so both leave the tutorial the
            // same way.
            WATutorialButton(
                text = stringResource(id = R.string.start),
                onClick = onCloseClick,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.default_margin))
                    .align(Alignment.TopEnd)
            )
        } else {
            // Skip sits top-left and next sits top-right, so the two never overlap.
            WATutorialButton(
                text = stringResource(id = R.string.btn_skip_title),
                onClick = onCloseClick,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.default_margin))
                    .align(Alignment.TopStart)
            )
            WATutorialButton(
                text = stringResource(id = R.string.next),
                onClick = onNextClick,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.default_margin))
                    .align(Alignment.TopEnd)
            )
        }
        // Wraps its content so its bounds match the image's bounds. Because of that, the badge's
        // TopEnd alignment places it at the image's top-right corner and not at the screen corner.
        Box(
            modifier = Modifier.align(Alignment.Center)
                .wrapContentHeight()
                .wrapContentWidth()
        ) {
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight()
                    .wrapContentWidth(),
                painter = painterResource(imageId),
                contentDescription = null
            )

            // When additionalTextId is null, no badge is composed at all.
            additionalTextId?.let {
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .align(Alignment.TopEnd)
                        .padding(12.dp)
                        .draw9Patch(LocalContext.current, R.drawable.ai_btn)
                ) {
                    Text(
                        text = stringResource(id = additionalTextId),
                        modifier = Modifier.padding(6.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_regular)),
                            textAlign = TextAlign.Center
                        )

                    )
                }
            }
        }
        // Drawn after the image, so the caption sits on top where they overlap. The bottom padding
        // lifts it off the screen edge.
        WATutorialText(
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.extra_large_margin))
                .align(
                    Alignment.BottomCenter
                ), text = text
        )
    }
}

@Composable
fun WATutorialText(
    modifier: Modifier = Modifier,
    text: String = "Some preview text"
) {
    // Background comes before padding, so the dark backing also fills the padded margin around the
    // text.
    Text(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.semi_transparent_black),
                shape = RectangleShape
            )
            .padding(
                start = dimensionResource(id = R.dimen.small_margin),
                top = dimensionResource(id = R.dimen.extra_small_margin),
                end = dimensionResource(id = R.dimen.small_margin),
                bottom = dimensionResource(id = R.dimen.extra_small_margin)
            ),
        text = text,
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Draws a drawable resource behind the content, stretched to the element's drawn size. The
 * drawable is fetched again on every draw pass. The bounds are the pixel size truncated with
 * toInt, so a width of 120.9 becomes 120. If getDrawable returns null, nothing is drawn and the
 * content still shows.
 */
fun Modifier.draw9Patch(
    context: Context,
    @DrawableRes ninePatchRes: Int
): Modifier = drawBehind {
    // Get the drawable
    val drawable =
        ContextCompat.getDrawable(context, ninePatchRes)

    // Get the drawing canvas
    drawContext.canvas.nativeCanvas.let {
        // Set its bounds to those of the drawing space
        drawable?.bounds = Rect(
            0, 0, size.width.toInt(), size.height.toInt()
        )

        // Draw it
        drawable?.draw(it)
    }
}
