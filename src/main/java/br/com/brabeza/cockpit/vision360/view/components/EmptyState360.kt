/*
 * Renders a "360" empty-state screen as two stacked columns: a content column holding an optional
 * image, a title, a caller slot, a description, up to two extra text lines and a trailing slot,
 * and below it a column of up to two buttons. The alignContentVerticallyCenter flag decides the
 * layout mode. When true, the content column takes all height left over by the buttons and scrolls
 * inside it, so the buttons stay at the bottom. When false, the buttons sit right after the
 * content. Each optional text, image or button is emitted only when its argument is non-null.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.Roboto
import br.com.brabeza.design.core.ui.theme.WMTheme

@Composable
fun EmptyState360(
    @DrawableRes imageRes: Int?,
    spaceFor: Dp? = null,
    horizontalAlignment: Alignment.Horizontal,
    title: String,
    descriptionFontSize: TextUnit? = Dimens.FONT_SIZE_EXTRAS_LARGE,
    description: String,
    descriptionColor: Color = Color.Unspecified,
    subDescription: String? = null,
    subDescriptionThird: String? = null,
    alignContentVerticallyCenter: Boolean,
    contentAfterDescription: (@Composable () -> Unit)? = {},
    btnPrimaryText: String? = null,
    btnSecondaryText: String? = null,

    onBtnPrimaryClick: (() -> Unit)? = null,
    onBtnSecondaryClick: (() -> Unit)? = null,
    topPadding: Dp,
    content: @Composable (() -> Unit)? = null,
) {
    // The outer column's only children are the content column and the button column, so every
    // layout decision below is about how these two share the available height.
    Column(
        verticalArrangement = if (alignContentVerticallyCenter) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .then(
                    if (alignContentVerticallyCenter) {
                        // weight(1f) hands the content column the height left after measuring the
                        // button column, and verticalScroll scrolls within that bounded height.
                        // Because padding comes after verticalScroll in the chain, the top padding
                        // belongs to the scrolled content and scrolls away with it.
                        Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    } else {
                        Modifier
                    }

                )
                .padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // horizontalAlignment from the caller is applied only to this image, and every other
            // child stays start-aligned. The image is always drawn at 214 by 137 dp, scaled to
            // fill the height, and the title doubles as its content description.
            imageRes?.let {
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = title,
                    modifier = Modifier
                        .size(214.dp, 137.dp)
                        .align(horizontalAlignment),
                    contentScale = ContentScale.FillHeight,
                )
            }
            WMText(
                text = title,
                style = WMTheme.typography.androidTitleMedium,
                modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing3Xsmall),
            )

            // The content slot is placed between the title and the description.
            content?.invoke()

            // The description always uses a fixed 14 sp Roboto style with a 21 sp line height, and
            // descriptionColor is the only styling the caller can change here.
            WMText(
                text = description,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = Roboto,
                    lineHeight = 21.sp,
                ),
                modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
                color = descriptionColor,
            )

            // This line and the next optional line reuse the description's style, spacing and
            // color, so the three texts read as one block.
            subDescription?.let {
                WMText(
                    text = it,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = Roboto,
                        lineHeight = 21.sp,
                    ),
                    modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
                    color = descriptionColor,
                )
            }

            subDescriptionThird?.let {
                WMText(
                    text = it,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = Roboto,
                        lineHeight = 21.sp,
                    ),
                    modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
                    color = descriptionColor,
                )
            }

            // contentAfterDescription defaults to an empty lambda, so unless the caller passes
            // null this call always runs.
            contentAfterDescription?.invoke()
        }

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {

            // A button appears only when its text is non-null. Its click handler is remembered
            // with the callback as the key, so the same lambda object survives recompositions
            // until the callback changes. A null callback gives a button that does nothing when
            // tapped.
            btnPrimaryText?.let {
                WMButtonCompose(
                    modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                    type = WMButton.Type.TYPE_OUTLINED,
                    style = WMButton.Style.STYLE_SECONDARY,
                    text = btnPrimaryText,
                    onClick = remember(onBtnPrimaryClick) { { onBtnPrimaryClick?.invoke() } },
                )
            }
            // This spacer and the one below are emitted even when both button texts are null, so
            // the screen always ends with two MARGIN_SMALL gaps below the content.
            Spacer(modifier = Modifier.height(Dimens.MARGIN_SMALL))

            btnSecondaryText?.let {
                WMButtonCompose(
                    modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                    text = btnSecondaryText,
                    onClick = remember(onBtnSecondaryClick) { { onBtnSecondaryClick?.invoke() } },
                )
            }

            // The trailing spacer keeps the last button, or the empty button area, MARGIN_SMALL
            // above the bottom edge.
            Spacer(modifier = Modifier.height(Dimens.MARGIN_SMALL))
        }
    }
}
