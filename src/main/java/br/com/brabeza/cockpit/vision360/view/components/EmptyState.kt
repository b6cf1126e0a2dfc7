/*
 * Builds an empty-state block: an upper column with an optional image, a title, a description and
 * an optional caller slot, above a lower column with up to two buttons. The fullScreen flag
 * decides whether the upper column fills the leftover height and scrolls, keeping the buttons at
 * the bottom, or everything stacks from the top.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.core.ui.theme.Dimens

@Composable
fun EmptyState(
    @DrawableRes image: Int? = null,
    imageAlignment: Alignment.Horizontal = Alignment.Start,
    title: String,
    description: String,
    fullScreen: Boolean = true,
    composable: @Composable (() -> Unit)? = {},
    textButtonFirst: String? = null,
    textButtonSecond: String? = null,
    firstButtonAction: (() -> Unit)? = null,
    secondButtonAction: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = if (fullScreen) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With fullScreen, weight(1f) gives this column the height left after the button column,
        // and verticalScroll keeps long text from pushing the buttons away; otherwise it wraps its
        // content.
        Column(
            modifier = (if (fullScreen) Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()) else Modifier)
                .padding(top = Dimens.MARGIN_EXTRAS_X_LARGE),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A null resource id skips the image; otherwise the title doubles as its content
            // description and imageAlignment places it while the texts stay at the start.
            image?.let {
                Image(
                    painter = painterResource(image),
                    contentDescription = title,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 72.dp)
                        .align(imageAlignment),
                    contentScale = ContentScale.FillHeight,
                )
            }

            Text(
                text = title,
                modifier = Modifier.padding(top = Dimens.MARGIN_NORMAL),
                fontWeight = FontWeight(500),
                fontSize = Dimens.FONT_SIZE_EXTRAS_LARGE,
            )

            Text(
                text = description,
                modifier = Modifier.padding(top = Dimens.MARGIN_NORMAL),
                fontSize = Dimens.FONT_SIZE_SMALL
            )

            // The slot defaults to an empty lambda, so nothing extra is drawn unless content is
            // passed; null also draws nothing.
            composable?.invoke()

        }

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // A button appears only when its text is non-null; a null action is checked at click
            // time, so the button still shows and ignores taps.
            textButtonFirst?.let {
                WMButtonCompose(
                    modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                    type = WMButton.Type.TYPE_OUTLINED,
                    style = WMButton.Style.STYLE_SECONDARY,
                    text = textButtonFirst,
                ) { firstButtonAction?.invoke() }
            }

            // Both spacers are emitted even when their buttons are absent.
            Spacer(Modifier.height(Dimens.MARGIN_SMALL))
            textButtonSecond?.let {
                WMButtonCompose(
                    modifier = Modifier.defaultMinSize(minHeight = 56.dp),
                    text = textButtonSecond,
                ) { secondButtonAction?.invoke() }
            }

            Spacer(Modifier.height(Dimens.MARGIN_SMALL))

        }
    }
}
