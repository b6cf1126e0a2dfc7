/*
 * Builds one fixed composable layout, stored as a lambda instance with a constant key, that stacks
 * a bold heading above two media cards, one for photo and one for video. The column places its
 * children at the top-start, while the heading centres its own text across the full width.
 */
package br.com.brabeza.cockpit.vision360.view.ui.mediaselect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.webmotorsrevendedor.production.R

object `ComposableSingletons$MediaTypeCardKt` {
    /**
     * The block captures no outside values, so this one stored instance can be reused by every
     * caller.
     */
    @JvmField
    val lambda_1 = composableLambdaInstance(
        key = -1650383134,
        tracked = false,
        block = @Composable {
            Column(
                modifier = Modifier.padding(Dimens.MARGIN_NORMAL),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Full width gives the text box room for TextAlign.Center to act; a content-sized
                // box would leave nothing to centre within.
                Text(
                    text = stringResource(id = R.string.v360_select_photo_or_video),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(horizontal = 0.dp,
                            vertical = Dimens.MARGIN_EXTRAS_X_LARGE),
                )
                // Only the text and icon resource ids are passed, so any other MediaTypeCard
                // parameter keeps its default.
                MediaTypeCard(
                    text = R.string.v360_photo,
                    icon = R.drawable.ic_photo,
                )
                // Inside a Column only the spacer's height counts, giving a MARGIN_NORMAL gap
                // between the two cards.
                Spacer(
                    modifier = Modifier.size(size = Dimens.MARGIN_NORMAL),
                )
                MediaTypeCard(
                    text = R.string.v360_video,
                    icon = R.drawable.ic_video,
                )
            }
        }
    )
}
